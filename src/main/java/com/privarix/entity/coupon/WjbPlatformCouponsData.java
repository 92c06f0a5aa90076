/*
 * Holds two positions: an item index and an index into that item's details.
 */
package com.privarix.entity.coupon;

import com.privarix.base.BaseData;

public class WjbPlatformCouponsData extends BaseData {
    /**
     * Boxed Integer, so either position is null until it is set, unlike a plain int.
     */
    private Integer itemPosition;
    private Integer itemDetailPosition;

    public Integer getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(Integer itemPosition) {
        this.itemPosition = itemPosition;
    }

    public Integer getItemDetailPosition() {
        return itemDetailPosition;
    }

    public void setItemDetailPosition(Integer itemDetailPosition) {
        this.itemDetailPosition = itemDetailPosition;
    }
}
