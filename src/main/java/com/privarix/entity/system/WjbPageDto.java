package com.privarix.entity.system;

import com.privarix.base.BaseData;

import java.util.List;

/**
 * One page of a paged answer: the items, the page number and size, and the total count. A raw
 * instance with only curPage/pageSize set is also sent as a paging request.
 */
public class WjbPageDto<T> extends BaseData {
    private List<T> list;
    private long curPage;
    private int pageSize;
    private long total;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public long getCurPage() {
        return curPage;
    }

    public void setCurPage(long curPage) {
        this.curPage = curPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
