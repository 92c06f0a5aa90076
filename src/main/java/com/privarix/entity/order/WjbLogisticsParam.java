package com.privarix.entity.order;

import com.privarix.base.BaseData;

/**
 * Request for the tracking of a parcel: the carrier and the waybill number.
 */
public class WjbLogisticsParam extends BaseData {
    private String logisticsCompanyId;
    private String logisticsNo;
    private String logisticsType;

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
}
