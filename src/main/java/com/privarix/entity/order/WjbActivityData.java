package com.privarix.entity.order;

import com.privarix.base.BaseData;

/**
 * Request to take part in an activity module (flash sale / promotion page).
 */
public class WjbActivityData extends BaseData {
    private String activityId;
    private String moduleId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }
}
