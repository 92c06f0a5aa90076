package com.privarix.entity.order;

import com.privarix.base.BaseData;

/**
 * One goods of a quick order placed from an activity page (parsed from the page's "promotions"
 * JSON).
 */
public class WjbQuickCreateOrderParam extends BaseData {
    private String goodsId;
    private int goodsCount;
    private String activityId;
    private String activityType;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
