/*
 * Carries one recharge order row for the order list together with the query fields that pick it:
 * user id, search month and the month's start and end bounds. It extends WjbPageParam and
 * implements Parcelable, so it can pass through Android Bundles and Intents. writeToParcel
 * flattens the fields declared here, and the protected Parcel constructor reads them back in the
 * same order. CREATOR is what the framework calls to rebuild an instance or make an array. Nothing
 * in this class derives one field from another.
 */
package com.privarix.entity.recharge;

import android.os.Parcel;
import android.os.Parcelable;

import com.privarix.entity.system.WjbPageParam;

import java.util.Date;

/**
 * 订单列表返回
 */
public class OrderVirtualDetailData extends WjbPageParam implements Parcelable {
    private String orderNo;
    private Integer orderStatus;
    private Date createTime;
    /**
     * createTime and createTimeStamp, like payTime and payTimeStamp, are stored and parcelled
     * separately and nothing here keeps each pair in step.
     */
    private Integer createTimeStamp;
    private Date payTime;
    private Integer payTimeStamp;
    private String rechargeAccount;//充值账号
    /**
     * payMoney is a primitive double, so it defaults to 0.0, can't be null, and goes through
     * writeDouble rather than writeValue.
     */
    private double payMoney;//支付金额
    private String name;//商品名字
    private Integer type;//商品类型
    private String thumbnail;//商品头像

    private String userId;
    private String searchMonth;//查询月份
    /**
     * createMonthStart and createMonthEnd must be set by the caller, because nothing here computes
     * them from searchMonth.
     */
    private Integer createMonthStart;//查询月份开始时间戳  月初
    private Integer createMonthEnd;// 查询月份结束时间戳  月末

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(Integer createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public Integer getPayTimeStamp() {
        return payTimeStamp;
    }

    public void setPayTimeStamp(Integer payTimeStamp) {
        this.payTimeStamp = payTimeStamp;
    }

    public String getRechargeAccount() {
        return rechargeAccount;
    }

    public void setRechargeAccount(String rechargeAccount) {
        this.rechargeAccount = rechargeAccount;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSearchMonth() {
        return searchMonth;
    }

    public void setSearchMonth(String searchMonth) {
        this.searchMonth = searchMonth;
    }

    public Integer getCreateMonthStart() {
        return createMonthStart;
    }

    public void setCreateMonthStart(Integer createMonthStart) {
        this.createMonthStart = createMonthStart;
    }

    public Integer getCreateMonthEnd() {
        return createMonthEnd;
    }

    public void setCreateMonthEnd(Integer createMonthEnd) {
        this.createMonthEnd = createMonthEnd;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        // writeValue adds a type tag before the Integer, so a null Integer survives the round
        // trip; writeString also handles null.
        dest.writeValue(this.orderStatus);
        // A Date is stored as its millisecond time with -1 marking null. A Date whose getTime() is
        // exactly -1 is therefore read back as null.
        dest.writeLong(this.createTime != null ? this.createTime.getTime() : -1);
        dest.writeValue(this.createTimeStamp);
        dest.writeLong(this.payTime != null ? this.payTime.getTime() : -1);
        dest.writeValue(this.payTimeStamp);
        dest.writeString(this.rechargeAccount);
        dest.writeDouble(this.payMoney);
        dest.writeString(this.name);
        dest.writeValue(this.type);
        dest.writeString(this.thumbnail);
        dest.writeString(this.userId);
        dest.writeString(this.searchMonth);
        dest.writeValue(this.createMonthStart);
        dest.writeValue(this.createMonthEnd);
    }

    public OrderVirtualDetailData() {
    }

    /**
     * Called only from CREATOR.createFromParcel, and it must mirror writeToParcel read for read.
     */
    protected OrderVirtualDetailData(Parcel in) {
        this.orderNo = in.readString();
        // The cast holds only if the matching write put an Integer or null at this position.
        this.orderStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpCreateTime = in.readLong();
        // -1 decodes to null, any other value to a new Date with that millisecond time.
        this.createTime = tmpCreateTime == -1 ? null : new Date(tmpCreateTime);
        this.createTimeStamp = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpPayTime = in.readLong();
        this.payTime = tmpPayTime == -1 ? null : new Date(tmpPayTime);
        this.payTimeStamp = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rechargeAccount = in.readString();
        this.payMoney = in.readDouble();
        this.name = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.thumbnail = in.readString();
        this.userId = in.readString();
        this.searchMonth = in.readString();
        this.createMonthStart = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createMonthEnd = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR field to rebuild instances
     * from a Parcel.
     */
    public static final Creator<OrderVirtualDetailData> CREATOR = new Creator<OrderVirtualDetailData>() {
        @Override
        public OrderVirtualDetailData createFromParcel(Parcel source) {
            return new OrderVirtualDetailData(source);
        }

        @Override
        public OrderVirtualDetailData[] newArray(int size) {
            // Returns an array of the given size with every slot null, which the framework fills.
            return new OrderVirtualDetailData[size];
        }
    };
}
