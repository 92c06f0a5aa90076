package com.privarix.entity;

import com.privarix.base.BaseData;

/**
 * WeChat user info answered by wx/login/pre (keys as in WeChat's userinfo answer); passed on to
 * the phone-binding screen as an intent extra.
 */
public class WxChatInfo extends BaseData {
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
