package com.privarix.entity.user;

import com.privarix.base.BaseData;

/**
 * Login request: mobile with password (account/login) or with SMS code (account/loginByVerify).
 */
public class WjbLoginParam extends BaseData {
    private String mobile;
    private String password;
    private String verificationCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
