/*
 * Handles two steps of a virtual-goods recharge. The first fetches a list of GoodsVirtualData for
 * a GoodsVirtualData query. The second creates a virtual order that yields a
 * WjbPayOrderResultData. Both pass through mModel and mRxManager, and each result goes straight to
 * the view, or on failure to showErrorMsg.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.recharge.CreateOrderVirtualData;
import com.privarix.entity.recharge.GoodsVirtualData;
import com.privarix.frame.contract.product.WjbVideoFastRechargeContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

import java.util.List;

public class WjbVideoFastRechargePresenter extends WjbVideoFastRechargeContract.Presenter {

    /**
     * Despite its name, this method makes a request rather than handling a callback: it calls
     * mModel.getVideoTypeSuccess, and the view method of the same name receives the list.
     */
    @Override
    public void getVideoTypeSuccess(GoodsVirtualData goodsVirtualData) {
        mRxManager.addIoSubscriber(mModel.getVideoTypeSuccess(goodsVirtualData), new ApiSubscriber<>(new ResponseCallback<List<GoodsVirtualData>>() {
            @Override
            public void onSuccess(boolean is_success, List<GoodsVirtualData> goodsVirtualData1) {
                mView.getVideoTypeSuccess(goodsVirtualData1);
            }

            @Override
            public void onFailure(boolean is_success, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void getCreateVirtual(CreateOrderVirtualData createOrderVirtualData) {
        // The presenter method is getCreateVirtual but the model call is createOrderVirtual; the
        // order result goes to the view's getCreateVirtual.
        mRxManager.addIoSubscriber(mModel.createOrderVirtual(createOrderVirtualData), new ApiSubscriber<>(new ResponseCallback<WjbPayOrderResultData>() {
            @Override
            public void onSuccess(boolean is_success, WjbPayOrderResultData wjbPayOrderResultData) {
                mView.getCreateVirtual(wjbPayOrderResultData);
            }

            @Override
            public void onFailure(boolean is_success, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }
}
