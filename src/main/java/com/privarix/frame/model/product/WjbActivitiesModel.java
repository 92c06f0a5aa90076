/*
 * Forwards an activity screen's requests to the shared Retrofit service. Each method wraps its
 * argument with WjbUtils.makeRequestBody and returns the service's Observable as it is. Nothing
 * here keeps state or catches errors, so failures reach the caller's Subscriber. The period check
 * and order creation take the same list of cart entries, while participation sends a single
 * activity record.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.order.WjbActivityData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbActivitiesContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

/**
 * <pre>
 *
 * 如果要捕获异常请处理在 Subscriber{@link #onError(Throwable e)}
 *
 * </pre>
 */
public class WjbActivitiesModel implements WjbActivitiesContract.Model {
    /**
     * 活动检测周期
     *
     * @param paramWjbList
     * @return
     */
    @Override
    public Observable<ResponseData<WjbCheckPeriodData>> queryMaxPeriod(WjbListParam<WjbShopCarData> paramWjbList) {
        // No check on the list here; an empty or null list reaches makeRequestBody unchanged.
        return RetrofitClient
                .getInstance()
                .service
                .queryMaxPeriod(WjbUtils.makeRequestBody(paramWjbList));
    }

    /**
     * 活动立即购买订单创建
     *
     * @param paramWjbList
     * @return
     */
    @Override
    public Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> paramWjbList) {
        // Takes the same WjbListParam of cart entries as queryMaxPeriod and adds nothing to it.
        return RetrofitClient
                .getInstance()
                .service
                .createOrder(WjbUtils.makeRequestBody(paramWjbList));
    }

    /**
     * 立即参与订单
     *
     * @param wjbShopCarData
     * @return
     */
    @Override
    public Observable<ResponseData<WjbCreateOrderData>> participate(WjbActivityData wjbShopCarData) {
        // The activity record becomes the whole body, with no fields added here.
        return RetrofitClient
                .getInstance()
                .service
                .participate(WjbUtils.makeRequestBody(wjbShopCarData));
    }
}
