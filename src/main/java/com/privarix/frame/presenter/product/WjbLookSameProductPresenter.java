/*
 * Connects the look-same product screen's view to its model for three separate requests: goods
 * matching a spec, adding an item to the shopping cart, and a paged goods list. Each method asks
 * mModel for a request and registers it on mRxManager through an ApiSubscriber. Its
 * ResponseCallback then passes the payload as returned to the matching view success method, or the
 * failure text to showErrorMsg. The class keeps no state beyond the inherited mRxManager, mModel
 * and mView, and it imposes no order on its calls.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.product.WjbGoodsSpecData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbLookSameProductContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

import java.util.List;

public class WjbLookSameProductPresenter extends WjbLookSameProductContract.Presenter {
    @Override
    public void getGoodsListByCode(WjbGoodsSpecData wjbGoodsSpecData) {
        mRxManager.addIoSubscriber(mModel.getGoodsListByCode(wjbGoodsSpecData), new ApiSubscriber<>(new ResponseCallback<List<WjbGoodsDetailData>>() {
            @Override
            public void onSuccess(boolean is_success, List<WjbGoodsDetailData> wjbGoodsDetailDataList) {
                mView.getGoodsListByCodeSuccess(wjbGoodsDetailDataList);
            }

            @Override
            public void onFailure(boolean is_success, String msg) {
                mView.showErrorMsg(msg);
            }


        }));
    }

    @Override
    public void addToShopCar(WjbShopCarData wjbShopCarData) {
        // The whole ResponseData is passed to addToShopCarSuccess, so reading any status or
        // message from it is up to the view.
        mRxManager.addIoSubscriber(mModel.addToShopCar(wjbShopCarData), new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean is_success, ResponseData resData) {
                mView.addToShopCarSuccess(resData);
            }

            @Override
            public void onFailure(boolean is_success, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void getGoodsList(WjbGoodsData wjbGoodsData) {
        // Unlike getGoodsListByCode, the result is a WjbPageDto of WjbGoodsData rather than a
        // plain List, and the view receives that wrapper as is.
        mRxManager.addIoSubscriber(mModel.getGoodsList(wjbGoodsData), new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbGoodsData>>() {
            @Override
            public void onSuccess(boolean is_success, WjbPageDto<WjbGoodsData> wjbGoodsDataList) {
                mView.getGoodsListSuccess(wjbGoodsDataList);
            }

            @Override
            public void onFailure(boolean is_success, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }
}
