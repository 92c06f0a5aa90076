/*
 * Describes one goods item in a bank store listing: its id, name, promotion price, sales volume,
 * spec introduction, two thumbnails and a list of WjbGoodsServeData.
 */
package com.privarix.entity.product;

import com.privarix.base.BaseData;

import java.util.List;

public class WjbBankGoodsData extends BaseData {
    private String id;
    private String name;
    /**
     * Price and sales volume are kept as Strings, so they are shown as received and must be parsed
     * before any arithmetic. All these fields are null until set.
     */
    private String promotionPrice;
    private String salesVolume;
    private String speIntroduction;
    private String goodsThumbnail;
    private String speThumbnail;

    /**
     * This field is package-private and has no initialiser. getGoodsServeList returns null until
     * setGoodsServeList is called, and classes in the same package can reach the field directly.
     */
    List<WjbGoodsServeData> goodsServeList;

    public List<WjbGoodsServeData> getGoodsServeList() {
        return goodsServeList;
    }

    public void setGoodsServeList(List<WjbGoodsServeData> goodsServeList) {
        this.goodsServeList = goodsServeList;
    }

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

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public String getSpeIntroduction() {
        return speIntroduction;
    }

    public void setSpeIntroduction(String speIntroduction) {
        this.speIntroduction = speIntroduction;
    }

    public String getGoodsThumbnail() {
        return goodsThumbnail;
    }

    public void setGoodsThumbnail(String goodsThumbnail) {
        this.goodsThumbnail = goodsThumbnail;
    }

    public String getSpeThumbnail() {
        return speThumbnail;
    }

    public void setSpeThumbnail(String speThumbnail) {
        this.speThumbnail = speThumbnail;
    }
}
