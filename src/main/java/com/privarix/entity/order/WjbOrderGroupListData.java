/*
 * Groups order records under one code: groupCode names the group and list holds its
 * WjbOrderInfoData entries, both null until set.
 */
package com.privarix.entity.order;

import com.privarix.base.BaseData;

import java.util.List;

public class WjbOrderGroupListData extends BaseData {
    private String groupCode;
    private List<WjbOrderInfoData> list;

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public List<WjbOrderInfoData> getList() {
        return list;
    }

    public void setList(List<WjbOrderInfoData> list) {
        this.list = list;
    }
}
