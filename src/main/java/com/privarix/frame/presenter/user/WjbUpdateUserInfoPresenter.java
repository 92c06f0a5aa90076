/*
 * Presenter that saves the user's profile. It sends a WjbLoginUserData through mModel and tells
 * the view only whether the update succeeded, or shows the error message.
 */
package com.privarix.frame.presenter.user;

import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.user.WjbUpdateUserInfoContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

public class WjbUpdateUserInfoPresenter extends WjbUpdateUserInfoContract.Presenter {
    @Override
    public void updateUser(WjbLoginUserData wjbUserData) {
        // The returned ResponseData is discarded, so the view must keep its own copy of the
        // updated user data.
        mRxManager.addIoSubscriber(mModel.updateUser(wjbUserData), new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean b, ResponseData wjbLoginUserDataWjbPageDto) {
                mView.updateUserSuccess();
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }
}
