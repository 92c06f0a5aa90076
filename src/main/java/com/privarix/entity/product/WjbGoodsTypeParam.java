/*
 * Query parameters for goods listings by category: home, main and sub type ids plus a series,
 * added to the paging fields of WjbPageParam.
 */
package com.privarix.entity.product;

import com.privarix.entity.system.WjbPageParam;

public class WjbGoodsTypeParam extends WjbPageParam {
    /**
     * All four filters are Strings that stay null until set, so a caller fills only the ones it
     * needs.
     */
    private String homeTypeId;
    private String mainTypeId;
    private String subTypeId;
    private String series;

    public String getHomeTypeId() {
        return homeTypeId;
    }

    public void setHomeTypeId(String homeTypeId) {
        this.homeTypeId = homeTypeId;
    }

    public String getMainTypeId() {
        return mainTypeId;
    }

    public void setMainTypeId(String mainTypeId) {
        this.mainTypeId = mainTypeId;
    }

    public String getSubTypeId() {
        return subTypeId;
    }

    public void setSubTypeId(String subTypeId) {
        this.subTypeId = subTypeId;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }
}
