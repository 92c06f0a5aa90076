/*
 * Runs the home-screen business search. The WjbHomeSearchData query goes to the inherited model
 * unchanged, the request is registered with the Rx manager, and the returned page of businesses
 * reaches getBusinessSuccess. A failed search shows its message through showErrorMsg, and an empty
 * result is not treated differently here.
 */
package com.privarix.frame.presenter.store;

import com.privarix.entity.store.WjbBusinessData;
import com.privarix.entity.system.WjbHomeSearchData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbHomeSearchBusinessContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbHomeSearchBusinessPresenter extends WjbHomeSearchBusinessContract.Presenter {
    @Override
    public void getBusinessHomeSearch(WjbHomeSearchData vo) {
        mRxManager.addIoSubscriber(
                mModel.getBusinessHomeSearch(vo),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbBusinessData>>() {
                    @Override
                    public void onSuccess(boolean isSuccess, WjbPageDto<WjbBusinessData> data) {
                        mView.getBusinessSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }
}
