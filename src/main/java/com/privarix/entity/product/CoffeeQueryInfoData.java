package com.privarix.entity.product;

import com.privarix.base.BaseData;

/**
 * One coffee group-buy the user is in: group and member status, paid count, the ticket code won
 * and the group size.
 */
public class CoffeeQueryInfoData extends BaseData {
    private String coffeeGroupId;
    private String groupName;
    private String groupStatus;
    private String detailStatus;
    private String masterId;
    private String ticketCode;
    private int payCount;
    private int total;

    public String getCoffeeGroupId() {
        return coffeeGroupId;
    }

    public void setCoffeeGroupId(String coffeeGroupId) {
        this.coffeeGroupId = coffeeGroupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(String groupStatus) {
        this.groupStatus = groupStatus;
    }

    public String getDetailStatus() {
        return detailStatus;
    }

    public void setDetailStatus(String detailStatus) {
        this.detailStatus = detailStatus;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public int getPayCount() {
        return payCount;
    }

    public void setPayCount(int payCount) {
        this.payCount = payCount;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
