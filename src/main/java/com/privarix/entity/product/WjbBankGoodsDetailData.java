package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * A goods spec listed in the bank store. Unlike WjbBankGoodsData the price is a number (the list
 * shows a monthly share of it).
 */
public class WjbBankGoodsDetailData extends BaseData {
    private String id;
    private String name;
    private String speThumbnail;
    private double promotionPrice;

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

    public String getSpeThumbnail() {
        return speThumbnail;
    }

    public void setSpeThumbnail(String speThumbnail) {
        this.speThumbnail = speThumbnail;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }
}
