/*
 * Supports a same-style goods screen: listing goods that share a code, paging a goods list and
 * adding an item to the cart. Each method sends the caller's object through
 * WjbUtils.makeRequestBody to the shared Retrofit service. The code lookup returns a plain List of
 * WjbGoodsDetailData, while getGoodsList returns a WjbPageDto of WjbGoodsData built from a
 * WjbGoodsData query.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.product.WjbGoodsSpecData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbLookSameProductContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.List;

import rx.Observable;

/**
 * <pre>
 *
 * 如果要捕获异常请处理在 Subscriber{@link #onError(Throwable e)}
 *
 * </pre>
 */
public class WjbLookSameProductModel implements WjbLookSameProductContract.Model {
    /**
     * 按编码查看商品的同款
     *
     * @param wjbGoodsSpecData
     * @return
     */
    @Override
    public Observable<ResponseData<List<WjbGoodsDetailData>>> getGoodsListByCode(WjbGoodsSpecData wjbGoodsSpecData) {
        // The match is keyed on what WjbGoodsSpecData holds, and the whole list comes back at
        // once, with no page wrapper.
        return RetrofitClient
                .getInstance()
                .service
                .getGoodsListByCode(WjbUtils.makeRequestBody(wjbGoodsSpecData));
    }

    /**
     * 加入购物车
     *
     * @param wjbShopCarData
     * @return
     */
    @Override
    public Observable<ResponseData<String>> addToShopCar(WjbShopCarData wjbShopCarData) {
        // The cart entry is sent as is; only a String result is returned.
        return RetrofitClient
                .getInstance()
                .service
                .addToShopCar(WjbUtils.makeRequestBody(wjbShopCarData));
    }

    /**
     * 查看商品的同款列表
     *
     * @param wjbGoodsData
     * @return
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbGoodsData>>> getGoodsList(WjbGoodsData wjbGoodsData) {
        // The query is a WjbGoodsData, the same type as the items on the returned page.
        return RetrofitClient
                .getInstance()
                .service
                .getGoodsList(WjbUtils.makeRequestBody(wjbGoodsData));
    }
}
