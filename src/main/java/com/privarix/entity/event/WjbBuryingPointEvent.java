package com.privarix.entity.event;

import com.privarix.base.BaseData;

/**
 * Analytics event posted on the event bus (tag EVENT_BURYING_POINT): an action type and the id it
 * concerns.
 */
public class WjbBuryingPointEvent extends BaseData {
    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
