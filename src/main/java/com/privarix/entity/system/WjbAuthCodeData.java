package com.privarix.entity.system;

import com.privarix.base.BaseData;

/**
 * Request to send (sms/sendMsg) or check (sms/confirmMsg) an SMS code for a mobile number.
 */
public class WjbAuthCodeData extends BaseData {
    private String mobile;
    private String templateCode;
    private String verificationCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
