package com.privarix.entity.comment;

import com.privarix.base.BaseData;

/**
 * Request to post a comment on a bought goods spec; pictureUrls are the uploaded images joined by
 * ";".
 */
public class WjbSendCommentData extends BaseData {
    private String orderId;
    private String goodsSpecId;
    private String content;
    private String pictureUrls;
    private int star;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(String pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
