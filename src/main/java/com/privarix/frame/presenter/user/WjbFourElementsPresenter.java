/*
 * Presenter for a four-element check: it sends a name, an identity card number, a bank card number
 * and a phone number in one request. Success is a bare signal to the view; failure shows the
 * message.
 */
package com.privarix.frame.presenter.user;

import com.privarix.frame.contract.user.WjbFourElementsContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

public class WjbFourElementsPresenter extends WjbFourElementsContract.Presenter {
    @Override
    public void verify(String userName, String idCard, String bankCardCode, String phone) {
        // The four strings are passed in this order with no null or empty checks here.
        mRxManager.addIoSubscriber(mModel.verify(userName, idCard, bankCardCode, phone), new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean b, ResponseData data) {
                mView.verifySuccess();
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }
}
