package com.privarix.entity.order;

import com.privarix.entity.system.WjbPageParam;

/**
 * Paged query of the user's orders in a status, or of one order by code.
 */
public class WjbOrderParam extends WjbPageParam {
    private String status;
    private String orderCode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
