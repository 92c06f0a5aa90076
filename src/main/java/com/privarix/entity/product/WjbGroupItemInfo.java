package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * A member of a group-buy: user, avatar, nickname and how they paid.
 */
public class WjbGroupItemInfo extends BaseData {
    private String userId;
    private String avatar;
    private String nickname;
    private String paymentType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
