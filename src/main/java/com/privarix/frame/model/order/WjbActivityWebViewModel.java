/*
 * Provides the orders started from the activity web page: quick ordering, cart ordering, group
 * ordering, joining an activity, and reading system config. Each method wraps its parameter with
 * WjbUtils.makeRequestBody, calls the matching method on RetrofitClient.getInstance().service, and
 * returns the Observable untouched. Four of the five yield ResponseData<WjbCreateOrderData>, so
 * the caller can handle their results the same way.
 */
package com.privarix.frame.model.order;

import com.privarix.entity.order.WjbActivityData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbQuickCreateOrderParam;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.order.WjbActivityWebViewContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbActivityWebViewModel implements WjbActivityWebViewContract.Model {

    @Override
    public Observable<ResponseData<WjbCreateOrderData>> quickOrder(WjbListParam<WjbQuickCreateOrderParam> param) {
        return RetrofitClient.getInstance().service.quickOrder(WjbUtils.makeRequestBody(param));
    }

    /**
     * createOrder takes a list wrapper of cart items, whereas createGroupOrder below takes a
     * single WjbShopCarData with no list wrapper.
     */
    @Override
    public Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> param) {
        return RetrofitClient.getInstance().service.createOrder(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<WjbCreateOrderData>> createGroupOrder(WjbShopCarData param) {
        return RetrofitClient.getInstance().service.createGroupOrder(WjbUtils.makeRequestBody(param));
    }

    @Override
    public Observable<ResponseData<WjbCreateOrderData>> participate(WjbActivityData data) {
        return RetrofitClient.getInstance().service.participate(WjbUtils.makeRequestBody(data));
    }

    /**
     * 获取SystemConfig
     */
    @Override
    public Observable<ResponseData<String>> getSystemConfig(WjbIdData data) {
        return RetrofitClient.getInstance().service.getSystemConfig(WjbUtils.makeRequestBody(data));
    }

}
