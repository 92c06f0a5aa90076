package com.privarix.entity.coupon;

import com.privarix.base.BaseData;

import java.math.BigDecimal;

/**
 * A coupon offered on a goods or business page. couponsType "AMOUNT" means conditional/discounts
 * are money, otherwise a piece count and a discount rate; total and cashNum are issued and taken
 * counts; receive is true while the user may still take it.
 */
public class WjbCouponsData extends BaseData {
    private String couponsId;
    private String couponsType;
    private BigDecimal conditional;
    private BigDecimal discounts;
    private String goodsIds;
    private String beginDate;
    private String endDate;
    private int total;
    private int cashNum;
    private boolean receive;

    public String getCouponsId() {
        return couponsId;
    }

    public void setCouponsId(String couponsId) {
        this.couponsId = couponsId;
    }

    public String getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(String couponsType) {
        this.couponsType = couponsType;
    }

    public BigDecimal getConditional() {
        return conditional;
    }

    public void setConditional(BigDecimal conditional) {
        this.conditional = conditional;
    }

    public BigDecimal getDiscounts() {
        return discounts;
    }

    public void setDiscounts(BigDecimal discounts) {
        this.discounts = discounts;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCashNum() {
        return cashNum;
    }

    public void setCashNum(int cashNum) {
        this.cashNum = cashNum;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }
}
