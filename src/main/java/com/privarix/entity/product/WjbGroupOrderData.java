/*
 * Describes the state of a group-buy order: the group size and head count, the order type and ids,
 * and the member entries. It also holds the current and end times, a payment count, the group
 * goods id and prop3.
 */
package com.privarix.entity.product;

import com.privarix.base.BaseData;

import java.util.Date;
import java.util.List;

public class WjbGroupOrderData extends BaseData {

    /**
     * groupNum and people are boxed Integers, so either may be null and must be checked before it
     * is unboxed or compared.
     */
    private Integer groupNum;   //成团人数
    private String groupOrderType;
    private String groupOrderId;
    private String userEphor;
    /**
     * Holds WjbGroupItemInfo entries and stays null until setAvatar is called.
     */
    private List<WjbGroupItemInfo> avatar;
    private Integer people; //参团人数
    /**
     * currentTime and endTime are mutable java.util.Date objects. The getters return the stored
     * reference, so changing the returned Date also changes this object.
     */
    private Date currentTime;
    private Date endTime;   //拼团结束时间
    /**
     * paymentCount is a String, unlike the Integer counts above, so it must be parsed before any
     * arithmetic.
     */
    private String paymentCount;
    private String groupGoodsId;
    private String prop3;

    public String getProp3() {
        return prop3;
    }

    public void setProp3(String prop3) {
        this.prop3 = prop3;
    }

    public Integer getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(Integer groupNum) {
        this.groupNum = groupNum;
    }

    public String getGroupOrderType() {
        return groupOrderType;
    }

    public void setGroupOrderType(String groupOrderType) {
        this.groupOrderType = groupOrderType;
    }

    public String getGroupOrderId() {
        return groupOrderId;
    }

    public void setGroupOrderId(String groupOrderId) {
        this.groupOrderId = groupOrderId;
    }

    public String getUserEphor() {
        return userEphor;
    }

    public void setUserEphor(String userEphor) {
        this.userEphor = userEphor;
    }

    public List<WjbGroupItemInfo> getAvatar() {
        return avatar;
    }

    public void setAvatar(List<WjbGroupItemInfo> avatar) {
        this.avatar = avatar;
    }

    public Integer getPeople() {
        return people;
    }

    public void setPeople(Integer people) {
        this.people = people;
    }

    public Date getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Date currentTime) {
        this.currentTime = currentTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getPaymentCount() {
        return paymentCount;
    }

    public void setPaymentCount(String paymentCount) {
        this.paymentCount = paymentCount;
    }

    public String getGroupGoodsId() {
        return groupGoodsId;
    }

    public void setGroupGoodsId(String groupGoodsId) {
        this.groupGoodsId = groupGoodsId;
    }
}
