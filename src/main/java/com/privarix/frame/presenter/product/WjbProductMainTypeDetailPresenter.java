/*
 * Loads goods-type data for a main type screen. getGoodsTypeList passes the code string to mModel
 * and subscribes through mRxManager. It sends the GoodsHomeData result to getGoodsTypeListSuccess,
 * or the error text to showErrorMsg.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.product.GoodsHomeData;
import com.privarix.frame.contract.product.WjbProductMainTypeDetailContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbProductMainTypeDetailPresenter extends WjbProductMainTypeDetailContract.Presenter {

    @Override
    public void getGoodsTypeList(String goodsCodeParam) {
        // goodsCodeParam is passed on without any null or empty check.
        mRxManager.addIoSubscriber(mModel.getGoodsTypeList(goodsCodeParam), new ApiSubscriber<>(new ResponseCallback<GoodsHomeData>() {
            @Override
            public void onSuccess(boolean is_success, GoodsHomeData o) {
                mView.getGoodsTypeListSuccess(o);
            }

            @Override
            public void onFailure(boolean is_success, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }
}
