package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * Request to check whether a user may join a group-buy.
 */
public class WjbCheckGroupData extends BaseData {
    private String groupId;
    private String userId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
