/*
 * Backs the business detail screen with six calls to the shared service: business detail, goods
 * list, adverts, collecting goods, removing collected goods and receiving coupons. Each method
 * passes a caller-supplied object through WjbUtils.makeRequestBody and returns the Observable
 * without subscribing. Only getAdvertByOwner changes its argument before sending it.
 */
package com.privarix.frame.model.store;

import com.privarix.WjbConstants;
import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.collect.WjbCollectData;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.store.WjbBusinessDetailData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbBusinessDetailContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.List;

import rx.Observable;

public class WjbBusinessDetailModel implements WjbBusinessDetailContract.Model {

    @Override
    public Observable<ResponseData<WjbBusinessDetailData>> getBusinessDetail(WjbIdData idData) {
        return RetrofitClient.getInstance().service
                .getBusinessDetail(WjbUtils.makeRequestBody(idData));
    }

    @Override
    public Observable<ResponseData<WjbPageDto<WjbGoodsData>>> getGoodsList(WjbGoodsData goodsData) {
        return RetrofitClient.getInstance().service
                .getGoodsList(WjbUtils.makeRequestBody(goodsData));
    }

    @Override
    public Observable<ResponseData<List<WjbHomeAdvertData>>> getAdvertByOwner(WjbHomeAdvertData homeData) {
        // This changes the caller's object, overwriting its owner with OWNER_BUSINESS before the
        // body is built. Any owner set earlier is lost, and the new value is still on the object
        // after return.
        homeData.setOwner(WjbConstants.OWNER_BUSINESS);
        return RetrofitClient.getInstance().service
                .getAdvertByOwner(WjbUtils.makeRequestBody(homeData));
    }

    @Override
    public Observable<ResponseData<String>> collectGoods(WjbCollectData collectData) {
        return RetrofitClient.getInstance().service
                .collectGoods(WjbUtils.makeRequestBody(collectData));
    }

    /**
     * It takes the same WjbCollectData shape as collectGoods, so one object can drive both the
     * collect and the clean call.
     */
    @Override
    public Observable<ResponseData<String>> cleanCollectGoods(WjbCollectData collectData) {
        return RetrofitClient.getInstance().service
                .cleanCollectGoods(WjbUtils.makeRequestBody(collectData));
    }

    @Override
    public Observable<ResponseData<WjbUserCouponsResultData>> receiveUserCoupons(WjbIdData idData) {
        return RetrofitClient.getInstance().service
                .receiveUserCoupons(WjbUtils.makeRequestBody(idData));
    }
}
