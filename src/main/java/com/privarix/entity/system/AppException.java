package com.privarix.entity.system;

import com.privarix.base.BaseData;

/**
 * Crash report sent to the backend: device, app version and the stack trace.
 */
public class AppException extends BaseData {
    private String device;
    private String version;
    private String msg;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
