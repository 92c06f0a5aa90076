/*
 * Serves a payment view through two requests, each passing its argument to the matching mModel
 * call and registering it with mRxManager. A success forwards the model's result to mView
 * unchanged; a failure sends its message to showErrorMsg.
 */
package com.privarix.frame.presenter.order;

import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.frame.contract.order.WjbPaymentContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbPaymentPresenter extends WjbPaymentContract.Presenter{
    @Override
    public void unifiedOrder(WjbPayOrderData data) {
        mRxManager.addIoSubscriber(mModel.unifiedOrder(data), new ApiSubscriber<WjbPayOrderResultData>(new ResponseCallback<WjbPayOrderResultData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbPayOrderResultData data) {
                mView.unifiedOrderSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void getSystemConfig(WjbIdData data) {
        // The configuration comes back as a plain String and goes straight to the view; this
        // presenter neither parses nor checks it.
        mRxManager.addIoSubscriber(mModel.getSystemConfig(data), new ApiSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(boolean isLastPaper, String data) {
                mView.getSystemConfigSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }
}
