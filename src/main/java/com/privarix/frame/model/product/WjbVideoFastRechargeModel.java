/*
 * Serves the fast video recharge flow with two calls to the shared service, a virtual goods list
 * query and a virtual order creation. Both pass their argument through WjbUtils.makeRequestBody
 * and return the Observable without subscribing.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.recharge.CreateOrderVirtualData;
import com.privarix.entity.recharge.GoodsVirtualData;
import com.privarix.frame.contract.product.WjbVideoFastRechargeContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.List;

import rx.Observable;

public class WjbVideoFastRechargeModel implements WjbVideoFastRechargeContract.Model {

    /**
     * Whatever its name suggests, this sends the given GoodsVirtualData as the filter for
     * queryGoodsVirtualList and reports no outcome itself.
     */
    @Override
    public Observable<ResponseData<List<GoodsVirtualData>>> getVideoTypeSuccess(
            GoodsVirtualData virtualData) {
        return RetrofitClient.getInstance().service.queryGoodsVirtualList(WjbUtils.makeRequestBody(virtualData));
    }

    @Override
    public Observable<ResponseData<WjbPayOrderResultData>> createOrderVirtual(
            CreateOrderVirtualData orderData) {
        return RetrofitClient.getInstance().service.createOrderVirtual(WjbUtils.makeRequestBody(orderData));
    }
}
