/*
 * Groups an item position and a business amount with a list of WjbPlatformCouponsData position
 * pairs.
 */
package com.privarix.entity.coupon;

import com.privarix.base.BaseData;

import java.util.List;

public class WjbPlatformInfoData extends BaseData {
    /**
     * These fields are package-private, so classes in this package can reach them without the
     * getters.
     */
    int  itemPosition;
    double businessAmount;
    /**
     * Stays null until setDetailIndexList is called; the getter returns the stored list itself.
     */
    List<WjbPlatformCouponsData> detailIndexList;

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public List<WjbPlatformCouponsData> getDetailIndexList() {
        return detailIndexList;
    }

    public void setDetailIndexList(List<WjbPlatformCouponsData> detailIndexList) {
        this.detailIndexList = detailIndexList;
    }
}
