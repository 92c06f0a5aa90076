/*
 * Serves order confirmation: confirming a list of orders, creating a unified payment order,
 * reading system config, and looking up group orders and queryAbcBusiness by id. Every method
 * wraps its argument with WjbUtils.makeRequestBody and forwards it to the same-named method of
 * RetrofitClient.getInstance().service, keeping no state. Nothing here ties confirmOrder to
 * unifiedOrder, so the caller must sequence them.
 */
package com.privarix.frame.model.order;

import com.privarix.entity.order.WjbConfirmData;
import com.privarix.entity.order.WjbOrderData;
import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.WjbGroupOrderData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.frame.contract.order.WjbConfirmOrderContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.List;

import rx.Observable;

/**
 * Describe: 确认订单Model
 */
public class WjbConfirmOrderModel implements WjbConfirmOrderContract.Model {

    @Override
    public Observable<ResponseData<WjbConfirmData>> confirmOrder(WjbListParam<WjbOrderData> param) {
        return RetrofitClient.getInstance().service.confirmOrder(WjbUtils.makeRequestBody(param));
    }

    /**
     * Same service call and signature as unifiedOrder in WjbPaymentModel and WjbOrderListModel, so
     * a change to WjbPayOrderData affects all three.
     */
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

    @Override
    public Observable<ResponseData<List<WjbGroupOrderData>>> queryGroupOrderDto(WjbIdData param) {
        return RetrofitClient.getInstance().service.queryGroupOrderDto(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<String>> queryAbcBusiness(WjbIdData data) {
        return RetrofitClient.getInstance().service.queryAbcBusiness(WjbUtils.makeRequestBody(data));
    }

}
