package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * A goods type of the bank store (as request only its id).
 */
public class WjbBankGoodsTypeData extends BaseData {
    private String id;
    private String name;
    private String logo;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
