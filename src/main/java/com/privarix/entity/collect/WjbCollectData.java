package com.privarix.entity.collect;

import com.privarix.base.BaseData;

/**
 * Request to add or remove a favourite: the collected id and its type (1 goods, 2 business).
 */
public class WjbCollectData extends BaseData {
    private String collectId;
    private int type;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
