/*
 * Wires the product detail screen to its model: each method passes its argument to the matching
 * mModel request, registers that request with mRxManager through an ApiSubscriber wrapping a
 * ResponseCallback, and routes the outcome back to mView. Every method is void, so the view hears
 * back only through these callbacks, never through a return value. mModel, mView and mRxManager
 * are inherited from WjbGoodsDetailContract.Presenter and are shared by all the requests. No
 * callback reads the isFromNet or isLoadCache flags. Most failures end in mView.showErrorMsg with
 * the text message; queryWechatBinding and chekGroup are the two that route some failures
 * elsewhere.
 */
package com.privarix.frame.presenter.product;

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
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

import java.util.Map;

public class WjbGoodsDetailPresenter extends WjbGoodsDetailContract.Presenter {
    /**
     * Loads one product for the id held in wjbIdData and hands the WjbGoodsData to the view
     * unchanged. Unlike most methods here, it overrides both failure overloads. The String one
     * shows the message text. The ResponseData one first runs the ResponseCallback default and
     * then passes the whole ResponseData to the view's showErrorMsg overload.
     */
    @Override
    public void getGoodsDetail(WjbIdData wjbIdData) {
        mRxManager.addIoSubscriber(mModel.getGoodsDetail(wjbIdData),
                new ApiSubscriber<>(new ResponseCallback<WjbGoodsData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, WjbGoodsData responseData) {
                        mView.getGoodsDetailSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }

                    // Calling super first keeps whatever the base ResponseCallback does with a
                    // failed response before the view is told; removing it would skip that
                    // handling for this request.
                    @Override
                    public void onFailure(boolean b, ResponseData responseData) {
                        super.onFailure(b, responseData);
                        mView.showErrorMsg(responseData);
                    }
                }));
    }

    /**
     * Forwards the raw ResponseData on success, leaving the view to read any status from it. Only
     * the String failure overload is overridden, so a failure that carries a ResponseData is left
     * to the ResponseCallback default.
     */
    @Override
    public void collectGoods(WjbCollectData wjbCollectData) {
        mRxManager.addIoSubscriber(mModel.collectGoods(wjbCollectData),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, ResponseData responseData) {
                        mView.collectGoodsSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Same shape as collectGoods, but calls mModel.cleanCollectGoods and reports through
     * cleanCollectGoodsSuccess, with the same String-only error path.
     */
    @Override
    public void cleanCollectGoods(WjbCollectData wjbCollectData) {
        mRxManager.addIoSubscriber(mModel.cleanCollectGoods(wjbCollectData),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, ResponseData responseData) {
                        mView.cleanCollectGoodsSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Posts a single WjbShopCarData to the model. WjbGoodsListPresenter has an identical method,
     * so if the two screens should report cart additions alike, a change here needs matching
     * there.
     */
    @Override
    public void addToShopCar(WjbShopCarData wjbShopCarData) {
        mRxManager.addIoSubscriber(mModel.addToShopCar(wjbShopCarData),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, ResponseData responseData) {
                        mView.addToShopCarSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Takes the items wrapped in a WjbListParam, so several cart entries travel in one request,
     * while createGroupOrder below takes a single WjbShopCarData. Both deliver a
     * WjbCreateOrderData to their own view method.
     */
    @Override
    public void createOrder(WjbListParam<WjbShopCarData> wjbShopCarData) {
        mRxManager.addIoSubscriber(mModel.createOrder(wjbShopCarData),
                new ApiSubscriber<>(new ResponseCallback<WjbCreateOrderData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, WjbCreateOrderData responseData) {
                        mView.createOrderSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    @Override
    public void createGroupOrder(WjbShopCarData wjbShopCarData) {
        mRxManager.addIoSubscriber(mModel.createGroupOrder(wjbShopCarData),
                new ApiSubscriber<>(new ResponseCallback<WjbCreateOrderData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, WjbCreateOrderData responseData) {
                        mView.createGroupOrderSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * The WjbUserCouponsResultData reply goes to the view as is; only the String failure overload
     * is handled here.
     */
    @Override
    public void receiveUserCoupons(WjbIdData wjbIdData) {
        mRxManager.addIoSubscriber(mModel.receiveUserCoupons(wjbIdData),
                new ApiSubscriber<>(new ResponseCallback<WjbUserCouponsResultData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, WjbUserCouponsResultData responseData) {
                        mView.receiveUserCouponsSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));

    }

    /**
     * Any paging values travel inside WjbQueryCommentParam, and the reply page, a WjbPageDto of
     * WjbCommentData, is passed on unchanged, so the view must build the params for the next page
     * itself.
     */
    @Override
    public void queryCommentTopic(WjbQueryCommentParam wjbQueryCommentParam) {
        mRxManager.addIoSubscriber(mModel.queryCommentTopic(wjbQueryCommentParam),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbCommentData>>() {
                    @Override
                    public void onSuccess(boolean isFromNet, WjbPageDto<WjbCommentData> responseData) {
                        mView.queryCommentTopicSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * The reply body is dropped and the view only learns that the call succeeded, so it must
     * already know which comment the request was about.
     */
    @Override
    public void setCommentFavour(WjbCommentFavourParam wjbCommentFavourParam) {
        mRxManager.addIoSubscriber(mModel.setCommentFavour(wjbCommentFavourParam),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, ResponseData responseData) {
                        mView.setCommentFavourSuccess();
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Uses the same WjbListParam input as createOrder; the WjbCheckPeriodData reply goes straight
     * to the view without any check here.
     */
    @Override
    public void queryMaxPeriod(WjbListParam<WjbShopCarData> wjbShopCarData) {
        mRxManager.addIoSubscriber(mModel.queryMaxPeriod(wjbShopCarData),
                new ApiSubscriber<>(new ResponseCallback<WjbCheckPeriodData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, WjbCheckPeriodData responseData) {
                        mView.queryMaxPeriodSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * A failure here is not shown as an error: the message is dropped and the view gets
     * queryWechatBindingFail, leaving the view to decide what to do. The params map is handed to
     * the model untouched.
     */
    @Override
    public void queryWechatBinding(Map<String, String> params) {
        mRxManager.addIoSubscriber(mModel.queryWechatBinding(params),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, ResponseData responseData) {
                        mView.queryWechatBindingSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.queryWechatBindingFail();
                    }
                }));
    }

    /**
     * The two failure overloads go to different view calls. A plain message goes to showErrorMsg,
     * while a failed ResponseData has its message shown through alertErrorMsg. Unlike
     * getGoodsDetail, this ResponseData override does not call super, so the base ResponseCallback
     * handling is skipped for this request.
     */
    @Override
    public void chekGroup(WjbCheckGroupData wjbCheckGroupData) {
        mRxManager.addIoSubscriber(mModel.chekGroup(wjbCheckGroupData),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, ResponseData responseData) {
                        mView.chekGroupSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, ResponseData data) {
                        mView.alertErrorMsg(data.getMessage());
                    }
                }));
    }
}
