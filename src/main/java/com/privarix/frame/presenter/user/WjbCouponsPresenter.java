/*
 * Presenter for the user's coupon list. It sends one query parameter object through mModel and
 * delivers the returned page of coupon results to the view, or shows the error message.
 */
package com.privarix.frame.presenter.user;

import com.privarix.entity.coupon.WjbUserCouponsParameter;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.user.WjbCouponsContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbCouponsPresenter extends WjbCouponsContract.Presenter {
    @Override
    public void queryUserCouponsPage(WjbUserCouponsParameter wjbUserCouponsParameter) {
        // Filtering and paging are all carried by WjbUserCouponsParameter. This method adds
        // nothing to it and returns nothing; the result arrives asynchronously.
        mRxManager.addIoSubscriber(mModel.queryUserCouponsPage(wjbUserCouponsParameter), new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbUserCouponsResultData>>() {
            @Override
            public void onSuccess(boolean b, WjbPageDto<WjbUserCouponsResultData> wjbUserCouponsResultDataWjbPageDto) {
                mView.queryUserCouponsPageSuccess(wjbUserCouponsResultDataWjbPageDto);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }
}
