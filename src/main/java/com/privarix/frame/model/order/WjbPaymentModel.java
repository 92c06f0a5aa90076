/*
 * Supplies the payment screen with two requests, unified order creation and system config lookup.
 * Each turns its argument into a body with WjbUtils.makeRequestBody and returns the RetrofitClient
 * service Observable for the caller to subscribe.
 */
package com.privarix.frame.model.order;

import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.frame.contract.order.WjbPaymentContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

/**
 * Describe: 支付Model
 */
public class WjbPaymentModel implements WjbPaymentContract.Model {

    @Override
    public Observable<ResponseData<WjbPayOrderResultData>> unifiedOrder(WjbPayOrderData param) {
        return RetrofitClient.getInstance().service.unifiedOrder(WjbUtils.makeRequestBody(param));
    }

    /**
     * 获取SystemConfig
     */
    @Override
    public Observable<ResponseData<String>> getSystemConfig(WjbIdData data) {
        return RetrofitClient.getInstance().service.getSystemConfig(WjbUtils.makeRequestBody(data));
    }
}
