/*
 * Holds the response of an APK update check: version text and number, content, Android address,
 * force update flag and audit status. Beside the fields it keeps public string constants naming
 * some of them, and it does nothing more than get and set.
 */
package com.privarix.entity.system;

import com.privarix.base.BaseData;

/**
 * 更新APK WEB请求返回参数
 */
public class WjbUpdateApkData extends BaseData {
    /**
     * Each constant holds the exact name of one field below, and numVersion has none. They are
     * static but not final, so their current value is whatever was last assigned.
     */
    public static String VERSION = "version";
    public static String CONTENT = "content";
    public static String ANDROIDADDRESS = "androidAddress";
    public static String FORCEUPDATE = "forceUpdate";
    public static String AUDITSTATUS = "auditStatus";

    private String version;
    /**
     * numVersion is kept beside the text version and nothing here keeps the two consistent; unset,
     * it reads 0.
     */
    private int numVersion;
    private String content;
    private String androidAddress;
    /**
     * forceUpdate and auditStatus are kept as Strings, not booleans, and this class does not
     * interpret their values.
     */
    private String forceUpdate;
    private String auditStatus;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getNumVersion() {
        return numVersion;
    }

    public void setNumVersion(int numVersion) {
        this.numVersion = numVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAndroidAddress() {
        return androidAddress;
    }

    public void setAndroidAddress(String androidAddress) {
        this.androidAddress = androidAddress;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }
}
