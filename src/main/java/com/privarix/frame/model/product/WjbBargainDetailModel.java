/*
 * Serves a bargain goods detail screen through the shared Retrofit service: loading a bargain
 * goods detail, creating an immediate-buy order and saving a started bargain. The two single-id
 * methods each build a new WjbBargainGoodsData holding just one id and send it as the body. The
 * detail uses setId and the save uses setBargainActivitiesId. createOrder forwards the caller's
 * list as is, and every method returns the service Observable without subscribing.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbBargainGoodsData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbBargainDetailContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import rx.Observable;

/**
 * <pre>
 *     如果要捕获异常请处理在 Subscriber{@link #onError(Throwable e)}
 * </pre>
 */
public class WjbBargainDetailModel implements WjbBargainDetailContract.Model {

    /**
     * 砍价商品详情
     *
     * @param goodsId
     * @return
     */
    @Override
    public Observable<ResponseData<WjbBargainGoodsData>> getBargainGoodsDetail(String goodsId) {
        // Only the id is filled in; the same entity type also carries the response.
        WjbBargainGoodsData goodsData = new WjbBargainGoodsData();
        goodsData.setId(goodsId);
        return RetrofitClient
                .getInstance()
                .service
                .getBargainGoodsDetail(WjbUtils.makeRequestBody(goodsData));
    }

    /**
     * 立即购买订单的创建
     *
     * @param paramWjbList
     * @return
     */
    @Override
    public Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> paramWjbList) {
        // The list of cart entries is sent whole, with no check on its size.
        return RetrofitClient
                .getInstance()
                .service
                .createOrder(WjbUtils.makeRequestBody(paramWjbList));
    }

    /**
     * 保存发起砍价记录
     *
     * @param bargainActivitiesId
     * @return
     */
    @Override
    public Observable<ResponseData<WjbBargainGoodsData>> saveInitiativeBargain(String bargainActivitiesId) {
        // The id fills the bargain activity field rather than setId, so a goods id passed here
        // would land in that field.
        WjbBargainGoodsData goodsData = new WjbBargainGoodsData();
        goodsData.setBargainActivitiesId(bargainActivitiesId);
        return RetrofitClient
                .getInstance()
                .service
                .saveInitiativeBargain(WjbUtils.makeRequestBody(goodsData));
    }
}
