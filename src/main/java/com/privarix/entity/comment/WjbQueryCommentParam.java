package com.privarix.entity.comment;

import com.privarix.entity.system.WjbPageParam;

/**
 * Paged comment query: by goods, topic or user, filtered by star class (good/bad) or by having
 * pictures (hasPicture 1, null for any).
 */
public class WjbQueryCommentParam extends WjbPageParam {
    private String goodsId;
    private String topicId;
    private String userId;
    private String starStatus;
    private Integer hasPicture;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStarStatus() {
        return starStatus;
    }

    public void setStarStatus(String starStatus) {
        this.starStatus = starStatus;
    }

    public Integer getHasPicture() {
        return hasPicture;
    }

    public void setHasPicture(Integer hasPicture) {
        this.hasPicture = hasPicture;
    }
}
