package com.privarix.entity.order;

import com.privarix.base.BaseData;

import java.util.List;

/**
 * Tracking of a parcel: delivery status ("0".."6"), the courier and the tracking steps (newest
 * first).
 */
public class WjbLogisticsData extends BaseData {
    private String deliverystatus;
    private String courier;
    private String courierPhone;
    private List<LogisticsDetail> list;

    public String getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatus(String deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    public String getCourier() {
        return courier;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }

    public List<LogisticsDetail> getList() {
        return list;
    }

    public void setList(List<LogisticsDetail> list) {
        this.list = list;
    }

    /**
     * One tracking step: its time ("yyyy-MM-dd HH:mm:ss") and text.
     */
    public static class LogisticsDetail extends BaseData {
        private String time;
        private String status;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
