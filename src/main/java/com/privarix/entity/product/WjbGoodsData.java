package com.privarix.entity.product;

import com.privarix.entity.coupon.WjbCouponsData;
import com.privarix.entity.system.WjbPageParam;

import java.util.Date;
import java.util.List;

/**
 * A goods with its specs, services, coupons, shop and group-buy state (goods detail, business
 * goods list). As a paged request it names the business.
 */
public class WjbGoodsData extends WjbPageParam {
    private String id;
    private String name;
    private String thumbnail;
    private String describe;
    private String businessId;
    private String businessName;
    private String accountId;
    private String address;
    private boolean showAddress;
    private int favorite;
    private String rule;
    private String sales;
    private String groupFlag;
    private String groupGoodsId;
    private Integer groupNum;
    private Date groupEndTime;
    private Date groupThisTime;
    private List<WjbGoodsSpecData> specificationList;
    private List<WjbGoodsServeData> goodsServeList;
    private List<WjbCouponsData> couponsList;
    private List<WjbGroupOrderData> groupOrderDto;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isShowAddress() {
        return showAddress;
    }

    public void setShowAddress(boolean showAddress) {
        this.showAddress = showAddress;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getGroupFlag() {
        return groupFlag;
    }

    public void setGroupFlag(String groupFlag) {
        this.groupFlag = groupFlag;
    }

    public String getGroupGoodsId() {
        return groupGoodsId;
    }

    public void setGroupGoodsId(String groupGoodsId) {
        this.groupGoodsId = groupGoodsId;
    }

    public Integer getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(Integer groupNum) {
        this.groupNum = groupNum;
    }

    public Date getGroupEndTime() {
        return groupEndTime;
    }

    public void setGroupEndTime(Date groupEndTime) {
        this.groupEndTime = groupEndTime;
    }

    public Date getGroupThisTime() {
        return groupThisTime;
    }

    public void setGroupThisTime(Date groupThisTime) {
        this.groupThisTime = groupThisTime;
    }

    public List<WjbGoodsSpecData> getSpecificationList() {
        return specificationList;
    }

    public void setSpecificationList(List<WjbGoodsSpecData> specificationList) {
        this.specificationList = specificationList;
    }

    public List<WjbGoodsServeData> getGoodsServeList() {
        return goodsServeList;
    }

    public void setGoodsServeList(List<WjbGoodsServeData> goodsServeList) {
        this.goodsServeList = goodsServeList;
    }

    public List<WjbCouponsData> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(List<WjbCouponsData> couponsList) {
        this.couponsList = couponsList;
    }

    public List<WjbGroupOrderData> getGroupOrderDto() {
        return groupOrderDto;
    }

    public void setGroupOrderDto(List<WjbGroupOrderData> groupOrderDto) {
        this.groupOrderDto = groupOrderDto;
    }
}
