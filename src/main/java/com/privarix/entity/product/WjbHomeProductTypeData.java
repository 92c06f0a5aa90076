package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * An entry of the home product-type menu.
 */
public class WjbHomeProductTypeData extends BaseData {
    private String id;
    private String name;
    private String icon;
    private String operationType;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }
}
