/*
 * Presenter for editing customer addresses, with update, remove and insert requests that each take
 * a full WjbCustomerAddressData. Every request goes through mModel and mRxManager.addIoSubscriber.
 * Success is reported as a bare signal and the response body is dropped. Failure shows only the
 * message.
 */
package com.privarix.frame.presenter.user;

import com.privarix.entity.user.WjbCustomerAddressData;
import com.privarix.frame.contract.user.WjbCustomerAddressSaveContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

public class WjbCustomerAddressSavePresenter extends WjbCustomerAddressSaveContract.Presenter {
    @Override
    public void updateAddress(WjbCustomerAddressData wjbCustomerAddressData) {
        // Typed as ResponseCallback<Object> because the update result is never read; the view only
        // hears that it succeeded.
        mRxManager.addIoSubscriber(mModel.updateAddress(wjbCustomerAddressData), new ApiSubscriber<>(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(boolean b, Object o) {
                mView.updateAddressSuccess();
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void removeAddress(WjbCustomerAddressData wjbCustomerAddressData) {
        // Removal sends the whole address object, not just an identifier, and ignores the
        // ResponseData it gets back.
        mRxManager.addIoSubscriber(mModel.removeAddress(wjbCustomerAddressData), new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean b, ResponseData responseData) {
                mView.removeAddressSuccess();
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void insertAddress(WjbCustomerAddressData wjbCustomerAddressData) {
        // Same callback shape as updateAddress. Insert and update differ only in the model call
        // and the view method they reach.
        mRxManager.addIoSubscriber(mModel.insertAddress(wjbCustomerAddressData), new ApiSubscriber<>(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(boolean b, Object o) {
                mView.insertAddressSuccess();
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }
}
