package com.privarix.entity.comment;

import com.privarix.base.BaseData;

import java.util.Date;

/**
 * A goods comment (topic) with its spec, author, stars, pictures (";"-separated) and likes;
 * hasFavour is 1 when the current user liked it.
 */
public class WjbCommentData extends BaseData {
    private String topicId;
    private String goodsId;
    private String goodsName;
    private String specId;
    private String specName;
    private String specThumbnail;
    private double specPrice;
    private String orderId;
    private String userId;
    private String account;
    private String nickname;
    private String avatar;
    private String content;
    private String pictureUrls;
    private int star;
    private int favourCount;
    private int hasFavour;
    private Date createTime;

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecThumbnail() {
        return specThumbnail;
    }

    public void setSpecThumbnail(String specThumbnail) {
        this.specThumbnail = specThumbnail;
    }

    public double getSpecPrice() {
        return specPrice;
    }

    public void setSpecPrice(double specPrice) {
        this.specPrice = specPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getFavourCount() {
        return favourCount;
    }

    public void setFavourCount(int favourCount) {
        this.favourCount = favourCount;
    }

    public int getHasFavour() {
        return hasFavour;
    }

    public void setHasFavour(int hasFavour) {
        this.hasFavour = hasFavour;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
