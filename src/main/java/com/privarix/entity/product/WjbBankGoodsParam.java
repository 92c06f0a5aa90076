/*
 * Query parameters for listing bank goods. Adds a goods type and a bank store id to the paging
 * fields inherited from WjbPageParam; both are null until set.
 */
package com.privarix.entity.product;

import com.privarix.entity.system.WjbPageParam;

public class WjbBankGoodsParam extends WjbPageParam {
    private String goodsType;
    private String bankStoreId;

    public String getBankStoreId() {
        return bankStoreId;
    }

    public void setBankStoreId(String bankStoreId) {
        this.bankStoreId = bankStoreId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }
}
