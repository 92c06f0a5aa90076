package com.privarix.entity.other;

import com.privarix.base.BaseData;

import java.util.List;

/**
 * The cart lines of one store; check is the local selection of the whole store.
 */
public class ShopCartShopData extends BaseData {
    private String storeId;
    private List<ShopCartGoodsData> goods;
    private boolean check;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public List<ShopCartGoodsData> getGoods() {
        return goods;
    }

    public void setGoods(List<ShopCartGoodsData> goods) {
        this.goods = goods;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
