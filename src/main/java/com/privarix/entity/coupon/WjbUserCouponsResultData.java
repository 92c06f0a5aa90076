package com.privarix.entity.coupon;

import com.privarix.base.BaseData;

import java.math.BigDecimal;

/**
 * A coupon the user holds (also the answer of taking one; receive tells whether it may be taken
 * again). platformType tells a platform, phone or store coupon; goodsIds "*" means all goods of the
 * store.
 */
public class WjbUserCouponsResultData extends BaseData {
    private String name;
    private String couponsType;
    private BigDecimal conditional;
    private BigDecimal discounts;
    private String goodsIds;
    private String platformType;
    private String storeId;
    private String storeName;
    private String canUseTime;
    private String expireTime;
    private boolean receive;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCanUseTime() {
        return canUseTime;
    }

    public void setCanUseTime(String canUseTime) {
        this.canUseTime = canUseTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }
}
