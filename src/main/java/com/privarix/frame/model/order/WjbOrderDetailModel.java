/*
 * Fetches one order's details: the caller's WjbIdData is wrapped by WjbUtils.makeRequestBody and
 * sent through the RetrofitClient service, and the Observable of ResponseData<WjbOrderInfoData> is
 * returned unsubscribed.
 */
package com.privarix.frame.model.order;

import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.frame.contract.order.WjbOrderDetailContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

/**
 * Describe: 订单详情Model
 */
public class WjbOrderDetailModel implements WjbOrderDetailContract.Model {

    /**
     * 查询当前订单详情信息
     */
    @Override
    public Observable<ResponseData<WjbOrderInfoData>> selectOrderDetail(WjbIdData data) {
        return RetrofitClient.getInstance().service.selectOrderDetail(WjbUtils.makeRequestBody(data));
    }
}
