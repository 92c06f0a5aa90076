package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * One goods type listed in a home goods block (GoodsHomeData.goodsTypeList).
 */
public class GoodsItemData extends BaseData {
    private String goodsTypeId;
    private String name;
    private String icon;

    public String getGoodsTypeId() {
        return goodsTypeId;
    }

    public void setGoodsTypeId(String goodsTypeId) {
        this.goodsTypeId = goodsTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
