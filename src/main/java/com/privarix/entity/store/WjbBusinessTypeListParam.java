package com.privarix.entity.store;

import com.privarix.entity.system.WjbPageParam;

/**
 * Paged query of the branch stores of a company.
 */
public class WjbBusinessTypeListParam extends WjbPageParam {
    private String companyId;
    private String filter;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
