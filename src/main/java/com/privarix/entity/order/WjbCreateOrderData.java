/*
 * Holds the data for placing an order in one BaseData object: the coupons on offer, the order
 * entries and the delivery address.
 */
package com.privarix.entity.order;

import com.privarix.base.BaseData;
import com.privarix.entity.user.WjbCustomerAddressData;

import java.util.ArrayList;
import java.util.List;

public class WjbCreateOrderData extends BaseData {
    /**
     * Starts as an empty ArrayList, so getCouponsList returns a list rather than null until
     * setCouponsList is given null. In contrast, list and customerAddressDto stay null until they
     * are set.
     */
    private List<WjbOrderCouponsData> couponsList = new ArrayList<>();
    private List<WjbOrderData> list;
    private WjbCustomerAddressData customerAddressDto;

    public List<WjbOrderCouponsData> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(List<WjbOrderCouponsData> couponsList) {
        this.couponsList = couponsList;
    }

    public List<WjbOrderData> getList() {
        return list;
    }

    public void setList(List<WjbOrderData> list) {
        this.list = list;
    }

    public WjbCustomerAddressData getCustomerAddressDto() {
        return customerAddressDto;
    }

    public void setCustomerAddressDto(WjbCustomerAddressData customerAddressDto) {
        this.customerAddressDto = customerAddressDto;
    }

}
