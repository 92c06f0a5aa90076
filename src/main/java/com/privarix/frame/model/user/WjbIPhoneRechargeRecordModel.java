/*
 * Loads a page of recharge records by sending the caller's OrderVirtualDetailData to the shared
 * service.
 */
package com.privarix.frame.model.user;

import com.privarix.entity.recharge.OrderVirtualDetailData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.user.WjbIPhoneRechargeRecordContact;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbIPhoneRechargeRecordModel implements WjbIPhoneRechargeRecordContact.Model {
    @Override
    public Observable<ResponseData<WjbPageDto<OrderVirtualDetailData>>> getRechargeRecordData(OrderVirtualDetailData param) {
        // The contract method is named getRechargeRecordData but calls service.listDetailPage.
        // OrderVirtualDetailData is both the query and the type of each returned row.
        return RetrofitClient.getInstance().service.listDetailPage(WjbUtils.makeRequestBody(param));
    }
}
