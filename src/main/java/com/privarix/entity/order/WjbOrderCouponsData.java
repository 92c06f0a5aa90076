/*
 * Describes one coupon offered for an order: its ids and type, the discount and threshold amounts,
 * and the store and goods it applies to. It also holds its time window and flags for whether it
 * can be used and whether it is the preselected one.
 */
package com.privarix.entity.order;

import com.privarix.base.BaseData;
import com.privarix.library.utils.WjbStringUtils;

import java.math.BigDecimal;

public class WjbOrderCouponsData extends BaseData {

    private String couponsId;
    private String couponsType;
    /**
     * getDiscounts and getConditional never return null. A missing value reads as BigDecimal.ZERO,
     * and a present one has its trailing zeros stripped, so a stored 5.50 comes back as 5.5.
     */
    private BigDecimal discounts;
    private BigDecimal conditional;
    private String storeIds;
    private String goodsIds;
    /**
     * Unlike discounts and conditional, this has no null guard in its getter, so it reads as null
     * until setDiscountAmount is called.
     */
    private BigDecimal discountAmount;

    /**
     * A new coupon starts as usable and not preselected, and canUseInTime starts as false, the
     * plain boolean default.
     */
    private boolean canUsed = true;
    private boolean isDefault = false;
    private String expireTime;
    private String canUseTime;
    private boolean canUseInTime;


    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getCanUseTime() {
        return canUseTime;
    }

    public void setCanUseTime(String canUseTime) {
        this.canUseTime = canUseTime;
    }

    public boolean isCanUseInTime() {
        return canUseInTime;
    }

    public void setCanUseInTime(boolean canUseInTime) {
        this.canUseInTime = canUseInTime;
    }

    public String getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(String storeIds) {
        this.storeIds = storeIds;
    }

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

    public BigDecimal getDiscounts() {
        // stripTrailingZeros can leave a negative scale, so a stored 10.00 comes back as 1E+1. Use
        // toPlainString rather than toString to show it as text.
        return (WjbStringUtils.isNotNull(discounts) ? discounts.stripTrailingZeros() : BigDecimal.ZERO);
    }

    public void setDiscounts(BigDecimal discounts) {
        this.discounts = discounts;
    }

    public BigDecimal getConditional() {
        return (WjbStringUtils.isNotNull(conditional) ? conditional.stripTrailingZeros() : BigDecimal.ZERO);
    }

    public void setConditional(BigDecimal conditional) {
        this.conditional = conditional;
    }

    public boolean isCanUsed() {
        return canUsed;
    }

    public void setCanUsed(boolean canUsed) {
        this.canUsed = canUsed;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getGoodsIds() {
        return goodsIds;
    }

    public void setGoodsIds(String goodsIds) {
        this.goodsIds = goodsIds;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * The accessors are named isDefault and setDefault, so a bean-style mapper sees the property
     * as default rather than isDefault.
     */
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * This id is kept apart from couponsId and is null until setUserCouponsId is called.
     */
    private String userCouponsId;

    public String getUserCouponsId() {
        return userCouponsId;
    }

    public void setUserCouponsId(String userCouponsId) {
        this.userCouponsId = userCouponsId;
    }

}
