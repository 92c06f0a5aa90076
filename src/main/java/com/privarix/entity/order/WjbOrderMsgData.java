package com.privarix.entity.order;

import com.privarix.entity.system.WjbPageParam;

import java.util.Date;

/**
 * A notification message (order or activity). As a paged request it names the notifyType; extra
 * holds the order JSON of an order message.
 */
public class WjbOrderMsgData extends WjbPageParam {
    private String notifyType;
    private String title;
    private String content;
    private String pushMsg;
    private String icon;
    private String extra;
    private Date createTime;

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(String pushMsg) {
        this.pushMsg = pushMsg;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
