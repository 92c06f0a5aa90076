package com.privarix.entity.payment;

import com.privarix.base.BaseData;

/**
 * Request to pay an order with a pay type and instalment period.
 */
public class WjbPayOrderData extends BaseData {
    private String orderCode;
    private String payType;
    private String period;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }
}
