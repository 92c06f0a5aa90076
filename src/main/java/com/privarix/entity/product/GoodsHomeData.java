/*
 * Describes one home-page goods section: an advert image string, a goods type id and the
 * GoodsItemData entries under it. It is a plain class outside BaseData.
 */
package com.privarix.entity.product;

import java.util.ArrayList;
import java.util.List;

public class GoodsHomeData {

    private String adImage;

    private String goodsTypeId;

    /**
     * Starts empty, so getGoodsTypeList returns a list rather than null until setGoodsTypeList
     * replaces it.
     */
    private List<GoodsItemData> goodsTypeList = new ArrayList<>();

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public List<GoodsItemData> getGoodsTypeList() {
        return goodsTypeList;
    }

    public void setGoodsTypeList(List<GoodsItemData> goodsTypeList) {
        this.goodsTypeList = goodsTypeList;
    }

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

}
