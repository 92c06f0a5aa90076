package com.privarix.entity.user;

import com.privarix.base.BaseData;

/**
 * The logged-in user, kept in SharedPreferences as LOGIN_USER. setPwd tells whether a password is
 * set; wxLogin is kept locally; remark is a web address the home page opens.
 */
public class WjbLoginUserData extends BaseData {
    private String userId;
    private String account;
    private String nickname;
    private String avatar;
    private String businessObjectId;
    private String remark;
    private boolean setPwd;
    private boolean wxLogin;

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

    public String getBusinessObjectId() {
        return businessObjectId;
    }

    public void setBusinessObjectId(String businessObjectId) {
        this.businessObjectId = businessObjectId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSetPwd() {
        return setPwd;
    }

    public void setSetPwd(boolean setPwd) {
        this.setPwd = setPwd;
    }

    public boolean isWxLogin() {
        return wxLogin;
    }

    public void setWxLogin(boolean wxLogin) {
        this.wxLogin = wxLogin;
    }
}
