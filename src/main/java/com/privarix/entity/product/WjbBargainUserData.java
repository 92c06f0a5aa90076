package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * A user who helped cut the price of a bargain.
 */
public class WjbBargainUserData extends BaseData {
    private String avatar;
    private String mobile;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
