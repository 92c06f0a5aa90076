package com.privarix.entity.collect;

import com.privarix.base.BaseData;

/**
 * One favourite goods spec in the user's list. thumbnail may hold several images separated by ";".
 */
public class WjbMyGoodsFavoritesData extends BaseData {
    private String gid;
    private String name;
    private String specification;
    private String thumbnail;
    private double marketPrice;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }
}
