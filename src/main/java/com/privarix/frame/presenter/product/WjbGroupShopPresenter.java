/*
 * Loads one WjbGroupData for the group shop screen through mModel and mRxManager, and hands it to
 * the view or shows the failure message.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.product.WjbGroupData;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.frame.contract.product.WjbGroupShopContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbGroupShopPresenter extends WjbGroupShopContract.Presenter {

    /**
     * The WjbPageParam goes to the model unchanged. Only the String failure overload is
     * overridden, so a failed ResponseData is left to the ResponseCallback default.
     */
    @Override
    public void getBargainById(WjbPageParam wjbPageParam) {
        mRxManager.addIoSubscriber(mModel.getBargainById(wjbPageParam),
                new ApiSubscriber<>(new ResponseCallback<WjbGroupData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, WjbGroupData responseData) {
                        mView.getBargainByIdSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

}
