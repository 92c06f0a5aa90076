package com.privarix.entity.product;

import com.privarix.base.BaseData;

import java.util.Date;
import java.util.List;

/**
 * A bargain (price-cut) goods and the user's bargain on it, with the helpers who cut the price.
 */
public class WjbBargainGoodsData extends BaseData {
    private String id;
    private String bargainActivitiesId;
    private String goodsName;
    private String goodsSpecificationId;
    private String thumbnail;
    private String bargainStatus;
    private Date bargainEndTime;
    private int bargainPeopleNum;
    private double marketPrice;
    private double hackedPrice;
    private List<WjbBargainUserData> helpBargainRecordInfoDtoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBargainActivitiesId() {
        return bargainActivitiesId;
    }

    public void setBargainActivitiesId(String bargainActivitiesId) {
        this.bargainActivitiesId = bargainActivitiesId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpecificationId() {
        return goodsSpecificationId;
    }

    public void setGoodsSpecificationId(String goodsSpecificationId) {
        this.goodsSpecificationId = goodsSpecificationId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getBargainStatus() {
        return bargainStatus;
    }

    public void setBargainStatus(String bargainStatus) {
        this.bargainStatus = bargainStatus;
    }

    public Date getBargainEndTime() {
        return bargainEndTime;
    }

    public void setBargainEndTime(Date bargainEndTime) {
        this.bargainEndTime = bargainEndTime;
    }

    public int getBargainPeopleNum() {
        return bargainPeopleNum;
    }

    public void setBargainPeopleNum(int bargainPeopleNum) {
        this.bargainPeopleNum = bargainPeopleNum;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getHackedPrice() {
        return hackedPrice;
    }

    public void setHackedPrice(double hackedPrice) {
        this.hackedPrice = hackedPrice;
    }

    public List<WjbBargainUserData> getHelpBargainRecordInfoDtoList() {
        return helpBargainRecordInfoDtoList;
    }

    public void setHelpBargainRecordInfoDtoList(List<WjbBargainUserData> helpBargainRecordInfoDtoList) {
        this.helpBargainRecordInfoDtoList = helpBargainRecordInfoDtoList;
    }
}
