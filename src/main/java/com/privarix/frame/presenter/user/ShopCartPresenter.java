/*
 * Presenter for the shopping-cart screen that turns each contract call into one remote request.
 * Every method asks mModel for a request, wraps a typed ResponseCallback in an ApiSubscriber, and
 * registers the pair with mRxManager.addIoSubscriber. On success the payload goes unchanged to one
 * matching mView method. On failure only the message string reaches mView.showErrorMsg, so every
 * request shares one error path. mModel, mView and mRxManager are not declared here; they come
 * from the ShopCartContract.Presenter base and must be non-null before any method is called.
 */
package com.privarix.frame.presenter.user;

import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.other.ShopCartData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.user.ShopCartContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

/**
 * Keeps no fields of its own, so calls are independent and any number of requests may be in flight
 * at once, each answered through its own callback.
 */
public class ShopCartPresenter extends ShopCartContract.Presenter {
    @Override
    public void getShopCartList() {
        // Returns nothing; the cart arrives later through getShopCartListSuccess. Calling twice
        // issues two requests, and the view may get two answers.
        mRxManager.addIoSubscriber(mModel.getShopCartList(), new ApiSubscriber<>(new ResponseCallback<ShopCartData>() {
            @Override
            public void onSuccess(boolean b, ShopCartData shopCartData) {
                mView.getShopCartListSuccess(shopCartData);
            }

            @Override
            public void onFailure(boolean b, String s) {
                // The boolean first argument is dropped here and in every other callback; only the
                // message is shown.
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void createOrder(WjbListParam<WjbShopCarData> wjbListParam) {
        // The whole list parameter is sent as one request, and the resulting WjbCreateOrderData is
        // handed to createOrderSuccess without being checked.
        mRxManager.addIoSubscriber(mModel.createOrder(wjbListParam), new ApiSubscriber<>(new ResponseCallback<WjbCreateOrderData>() {
            @Override
            public void onSuccess(boolean b, WjbCreateOrderData wjbCreateOrderData) {
                mView.createOrderSuccess(wjbCreateOrderData);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void batchSaveShopCart(WjbListParam<WjbShopCarData> params) {
        // Sends many cart entries in one request, unlike saveShopCart below, which sends one; both
        // report a bare ResponseData to the view.
        mRxManager.addIoSubscriber(mModel.batchSaveShopCart(params), new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean b, ResponseData data) {
                mView.batchSaveShopCartSuccess(data);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void saveShopCart(WjbShopCarData wjbShopCarData) {
        // Single-item counterpart of batchSaveShopCart; the view gets the raw ResponseData and
        // must inspect it itself.
        mRxManager.addIoSubscriber(mModel.saveShopCart(wjbShopCarData), new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean b, ResponseData data) {
                mView.saveShopCartSuccess(data);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void getGoodsListFromC(int pageIndex, int pageSize) {
        // pageIndex and pageSize pass straight through with no range check, so zero or negative
        // values reach the model as given.
        mRxManager.addIoSubscriber(mModel.getGoodsListFromC(pageIndex, pageSize), new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbHomeRecycleItemData>>() {
            @Override
            public void onSuccess(boolean b, WjbPageDto<WjbHomeRecycleItemData> wjbPageDto) {
                // The view method shares the request's name and receives the whole page object,
                // not just its items.
                mView.getGoodsListFromC(wjbPageDto);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void getGoodsStrongPush(int pageIndex, int pageSize) {
        // Same paging pattern and result type as getGoodsListFromC; only the model call and the
        // view method differ.
        mRxManager.addIoSubscriber(mModel.getGoodsStrongPush(pageIndex, pageSize), new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbHomeRecycleItemData>>() {
            @Override
            public void onSuccess(boolean b, WjbPageDto<WjbHomeRecycleItemData> wjbPageDto) {
                mView.getGoodsStrongPush(wjbPageDto);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void addToShopCar(WjbShopCarData wjbShopCarData) {
        // The response is forwarded as is to addToShopCarSuccess; the cart list is not reloaded
        // here, so a refresh must be asked for separately.
        mRxManager.addIoSubscriber(mModel.addToShopCar(wjbShopCarData), new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean b, ResponseData responseData) {
                mView.addToShopCarSuccess(responseData);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void queryMaxPeriod(WjbListParam<WjbShopCarData> wjbListParam) {
        // Sends the cart entries as a list and expects a WjbCheckPeriodData back, passed to
        // queryMaxPeriodSuccess without change.
        mRxManager.addIoSubscriber(mModel.queryMaxPeriod(wjbListParam), new ApiSubscriber<>(new ResponseCallback<WjbCheckPeriodData>() {
            @Override
            public void onSuccess(boolean b, WjbCheckPeriodData wjbCheckPeriodData) {
                mView.queryMaxPeriodSuccess(wjbCheckPeriodData);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void getSystemConfig(WjbIdData wjbIdData) {
        // The result is typed as a plain String and is not parsed here; any decoding is left to
        // getSystemConfigSuccess.
        mRxManager.addIoSubscriber(mModel.getSystemConfig(wjbIdData), new ApiSubscriber<>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(boolean b, String s) {
                mView.getSystemConfigSuccess(s);
            }

            // Here s is the error message, not the config string that onSuccess receives under the
            // same name.
            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void queryAbcBusiness(WjbIdData wjbIdData) {
        // Same shape as getSystemConfig: a WjbIdData goes in and a raw String result is handed to
        // the view.
        mRxManager.addIoSubscriber(mModel.queryAbcBusiness(wjbIdData), new ApiSubscriber<>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(boolean b, String s) {
                mView.queryAbcBusinessSuccess(s);
            }

            @Override
            public void onFailure(boolean b, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }
}
