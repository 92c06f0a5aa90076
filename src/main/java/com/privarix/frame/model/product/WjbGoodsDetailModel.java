/*
 * Gathers the requests a goods detail screen makes into one stateless model. It loads the goods,
 * favorites and unfavorites them, and adds them to the cart. It also creates immediate-buy and
 * group orders, claims a coupon, pages and likes comments, and checks the activity period, the
 * WeChat binding and group goods. Each method passes its single argument to
 * WjbUtils.makeRequestBody and returns the Observable from the shared Retrofit service without
 * subscribing, so timing, threading and failures belong to the caller's Subscriber. No method
 * calls another, so any order, such as checking before ordering, is up to the caller.
 */
package com.privarix.frame.model.product;

import com.privarix.entity.collect.WjbCollectData;
import com.privarix.entity.comment.WjbCommentData;
import com.privarix.entity.comment.WjbCommentFavourParam;
import com.privarix.entity.comment.WjbQueryCommentParam;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckGroupData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbGoodsDetailContract;
import com.privarix.net.ResponseData;
import com.privarix.net.RetrofitClient;
import com.privarix.utils.WjbUtils;

import java.util.Map;

import rx.Observable;

/**
 * <pre>
 *     如果要捕获异常请处理在 Subscriber{@link #onError(Throwable e)}
 * </pre>
 */
public class WjbGoodsDetailModel implements WjbGoodsDetailContract.Model {
    /**
     * 商品详情
     *
     * @param wjbIdData
     * @return
     */
    @Override
    public Observable<ResponseData<WjbGoodsData>> getGoodsDetail(WjbIdData wjbIdData) {
        // The same WjbIdData type also carries the id for receiveUserCoupons; here it identifies
        // the goods.
        return RetrofitClient
                .getInstance()
                .service
                .getGoodsDetail(WjbUtils.makeRequestBody(wjbIdData));
    }

    /**
     * 商品收藏
     *
     * @param wjbCollectData
     * @return
     */
    @Override
    public Observable<ResponseData<String>> collectGoods(WjbCollectData wjbCollectData) {
        // Favoriting and unfavoriting send the same WjbCollectData shape and differ only in the
        // service method they call.
        return RetrofitClient
                .getInstance()
                .service
                .collectGoods(WjbUtils.makeRequestBody(wjbCollectData));
    }

    /**
     * 商品取消收藏
     *
     * @param wjbCollectData
     * @return
     */
    @Override
    public Observable<ResponseData<String>> cleanCollectGoods(WjbCollectData wjbCollectData) {
        // The object must identify the same goods it was favorited with, since it is sent
        // unchanged.
        return RetrofitClient
                .getInstance()
                .service
                .cleanCollectGoods(WjbUtils.makeRequestBody(wjbCollectData));
    }

    /**
     * 加入购物车
     *
     * @param wjbShopCarData
     * @return
     */
    @Override
    public Observable<ResponseData<String>> addToShopCar(WjbShopCarData wjbShopCarData) {
        // The cart entry is sent whole; only a String result comes back.
        return RetrofitClient
                .getInstance()
                .service
                .addToShopCar(WjbUtils.makeRequestBody(wjbShopCarData));
    }

    /**
     * 立即购买订单
     *
     * @param wjbCreateOrderData
     * @return
     */
    @Override
    public Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> wjbCreateOrderData) {
        // Unlike createGroupOrder, the immediate-buy order takes a list, so even one item must be
        // wrapped in WjbListParam.
        return RetrofitClient
                .getInstance()
                .service
                .createOrder(WjbUtils.makeRequestBody(wjbCreateOrderData));
    }

    /**
     * 创建拼团订单
     *
     * @param wjbShopCarData
     * @return
     */
    @Override
    public Observable<ResponseData<WjbCreateOrderData>> createGroupOrder(WjbShopCarData wjbShopCarData) {
        // A group order takes a single cart entry rather than a list.
        return RetrofitClient
                .getInstance()
                .service
                .createGroupOrder(WjbUtils.makeRequestBody(wjbShopCarData));
    }

    /**
     * 领取优惠券
     *
     * @param wjbIdData
     * @return
     */
    @Override
    public Observable<ResponseData<WjbUserCouponsResultData>> receiveUserCoupons(WjbIdData wjbIdData) {
        // Resolves to WjbUserCouponsResultData, not the plain String the favorite, cart and like
        // calls get.
        return RetrofitClient
                .getInstance()
                .service
                .receiveUserCoupons(WjbUtils.makeRequestBody(wjbIdData));
    }

    /**
     * 查询商品评论
     *
     * @param wjbQueryCommentParam
     * @return
     */
    @Override
    public Observable<ResponseData<WjbPageDto<WjbCommentData>>> queryCommentTopic(WjbQueryCommentParam wjbQueryCommentParam) {
        // Paging and filter fields all travel inside WjbQueryCommentParam; the result is a page of
        // WjbCommentData.
        return RetrofitClient
                .getInstance()
                .service
                .queryCommentTopic(WjbUtils.makeRequestBody(wjbQueryCommentParam));
    }

    /**
     * 评论点赞
     *
     * @param wjbCommentFavourParam
     * @return
     */
    @Override
    public Observable<ResponseData<String>> setCommentFavour(WjbCommentFavourParam wjbCommentFavourParam) {
        // The like request carries its details in WjbCommentFavourParam and yields only a String,
        // with no comment data returned.
        return RetrofitClient
                .getInstance()
                .service
                .setCommentFavour(WjbUtils.makeRequestBody(wjbCommentFavourParam));
    }

    /**
     * 活动检测周期
     *
     * @param paramWjbList
     * @return
     */
    @Override
    public Observable<ResponseData<WjbCheckPeriodData>> queryMaxPeriod(WjbListParam<WjbShopCarData> paramWjbList) {
        // Takes the same list-of-cart-entries parameter that createOrder takes.
        return RetrofitClient
                .getInstance()
                .service
                .queryMaxPeriod(WjbUtils.makeRequestBody(paramWjbList));
    }

    /**
     * 查询微信绑定
     *
     * @param param
     * @return
     */
    @Override
    public Observable<ResponseData<String>> queryWechatBinding(Map<String, String> param) {
        // The only method that takes a raw Map, so its keys and values go into the body exactly as
        // the caller put them, with no entity class fixing the fields.
        return RetrofitClient
                .getInstance()
                .service
                .queryWechatBinding(WjbUtils.makeRequestBody(param));
    }

    /**
     * 检测拼团商品
     *
     * @param wjbCheckGroupData
     * @return
     */
    @Override
    public Observable<ResponseData<String>> chekGroup(WjbCheckGroupData wjbCheckGroupData) {
        // Group goods are checked with a WjbCheckGroupData body and a String result. This model
        // never chains the check to createGroupOrder itself.
        return RetrofitClient
                .getInstance()
                .service
                .chekGroup(WjbUtils.makeRequestBody(wjbCheckGroupData));
    }
}
