/*
 * Serves the life payment screen with four model requests: a phone goods query, virtual order
 * creation, a system config lookup and a phone coupon list. Each is registered on mRxManager with
 * an ApiSubscriber, and its callback sends the reply to the matching mView method or the failure
 * message to showErrorMsg. No callback reads the isFromNet or isLoadCache flag.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.order.WjbOrderCouponsData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.recharge.CreateOrderVirtualData;
import com.privarix.entity.recharge.QueryPhoneGoodsVirtualData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.frame.contract.product.WjbLifePaymentContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

import java.util.List;

public class WjbLifePaymentPresenter extends WjbLifePaymentContract.Presenter {
    /**
     * Sends data to mModel.getQueryTelSuccess and receives the same type,
     * QueryPhoneGoodsVirtualData, which goes to the view's getQueryTelSuccess; the request and the
     * view result share one name.
     */
    @Override
    public void getQueryTelSuccess(QueryPhoneGoodsVirtualData data) {
        mRxManager.addIoSubscriber(mModel.getQueryTelSuccess(data),
                new ApiSubscriber<>(new ResponseCallback<QueryPhoneGoodsVirtualData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, QueryPhoneGoodsVirtualData responseData) {
                        mView.getQueryTelSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Calls mModel.createOrderVirtual, not a model method named after this one. The reply is a
     * WjbPayOrderResultData and is passed to mView.getCreateVirtual.
     */
    @Override
    public void getCreateVirtual(CreateOrderVirtualData data) {
        mRxManager.addIoSubscriber(mModel.createOrderVirtual(data),
                new ApiSubscriber<>(new ResponseCallback<WjbPayOrderResultData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, WjbPayOrderResultData responseData) {
                        mView.getCreateVirtual(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * The config comes back as a raw String and goes to the view unparsed, so any decoding happens
     * in the view.
     */
    @Override
    public void getSystemConfig(WjbIdData data) {
        mRxManager.addIoSubscriber(mModel.getSystemConfig(data),
                new ApiSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(boolean isFromNet, String responseData) {
                        mView.getSystemConfigSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Takes no argument, and the coupon list is forwarded whole, so an empty list reaches the view
     * as a success, not an error.
     */
    @Override
    public void queryPhoneCoupons() {
        mRxManager.addIoSubscriber(mModel.queryPhoneCoupons(),
                new ApiSubscriber<>(new ResponseCallback<List<WjbOrderCouponsData>>() {
                    @Override
                    public void onSuccess(boolean isFromNet, List<WjbOrderCouponsData> responseData) {
                        mView.queryPhoneCouponsSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }
}
