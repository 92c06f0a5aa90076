package com.privarix.entity.collect;

import com.privarix.base.BaseData;

/**
 * One favourite business in the user's list. logo may hold several images separated by ";".
 */
public class WjbMyBussFavoritesData extends BaseData {
    private String bid;
    private String name;
    private String logo;
    private String address;
    private int followersNo;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getFollowersNo() {
        return followersNo;
    }

    public void setFollowersNo(int followersNo) {
        this.followersNo = followersNo;
    }
}
