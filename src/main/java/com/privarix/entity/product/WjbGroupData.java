/*
 * Holds group-buy shop data in two forms: list is a paged WjbPageDto of WjbGroupShopData, while
 * top is a plain list of the same type without paging.
 */
package com.privarix.entity.product;

import com.privarix.base.BaseData;
import com.privarix.entity.system.WjbPageDto;

import java.util.List;

public class WjbGroupData extends BaseData {
    private WjbPageDto<WjbGroupShopData> list;
    private List<WjbGroupShopData> top;


    public WjbPageDto<WjbGroupShopData> getList() {
        return list;
    }

    public void setList(WjbPageDto<WjbGroupShopData> list) {
        this.list = list;
    }

    public List<WjbGroupShopData> getTop() {
        return top;
    }

    public void setTop(List<WjbGroupShopData> top) {
        this.top = top;
    }

}
