/*
 * Backs the goods list screen with two model requests, each registered on mRxManager through an
 * ApiSubscriber whose callback forwards the result to mView or shows the failure message with
 * showErrorMsg. The list request returns one WjbPageDto page of WjbHomeRecycleItemData, and the
 * cart request matches the one in the detail presenter.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbGoodsListContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

public class WjbGoodsListPresenter extends WjbGoodsListContract.Presenter {
    /**
     * start, limit and idStr go to the model as given, with no bounds or null check here, so
     * keeping the paging values in range is the caller's job.
     */
    @Override
    public void getGoodsListFromC(int start, int limit, String idStr) {
        mRxManager.addIoSubscriber(mModel.getGoodsListFromC(start, limit, idStr),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbHomeRecycleItemData>>() {
                    @Override
                    public void onSuccess(boolean isFromNet, WjbPageDto<WjbHomeRecycleItemData> responseData) {
                        mView.getGoodsListSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Reports the raw ResponseData on success; neither callback reads the isFromNet or isLoadCache
     * flag.
     */
    @Override
    public void addToShopCar(WjbShopCarData wjbShopCarData) {
        mRxManager.addIoSubscriber(mModel.addToShopCar(wjbShopCarData), new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean isFromNet, ResponseData responseData) {
                mView.addToShopCarSuccess(responseData);
            }

            @Override
            public void onFailure(boolean isLoadCache, String message) {
                mView.showErrorMsg(message);
            }
        }));
    }
}
