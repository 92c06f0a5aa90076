/*
 * Backs a home search screen: searching goods, searching alliance channel goods, checking the
 * activity period and creating an immediate-buy order. Each method wraps the caller's object with
 * WjbUtils.makeRequestBody and returns the shared Retrofit service's Observable. Both searches
 * take the same WjbHomeSearchData, but the plain search resolves to a paged WjbPageDto and the
 * channel search to a bare List.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.system.WjbHomeSearchData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbHomeSearchGoodsContract;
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
public class WjbHomeSearchGoodsModel implements WjbHomeSearchGoodsContract.Model {
    /**
     * 查询商品
     *
     * @param wjbHomeSearchData
     * @return
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbGoodsDetailData>>> getGoodsHomeSearch(WjbHomeSearchData wjbHomeSearchData) {
        // Keyword, paging and any filters all come from the caller's WjbHomeSearchData, which is
        // sent unchanged.
        return RetrofitClient
                .getInstance()
                .service
                .getGoodsHomeSearch(WjbUtils.makeRequestBody(wjbHomeSearchData));
    }

    /**
     * 查询联盟商品
     *
     * @param wjbHomeSearchData
     * @return
     */
    @Override
    public Observable<ResponseData<List<WjbGoodsDetailData>>> queryChannelGoodsList(WjbHomeSearchData wjbHomeSearchData) {
        // The result is a plain List of WjbGoodsDetailData rather than a WjbPageDto, so no page
        // metadata comes back.
        return RetrofitClient
                .getInstance()
                .service
                .queryChannelGoodsList(WjbUtils.makeRequestBody(wjbHomeSearchData));
    }

    /**
     * 活动检测周期
     *
     * @param paramWjbList
     * @return
     */
    @Override
    public Observable<ResponseData<WjbCheckPeriodData>> queryMaxPeriod(WjbListParam<WjbShopCarData> paramWjbList) {
        // Period check and order creation here take the same WjbListParam of cart entries.
        return RetrofitClient
                .getInstance()
                .service
                .queryMaxPeriod(WjbUtils.makeRequestBody(paramWjbList));
    }

    /**
     * 立即购买订单创建
     *
     * @param paramWjbList
     * @return
     */
    @Override
    public Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> paramWjbList) {
        // Sends the list of cart entries unchanged, as in the other product models.
        return RetrofitClient
                .getInstance()
                .service
                .createOrder(WjbUtils.makeRequestBody(paramWjbList));
    }
}
