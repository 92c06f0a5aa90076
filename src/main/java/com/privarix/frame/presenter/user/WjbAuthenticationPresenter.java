/*
 * Presenter for an authentication flow with three requests: sending a message code, confirming it,
 * and inserting a bank card. Each one goes through mModel, is registered with
 * mRxManager.addIoSubscriber, and reports only a bare success or an error message to mView. No
 * response body reaches the view.
 */
package com.privarix.frame.presenter.user;

import com.privarix.entity.system.WjbAuthCodeData;
import com.privarix.entity.user.WjbBankCardData;
import com.privarix.frame.contract.user.WjbAuthenticationContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

public class WjbAuthenticationPresenter extends WjbAuthenticationContract.Presenter {
    @Override
    public void sendMsg(WjbAuthCodeData wjbAuthData) {
        mRxManager.addIoSubscriber(mModel.sendMsg(wjbAuthData), new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean b, ResponseData data) {
                // The ResponseData is ignored; the view only learns that sending succeeded.
                mView.sendMsgSuccess();
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void confirmMsg(WjbAuthCodeData wjbAuthData) {
        mRxManager.addIoSubscriber(mModel.confirmMsg(wjbAuthData), new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean b, ResponseData data) {
                // Success of confirmMsg is reported through configMsgSuccess, and the response
                // body is discarded.
                mView.configMsgSuccess();
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void insertBankCard(WjbBankCardData wjbBankCardData) {
        // The callback is a raw ResponseCallback, so the success value arrives as Object and is
        // not used.
        mRxManager.addIoSubscriber(mModel.insertBankCard(wjbBankCardData), new ApiSubscriber<>(new ResponseCallback() {
            @Override
            public void onSuccess(boolean b, Object bankCardData) {
                mView.insertBankCardSuccess();
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }
}
