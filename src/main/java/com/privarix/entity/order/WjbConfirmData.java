package com.privarix.entity.order;

import com.privarix.base.BaseData;

/**
 * Answer of order/confirmOrder: the id of the order created.
 */
public class WjbConfirmData extends BaseData {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
