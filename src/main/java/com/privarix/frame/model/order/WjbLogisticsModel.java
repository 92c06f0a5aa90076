/*
 * Backs the logistics screen with a tracking lookup plus two product list requests, plain and
 * pushed, that reuse the service methods the home screen calls. Each method wraps its parameter
 * through WjbUtils.makeRequestBody and returns the service Observable from
 * RetrofitClient.getInstance() without subscribing.
 */
package com.privarix.frame.model.order;

import com.privarix.entity.order.WjbLogisticsData;
import com.privarix.entity.order.WjbLogisticsParam;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.frame.contract.order.WjbLogisticsContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

public class WjbLogisticsModel implements WjbLogisticsContract.Model {

    /**
     * Unlike WjbHomeModel.getGoodsListFromC, which builds its WjbPageParam from two ints, this
     * version takes one already prepared by the caller.
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsListFromC(WjbPageParam data) {
        return RetrofitClient.getInstance().service.getGoodsListFromC(WjbUtils.makeRequestBody(data));
    }

    @Override
    public Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsStrongPush(WjbPageParam data) {
        return RetrofitClient.getInstance().service.getGoodsStrongPush(WjbUtils.makeRequestBody(data));
    }

    @Override
    public Observable<ResponseData<WjbLogisticsData>> getLogistics(WjbLogisticsParam data) {
        return RetrofitClient.getInstance().service.getLogistics(WjbUtils.makeRequestBody(data));
    }
}
