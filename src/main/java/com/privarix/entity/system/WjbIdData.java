/*
 * Holds one set of identifiers: a group order id and an id as strings, plus numId as an int that
 * reads 0 until set.
 */
package com.privarix.entity.system;

import com.privarix.base.BaseData;

public class WjbIdData extends BaseData {
    private String groupOrderId;
    private String id;
    private int numId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupOrderId() {
        return groupOrderId;
    }

    public void setGroupOrderId(String groupOrderId) {
        this.groupOrderId = groupOrderId;
    }

    public int getNumId() {
        return numId;
    }

    public void setNumId(int numId) {
        this.numId = numId;
    }
}
