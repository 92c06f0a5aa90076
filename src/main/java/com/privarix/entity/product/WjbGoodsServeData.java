package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * A service promise of a goods (title and text).
 */
public class WjbGoodsServeData extends BaseData {
    private String title;
    private String introduce;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }
}
