/*
 * Feeds the goods category screen. One request loads the top-level list of GoodsTypeData, and
 * another loads a GoodsHomeData for one chosen id. Both register an ApiSubscriber on mRxManager
 * that sends results to mView and failures to showErrorMsg.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.product.GoodsHomeData;
import com.privarix.entity.product.GoodsTypeData;
import com.privarix.frame.contract.product.WjbGoodsTypeContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

import java.util.List;

public class WjbGoodsTypePresenter extends WjbGoodsTypeContract.Presenter {
    /**
     * Takes no argument, and the whole list reply goes to getTypeSuccess, so an empty list reaches
     * the view as a success rather than an error.
     */
    @Override
    public void getParentGoodsTypeList() {
        mRxManager.addIoSubscriber(mModel.getParentGoodsTypeList(),
                new ApiSubscriber<>(new ResponseCallback<List<GoodsTypeData>>() {
                    @Override
                    public void onSuccess(boolean isFromNet, List<GoodsTypeData> responseData) {
                        mView.getTypeSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * idStr is passed as given. The reply goes to getHomeSuccess rather than getTypeSuccess
     * because it is a single GoodsHomeData, not a list.
     */
    @Override
    public void getGoodsTypeList(String idStr) {
        mRxManager.addIoSubscriber(mModel.getGoodsTypeList(idStr),
                new ApiSubscriber<>(new ResponseCallback<GoodsHomeData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, GoodsHomeData responseData) {
                        mView.getHomeSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));

    }
}
