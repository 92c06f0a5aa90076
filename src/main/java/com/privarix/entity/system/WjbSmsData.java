package com.privarix.entity.system;

import com.privarix.base.BaseData;

/**
 * Request to send an SMS code of a template to a mobile number.
 */
public class WjbSmsData extends BaseData {
    private String mobile;
    private String templateCode;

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
}
