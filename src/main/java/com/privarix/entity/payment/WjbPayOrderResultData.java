package com.privarix.entity.payment;

import com.privarix.base.BaseData;

/**
 * Answer of a payment request: pay type, amount and the paymentUrl (a web address, or the WeChat
 * pay JSON for WX_QUICK).
 */
public class WjbPayOrderResultData extends BaseData {
    private String payType;
    private String orderAmount;
    private String paymentUrl;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }
}
