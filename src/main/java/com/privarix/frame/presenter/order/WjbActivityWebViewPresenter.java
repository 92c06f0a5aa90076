/*
 * Drives ordering from the activity web view page. Four requests (quickOrder, createOrder,
 * createGroupOrder and participate) each send a different input shape, yet all expect a
 * WjbCreateOrderData back. Each reports through its own view method, so the view knows which path
 * succeeded, and getSystemConfig fetches a String setting. Every request is registered with
 * mRxManager through addIoSubscriber, all failures go to mView.showErrorMsg as message text, and
 * the isCache flag is ignored.
 */
package com.privarix.frame.presenter.order;

import com.privarix.entity.order.WjbActivityData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbQuickCreateOrderParam;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.order.WjbActivityWebViewContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbActivityWebViewPresenter extends WjbActivityWebViewContract.Presenter {

    /**
     * Takes WjbQuickCreateOrderParam items wrapped in a WjbListParam and passes the wrapper to the
     * model unchanged; the created order comes back to quickOrderSuccess.
     */
    @Override
    public void quickOrder(WjbListParam<WjbQuickCreateOrderParam> createOrderParam) {
        mRxManager.addIoSubscriber(mModel.quickOrder(createOrderParam),
                new ApiSubscriber<>(new ResponseCallback<WjbCreateOrderData>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbCreateOrderData data) {

                        mView.quickOrderSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Builds an order from WjbShopCarData entries wrapped in a WjbListParam; it differs from
     * quickOrder only in the item type and the view callback, createOrderSuccess.
     */
    @Override
    public void createOrder(WjbListParam<WjbShopCarData> shopCarParam) {
        mRxManager.addIoSubscriber(mModel.createOrder(shopCarParam),
                new ApiSubscriber<>(new ResponseCallback<WjbCreateOrderData>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbCreateOrderData data) {

                        mView.createOrderSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Takes a single WjbShopCarData rather than a wrapped list, and reports the resulting
     * WjbCreateOrderData to createGroupOrderSuccess.
     */
    @Override
    public void createGroupOrder(WjbShopCarData shopCarData) {
        mRxManager.addIoSubscriber(mModel.createGroupOrder(shopCarData),
                new ApiSubscriber<>(new ResponseCallback<WjbCreateOrderData>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbCreateOrderData data) {

                        mView.createGroupOrderSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Sends the WjbActivityData as is; the reply is still parsed as WjbCreateOrderData and passed
     * to participateSuccess, so the view receives an order result here as well.
     */
    @Override
    public void participate(WjbActivityData activityData) {
        mRxManager.addIoSubscriber(mModel.participate(activityData),
                new ApiSubscriber<>(new ResponseCallback<WjbCreateOrderData>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbCreateOrderData data) {

                        mView.participateSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Same String setting lookup as in the other presenters, delivered unparsed to
     * getSystemConfigSuccess.
     */
    @Override
    public void getSystemConfig(WjbIdData wjbIdData) {
        mRxManager.addIoSubscriber(mModel.getSystemConfig(wjbIdData),
                new ApiSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(boolean isCache, String data) {

                        mView.getSystemConfigSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }
}
