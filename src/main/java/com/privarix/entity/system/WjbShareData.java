package com.privarix.entity.system;

import com.privarix.base.BaseData;

/**
 * What to share to WeChat: title, text, web address and an image (URL or a local resource id);
 * shareType is the WeChat scene (friend or moments).
 */
public class WjbShareData extends BaseData {
    private String title;
    private String description;
    private String webUrl;
    private String imageUrl;
    private int imageID;
    private int shareType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageID() {
        return imageID;
    }

    public void setImageID(int imageID) {
        this.imageID = imageID;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
