/*
 * Sends activity and cart requests to mModel through mRxManager and reports each outcome to mView.
 * queryMaxPeriod and createOrder take the same WjbListParam of WjbShopCarData, so one built list
 * can serve both calls; participate takes a single WjbActivityData instead. createOrder and
 * participate both yield a WjbCreateOrderData, but they report it through different view methods,
 * which lets the view tell the two paths apart.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.order.WjbActivityData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbActivitiesContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbActivitiesPresenter extends WjbActivitiesContract.Presenter{
    @Override
    public void queryMaxPeriod(WjbListParam<WjbShopCarData> data) {
        // The period result is passed on whole; no comparison against the cart list happens here.
        mRxManager.addIoSubscriber(mModel.queryMaxPeriod(data), new ApiSubscriber<WjbCheckPeriodData>(new ResponseCallback<WjbCheckPeriodData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbCheckPeriodData data) {
                mView.queryMaxPeriodSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void createOrder(WjbListParam<WjbShopCarData> data) {
        mRxManager.addIoSubscriber(mModel.createOrder(data), new ApiSubscriber<WjbCreateOrderData>(new ResponseCallback<WjbCreateOrderData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbCreateOrderData data) {
                mView.createOrderSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void participate(WjbActivityData data) {
        // A failed participate call shows the model's message and calls no success method.
        mRxManager.addIoSubscriber(mModel.participate(data), new ApiSubscriber<WjbCreateOrderData>(new ResponseCallback<WjbCreateOrderData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbCreateOrderData data) {
                mView.participateSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }
}
