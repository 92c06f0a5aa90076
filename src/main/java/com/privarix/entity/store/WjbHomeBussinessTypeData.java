package com.privarix.entity.store;

import com.privarix.base.BaseData;

/**
 * A business type of the home page (answer of getBusinessType, grouped by key).
 */
public class WjbHomeBussinessTypeData extends BaseData {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
