package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * A goods category shown in the category menus.
 */
public class GoodsTypeData extends BaseData {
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
