package com.privarix.entity.order;

import com.privarix.base.BaseData;

import java.util.Date;
import java.util.List;

/**
 * An order as listed and shown in detail: status, amounts, consignee, times, goods lines, invoices
 * and the group-buy info in extInfo. toPayPosition and operation are kept by the screens.
 */
public class WjbOrderInfoData extends BaseData {
    private String id;
    private String code;
    private String status;
    private String operation;
    private String orderGroupCode;
    private String activityCode;
    private String activityType;
    private String businessName;
    private String payType;
    private String period;
    private String consignee;
    private String mobile;
    private String area;
    private String address;
    private double amount;
    private double additionalAmount;
    private double discountAmount;
    private double payableAmount;
    private Date createTime;
    private Date payTime;
    private Date shipTime;
    private Date receiptTime;
    private List<WjbOrderDetailData> detailDtoList;
    private List<WjbInvoiceData> invoiceDto;
    private WjbOrderInfoExtInfoData extInfo;
    private String logisticsCompanyId;
    private String logisticsNo;
    private String logisticsType;
    private int toPayPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getOrderGroupCode() {
        return orderGroupCode;
    }

    public void setOrderGroupCode(String orderGroupCode) {
        this.orderGroupCode = orderGroupCode;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAdditionalAmount() {
        return additionalAmount;
    }

    public void setAdditionalAmount(double additionalAmount) {
        this.additionalAmount = additionalAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getPayTime() {
        return payTime;
    }

    public void setPayTime(Date payTime) {
        this.payTime = payTime;
    }

    public Date getShipTime() {
        return shipTime;
    }

    public void setShipTime(Date shipTime) {
        this.shipTime = shipTime;
    }

    public Date getReceiptTime() {
        return receiptTime;
    }

    public void setReceiptTime(Date receiptTime) {
        this.receiptTime = receiptTime;
    }

    public List<WjbOrderDetailData> getDetailDtoList() {
        return detailDtoList;
    }

    public void setDetailDtoList(List<WjbOrderDetailData> detailDtoList) {
        this.detailDtoList = detailDtoList;
    }

    public List<WjbInvoiceData> getInvoiceDto() {
        return invoiceDto;
    }

    public void setInvoiceDto(List<WjbInvoiceData> invoiceDto) {
        this.invoiceDto = invoiceDto;
    }

    public WjbOrderInfoExtInfoData getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(WjbOrderInfoExtInfoData extInfo) {
        this.extInfo = extInfo;
    }

    public String getLogisticsCompanyId() {
        return logisticsCompanyId;
    }

    public void setLogisticsCompanyId(String logisticsCompanyId) {
        this.logisticsCompanyId = logisticsCompanyId;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public String getLogisticsType() {
        return logisticsType;
    }

    public void setLogisticsType(String logisticsType) {
        this.logisticsType = logisticsType;
    }

    public int getToPayPosition() {
        return toPayPosition;
    }

    public void setToPayPosition(int toPayPosition) {
        this.toPayPosition = toPayPosition;
    }
}
