/*
 * Loads and acts on one business's detail screen: the business record, its goods page and its
 * adverts, plus favouriting goods, unfavouriting them and claiming a coupon. Every method follows
 * one pattern. It builds the request from the inherited model with the given value object,
 * registers it with the inherited Rx manager, and routes the reply through an
 * ApiSubscriber-wrapped callback. Each success has its own view method carrying the payload, while
 * all six failure paths share showErrorMsg with the returned message. The class keeps no fields of
 * its own, so each call starts a separate request and nothing here orders or deduplicates them.
 */
package com.privarix.frame.presenter.store;

import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.collect.WjbCollectData;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.store.WjbBusinessDetailData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbBusinessDetailContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

import java.util.List;

public class WjbBusinessDetailPresenter extends WjbBusinessDetailContract.Presenter {
    /**
     * The WjbIdData is passed to the model unchanged; nothing here checks it for null or validates
     * the id.
     */
    @Override
    public void getBusinessDetail(WjbIdData vo) {
        mRxManager.addIoSubscriber(
                mModel.getBusinessDetail(vo),
                new ApiSubscriber<>(new ResponseCallback<WjbBusinessDetailData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, WjbBusinessDetailData data) {
                        mView.getBusinessDetailSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    /**
     * The same WjbGoodsData type serves both as the query and as the element type of the returned
     * page. Filter and paging values therefore travel inside a goods object.
     */
    @Override
    public void getGoodsList(WjbGoodsData vo) {
        mRxManager.addIoSubscriber(
                mModel.getGoodsList(vo),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbGoodsData>>() {
                    @Override
                    public void onSuccess(boolean isSuccess, WjbPageDto<WjbGoodsData> data) {
                        mView.getGoodsListSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    /**
     * Adverts are queried with a WjbHomeAdvertData and come back as a list of the same type, which
     * goes to getAdvertSuccess as received.
     */
    @Override
    public void getAdvertByOwner(WjbHomeAdvertData vo) {
        mRxManager.addIoSubscriber(
                mModel.getAdvertByOwner(vo),
                new ApiSubscriber<>(new ResponseCallback<List<WjbHomeAdvertData>>() {
                    @Override
                    public void onSuccess(boolean isSuccess, List<WjbHomeAdvertData> data) {
                        mView.getAdvertSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    /**
     * collectGoods and cleanCollectGoods take the same WjbCollectData and differ only in the model
     * call and the view method. The view gets the raw ResponseData rather than a typed result, so
     * it decides what to show after the change.
     */
    @Override
    public void collectGoods(WjbCollectData vo) {
        mRxManager.addIoSubscriber(
                mModel.collectGoods(vo),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData data) {
                        mView.collectGoodsSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    @Override
    public void cleanCollectGoods(WjbCollectData vo) {
        mRxManager.addIoSubscriber(
                mModel.cleanCollectGoods(vo),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData data) {
                        mView.cleanCollectGoodsSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    /**
     * The coupon to claim is named by a WjbIdData, and the success path hands the typed
     * WjbUserCouponsResultData to receiveUserCouponsSuccess.
     */
    @Override
    public void receiveUserCoupons(WjbIdData vo) {
        mRxManager.addIoSubscriber(
                mModel.receiveUserCoupons(vo),
                new ApiSubscriber<>(new ResponseCallback<WjbUserCouponsResultData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, WjbUserCouponsResultData data) {
                        mView.receiveUserCouponsSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }
}
