/*
 * Serves a life payment screen through the shared Retrofit service: listing virtual phone goods,
 * creating a virtual goods order, reading an app configuration value and listing phone top-up
 * coupons. The first three wrap the caller's object with WjbUtils.makeRequestBody, and the coupon
 * query sends no body. Each returns the service's Observable without subscribing.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.order.WjbOrderCouponsData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.recharge.CreateOrderVirtualData;
import com.privarix.entity.recharge.QueryPhoneGoodsVirtualData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.frame.contract.product.WjbLifePaymentContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.List;

import rx.Observable;

/**
 * <pre>
 *     如果要捕获异常请处理在 Subscriber{@link #onError(Throwable e)}
 * </pre>
 */
public class WjbLifePaymentModel implements WjbLifePaymentContract.Model {
    /**
     * 查询手机虚拟商品列表
     *
     * @param object
     * @return
     */
    @Override
    public Observable<ResponseData<QueryPhoneGoodsVirtualData>> getQueryTelSuccess(QueryPhoneGoodsVirtualData object) {
        // Calls the service's queryPhoneGoodsVirtualList; the same QueryPhoneGoodsVirtualData type
        // is both query and result.
        return RetrofitClient
                .getInstance()
                .service
                .queryPhoneGoodsVirtualList(WjbUtils.makeRequestBody(object));
    }

    /**
     * 虚拟商品订单创建
     *
     * @param object
     * @return
     */
    @Override
    public Observable<ResponseData<WjbPayOrderResultData>> createOrderVirtual(CreateOrderVirtualData object) {
        // Creating a virtual order resolves to WjbPayOrderResultData, not the WjbCreateOrderData
        // the goods models get back.
        return RetrofitClient
                .getInstance()
                .service
                .createOrderVirtual(WjbUtils.makeRequestBody(object));
    }

    /**
     * 获取当前应用配置
     *
     * @param wjbIdData
     * @return
     */
    @Override
    public Observable<ResponseData<String>> getSystemConfig(WjbIdData wjbIdData) {
        // The id in WjbIdData selects which configuration comes back, and the value arrives as a
        // String.
        return RetrofitClient
                .getInstance()
                .service
                .getSystemConfig(WjbUtils.makeRequestBody(wjbIdData));
    }

    /**
     * 返回手机充值优惠券
     *
     * @return
     */
    @Override
    public Observable<ResponseData<List<WjbOrderCouponsData>>> queryPhoneCoupons() {
        // The only call here without a request body; the service method takes no argument.
        return RetrofitClient
                .getInstance()
                .service
                .queryPhoneCoupons();
    }
}
