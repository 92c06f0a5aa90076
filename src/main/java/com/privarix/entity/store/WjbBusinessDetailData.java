package com.privarix.entity.store;

import com.privarix.base.BaseData;
import com.privarix.entity.coupon.WjbCouponsData;

import java.util.List;

/**
 * A business page: name, company, logo, type, followers (isFollowers 1 when the user follows it)
 * and its coupons.
 */
public class WjbBusinessDetailData extends BaseData {
    private String id;
    private String platformName;
    private String company;
    private String logo;
    private String type;
    private int followers;
    private int isFollowers;
    private List<WjbCouponsData> couponsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public int getIsFollowers() {
        return isFollowers;
    }

    public void setIsFollowers(int isFollowers) {
        this.isFollowers = isFollowers;
    }

    public List<WjbCouponsData> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(List<WjbCouponsData> couponsList) {
        this.couponsList = couponsList;
    }
}
