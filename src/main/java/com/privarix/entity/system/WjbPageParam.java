package com.privarix.entity.system;

import com.privarix.base.BaseData;

/**
 * Paging request: page number (from 1) and page size. Base of the paged queries.
 */
public class WjbPageParam extends BaseData {
    private int curPage;
    private int pageSize;

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
