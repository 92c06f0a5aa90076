/*
 * Fetches one page of WjbMyGoodsFavoritesData and hands it to the view. getGoodsCollectPage asks
 * mModel for the request and registers it with mRxManager. The WjbPageDto result goes to
 * getGoodsCollectSuccess, and the failure text goes to showErrorMsg.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.collect.WjbMyGoodsFavoritesData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbMyGoodsFavoritesContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbMyGoodsFavoritesPresenter extends WjbMyGoodsFavoritesContract.Presenter {
    @Override
    public void getGoodsCollectPage(int page, int types) {
        // page and types go to the model untouched; no range check is made here, so zero or
        // negative values are passed straight through.
        mRxManager.addIoSubscriber(mModel.getGoodsCollectPage(page, types), new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbMyGoodsFavoritesData>>() {
            @Override
            public void onSuccess(boolean is_success, WjbPageDto<WjbMyGoodsFavoritesData> wjbMyGoodsFavoritesDataWjbPageDto) {
                mView.getGoodsCollectSuccess(wjbMyGoodsFavoritesDataWjbPageDto);
            }

            @Override
            public void onFailure(boolean is_success, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

}
