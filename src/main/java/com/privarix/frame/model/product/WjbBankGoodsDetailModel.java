/*
 * Backs a bank goods detail screen with requests to the shared Retrofit service. It can fetch a
 * goods detail by id, fetch an alliance channel goods detail, check the activity period, create an
 * immediate-buy order and add to the cart. Every method hands one object to
 * WjbUtils.makeRequestBody and returns the service's Observable without subscribing. Only
 * getBankGoodsDetail builds its body itself, by putting the id into a new WjbBankGoodsData. No
 * state is kept between calls.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbBankGoodsData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbBankGoodsDetailContract;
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
public class WjbBankGoodsDetailModel implements WjbBankGoodsDetailContract.Model {

    /**
     * 商品详情
     *
     * @param goodsId
     * @return
     */
    @Override
    public Observable<ResponseData<WjbBankGoodsData>> getBankGoodsDetail(String goodsId) {
        // A fresh object carries only the id; every other field goes out at whatever the entity's
        // defaults are.
        WjbBankGoodsData wjbBankGoodsData = new WjbBankGoodsData();
        // The same entity type is both the request and the response payload here.
        wjbBankGoodsData.setId(goodsId);
        return RetrofitClient
                .getInstance()
                .service
                .getBankGoodsDetail(WjbUtils.makeRequestBody(wjbBankGoodsData));
    }

    /**
     * 立即购买订单的创建
     *
     * @param paramWjbList
     * @return
     */
    @Override
    public Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> paramWjbList) {
        // The caller's list of cart entries is sent whole, with no count or null check.
        return RetrofitClient
                .getInstance()
                .service
                .createOrder(WjbUtils.makeRequestBody(paramWjbList));
    }

    /**
     * 加入购物车
     *
     * @param wjbShopCarData
     * @return
     */
    @Override
    public Observable<ResponseData<String>> addToShopCar(WjbShopCarData wjbShopCarData) {
        // The caller's WjbShopCarData is the whole body; only the String result comes back.
        return RetrofitClient
                .getInstance()
                .service
                .addToShopCar(WjbUtils.makeRequestBody(wjbShopCarData));
    }

    /**
     * 活动检测周期
     *
     * @param paramWjbList
     * @return
     */
    @Override
    public Observable<ResponseData<WjbCheckPeriodData>> queryMaxPeriod(WjbListParam<WjbShopCarData> paramWjbList) {
        // Takes the same list-of-cart-entries parameter as createOrder and, like it, adds nothing
        // to the body.
        return RetrofitClient
                .getInstance()
                .service
                .queryMaxPeriod(WjbUtils.makeRequestBody(paramWjbList));
    }

    /**
     * 联盟商品详情
     *
     * @param goodsDetailData
     * @return
     */
    @Override
    public Observable<ResponseData<WjbBankGoodsData>> getChannelGoodsDetail(WjbGoodsDetailData goodsDetailData) {
        // Both detail methods resolve to WjbBankGoodsData. This one sends the caller's
        // WjbGoodsDetailData whole instead of an object holding only an id.
        return RetrofitClient
                .getInstance()
                .service
                .getChannelGoodsDetail(WjbUtils.makeRequestBody(goodsDetailData));
    }
}
