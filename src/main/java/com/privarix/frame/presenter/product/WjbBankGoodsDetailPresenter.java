/*
 * Backs a goods detail view. Goods are loaded either by an id string or by a WjbGoodsDetailData
 * query; both paths yield a WjbBankGoodsData but report through different view methods. Cart
 * additions, the max-period check and order creation follow the same mModel, mRxManager and mView
 * route, and every failure goes to showErrorMsg.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbBankGoodsData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbBankGoodsDetailContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

public class WjbBankGoodsDetailPresenter extends WjbBankGoodsDetailContract.Presenter {
    @Override
    public void getBankGoodsDetail(String id) {
        // The ApiSubscriber here is built without a type argument; the data type handed to
        // onSuccess is fixed by the ResponseCallback's declared WjbBankGoodsData.
        mRxManager.addIoSubscriber(mModel.getBankGoodsDetail(id), new ApiSubscriber(new ResponseCallback<WjbBankGoodsData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbBankGoodsData data) {
                mView.getGoodsDetailSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void addToShopCar(WjbShopCarData data) {
        mRxManager.addIoSubscriber(mModel.addToShopCar(data), new ApiSubscriber<ResponseData>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean isLastPaper, ResponseData data) {
                // Unlike the other ResponseData calls in these presenters, this one passes the
                // ResponseData itself to the view, so the view can read the body of a successful
                // add.
                mView.addToShopCarSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void createOrder(WjbListParam<WjbShopCarData> data) {
        // createOrder and queryMaxPeriod take the same list, and this presenter does not order
        // them; a caller that wants the period checked first has to wait for queryMaxPeriodSuccess
        // before calling createOrder.
        mRxManager.addIoSubscriber(mModel.createOrder(data), new ApiSubscriber(new ResponseCallback<WjbCreateOrderData>() {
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

    @Override
    public void queryMaxPeriod(WjbListParam<WjbShopCarData> data) {
        mRxManager.addIoSubscriber(mModel.queryMaxPeriod(data), new ApiSubscriber(new ResponseCallback<WjbCheckPeriodData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbCheckPeriodData data) {
                mView.queryMaxPeriodSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void getChannelGoodsDetail(WjbGoodsDetailData data) {
        // The channel lookup takes a WjbGoodsDetailData rather than an id string, but its success
        // carries the same WjbBankGoodsData type as getBankGoodsDetail.
        mRxManager.addIoSubscriber(mModel.getChannelGoodsDetail(data), new ApiSubscriber(new ResponseCallback<WjbBankGoodsData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbBankGoodsData data) {
                mView.getChannelGoodsDetailSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }
}
