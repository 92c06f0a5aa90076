/*
 * Carries a shopping cart as a list of ShopCartShopData entries. The field is public, so it can be
 * read or replaced without the accessors.
 */
package com.privarix.entity.other;

import com.privarix.base.BaseData;

import java.util.List;

public class ShopCartData extends BaseData {

    public List<ShopCartShopData> list;

    public List<ShopCartShopData> getList() {
        return list;
    }

    public void setList(List<ShopCartShopData> list) {
        this.list = list;
    }
}
