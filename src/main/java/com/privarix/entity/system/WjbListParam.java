package com.privarix.entity.system;

import com.privarix.base.BaseData;

import java.util.List;

/**
 * Request body that carries a list of items (cart entries, orders, quick-order goods).
 */
public class WjbListParam<T> extends BaseData {
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
