/*
 * Loads one order's details: selectOrderDetail sends a WjbIdData through mModel, registers the
 * request with mRxManager, and passes the WjbOrderInfoData or the failure text to the view.
 */
package com.privarix.frame.presenter.order;

import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.frame.contract.order.WjbOrderDetailContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbOrderDetailPresenter extends WjbOrderDetailContract.Presenter {

    /**
     * Only the message string reaches showErrorMsg on failure, and isCache is ignored on success.
     */
    @Override
    public void selectOrderDetail(WjbIdData detailParam) {
        mRxManager.addIoSubscriber(mModel.selectOrderDetail(detailParam),
                new ApiSubscriber<>(new ResponseCallback<WjbOrderInfoData>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbOrderInfoData data) {

                        mView.selectOrderDetailSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }
}
