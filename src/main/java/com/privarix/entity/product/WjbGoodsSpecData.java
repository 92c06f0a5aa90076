/*
 * Describes one specification of a goods item: its ids, wording, market and promotion prices,
 * default flag and thumbnail. It also holds platform and store status, a code, sales volume,
 * period limits and a group price.
 */
package com.privarix.entity.product;

import com.privarix.base.BaseData;

public class WjbGoodsSpecData extends BaseData {
    private String id;
    private String goodsId;
    private String specification;
    private String introduction;
    /**
     * Both prices are primitive doubles, so a missing value reads as 0.0 and cannot be told apart
     * from a real zero. Sums can also show binary rounding, as 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double marketPrice;
    private double promotionPrice;
    /**
     * This flag is an int rather than a boolean, so callers compare it with a number. It reads 0
     * when unset.
     */
    private int isDefault;
    private String thumbnail;
    private String platformStatus;
    private String storeStatus;
    private String specCode;
    /**
     * salesVolume, assignPeriod and maxPeriod are boxed Integers that stay null when unset. Check
     * them for null before unboxing or comparing.
     */
    private Integer salesVolume;
    private Integer assignPeriod;

    /**
     * Unlike the double prices above, the group price is a String and must be parsed before it is
     * compared or added.
     */
    private String groupPrice;

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }


    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPlatformStatus() {
        return platformStatus;
    }

    public void setPlatformStatus(String platformStatus) {
        this.platformStatus = platformStatus;
    }

    public String getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }

    public String getSpecCode() {
        return specCode;
    }

    public void setSpecCode(String specCode) {
        this.specCode = specCode;
    }


    public Integer getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(Integer salesVolume) {
        this.salesVolume = salesVolume;
    }

    private Integer maxPeriod;

    public Integer getMaxPeriod() {
        return maxPeriod;
    }

    public void setMaxPeriod(Integer maxPeriod) {
        this.maxPeriod = maxPeriod;
    }

    public Integer getAssignPeriod() {
        return assignPeriod;
    }

    public void setAssignPeriod(Integer assignPeriod) {
        this.assignPeriod = assignPeriod;
    }
}
