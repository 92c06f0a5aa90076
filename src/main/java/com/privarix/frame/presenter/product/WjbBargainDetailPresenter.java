/*
 * Runs the bargain detail requests: fetching goods by goodsId, starting a bargain by bargainId,
 * and creating an order from a cart list. Each passes its argument to mModel, registers the
 * request with mRxManager, and sends the result or the failure message to mView. The detail fetch
 * and the bargain start both return WjbBargainGoodsData, reported through separate view methods.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbBargainGoodsData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbBargainDetailContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbBargainDetailPresenter extends WjbBargainDetailContract.Presenter{
    @Override
    public void getBargainGoodsDetail(String goodsId) {
        mRxManager.addIoSubscriber(mModel.getBargainGoodsDetail(goodsId), new ApiSubscriber<WjbBargainGoodsData>(new ResponseCallback<WjbBargainGoodsData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbBargainGoodsData data) {
                mView.getBargainGoodsDetailSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void saveInitiativeBargain(String bargainId) {
        // Takes a bargainId, while WjbBargainPresenter names its argument goodsId; both strings
        // reach a model method of the same name unchanged.
        mRxManager.addIoSubscriber(mModel.saveInitiativeBargain(bargainId), new ApiSubscriber<WjbBargainGoodsData>(new ResponseCallback<WjbBargainGoodsData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbBargainGoodsData data) {
                mView.saveInitiativeBargainSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void createOrder(WjbListParam<WjbShopCarData> data) {
        // The order is built from the list argument alone; nothing from an earlier bargain result
        // is added here.
        mRxManager.addIoSubscriber(mModel.createOrder(data), new ApiSubscriber<WjbCreateOrderData>(new ResponseCallback<WjbCreateOrderData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbCreateOrderData data) {
                mView.createOrderSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }
}
