package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * A goods spec found by search or in a channel (bank) list; price is the channel price as text.
 */
public class WjbGoodsDetailData extends BaseData {
    private String queryChannelGoodsId;
    private String channelCode;
    private String channelType;
    private String goodsName;
    private String specificationId;
    private String specificationName;
    private String specificationThumbnail;
    private String speThumbnail;
    private String price;
    private double marketPrice;
    private double promotionPrice;

    public String getQueryChannelGoodsId() {
        return queryChannelGoodsId;
    }

    public void setQueryChannelGoodsId(String queryChannelGoodsId) {
        this.queryChannelGoodsId = queryChannelGoodsId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public String getSpecificationName() {
        return specificationName;
    }

    public void setSpecificationName(String specificationName) {
        this.specificationName = specificationName;
    }

    public String getSpecificationThumbnail() {
        return specificationThumbnail;
    }

    public void setSpecificationThumbnail(String specificationThumbnail) {
        this.specificationThumbnail = specificationThumbnail;
    }

    public String getSpeThumbnail() {
        return speThumbnail;
    }

    public void setSpeThumbnail(String speThumbnail) {
        this.speThumbnail = speThumbnail;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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
}
