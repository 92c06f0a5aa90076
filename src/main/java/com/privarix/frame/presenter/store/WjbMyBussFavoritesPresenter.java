/*
 * Loads one page of the user's favourite businesses. page and size go to the model without checks,
 * and the request is registered with the inherited Rx manager. The resulting page goes to
 * getBusinessCollectSuccess, or the failure message goes to showErrorMsg.
 */
package com.privarix.frame.presenter.store;

import com.privarix.entity.collect.WjbMyBussFavoritesData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbMyBussFavoritesContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbMyBussFavoritesPresenter extends WjbMyBussFavoritesContract.Presenter {

    @Override
    public void getBusinessCollectPage(int page, int size) {
        mRxManager.addIoSubscriber(
                mModel.getBusinessCollectPage(page, size),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbMyBussFavoritesData>>() {
                    @Override
                    public void onSuccess(boolean isSuccess, WjbPageDto<WjbMyBussFavoritesData> data) {
                        mView.getBusinessCollectSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }
}
