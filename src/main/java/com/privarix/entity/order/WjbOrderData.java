package com.privarix.entity.order;

import com.privarix.base.BaseData;

import java.util.List;

/**
 * One store's part of an order being confirmed: goods lines, amounts, coupons, invoice and the
 * buyer's choices (address, pay type, period, remark, ID for cross-border goods).
 */
public class WjbOrderData extends BaseData {
    private String business;
    private String businessName;
    private String activityId;
    private String activityCode;
    private String activityType;
    private String crossState;
    private String payType;
    private String period;
    private String userCouponsId;
    private String platformCouponsId;
    private String addressId;
    private String logisticsId;
    private String idNo;
    private String realName;
    private String remark;
    private double amount;
    private double additionalAmount;
    private double discountAmount;
    private double payableAmount;
    private List<WjbOrderDetailData> detailDtoList;
    private List<WjbOrderCouponsData> couponsList;
    private WjbInvoiceData invoice;

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getCrossState() {
        return crossState;
    }

    public void setCrossState(String crossState) {
        this.crossState = crossState;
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

    public String getUserCouponsId() {
        return userCouponsId;
    }

    public void setUserCouponsId(String userCouponsId) {
        this.userCouponsId = userCouponsId;
    }

    public String getPlatformCouponsId() {
        return platformCouponsId;
    }

    public void setPlatformCouponsId(String platformCouponsId) {
        this.platformCouponsId = platformCouponsId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAdditionalAmount() {
        return additionalAmount;
    }

    public void setAdditionalAmount(double additionalAmount) {
        this.additionalAmount = additionalAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public List<WjbOrderDetailData> getDetailDtoList() {
        return detailDtoList;
    }

    public void setDetailDtoList(List<WjbOrderDetailData> detailDtoList) {
        this.detailDtoList = detailDtoList;
    }

    public List<WjbOrderCouponsData> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(List<WjbOrderCouponsData> couponsList) {
        this.couponsList = couponsList;
    }

    public WjbInvoiceData getInvoice() {
        return invoice;
    }

    public void setInvoice(WjbInvoiceData invoice) {
        this.invoice = invoice;
    }
}
