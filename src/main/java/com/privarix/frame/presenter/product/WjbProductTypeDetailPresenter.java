/*
 * Serves the product type detail screen with four unrelated requests: adverts, the goods types for
 * a parent id, a paged goods list for a type parameter, and adding an item to the shopping cart.
 * Each method gets its request from mModel and registers it on mRxManager wrapped in an
 * ApiSubscriber. Success goes to one view method and failure text to showErrorMsg. Nothing is
 * stored between calls, and nothing in this class orders the requests against each other.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.product.GoodsTypeData;
import com.privarix.entity.product.WjbGoodsTypeParam;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbProductTypeDetailContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

import java.util.List;

public class WjbProductTypeDetailPresenter extends WjbProductTypeDetailContract.Presenter {

    @Override
    public void getAdvertByOwner() {
        // getAdvertByOwner takes no argument, so which adverts come back is decided entirely
        // inside the model call.
        mRxManager.addIoSubscriber(mModel.getAdvertByOwner(), new ApiSubscriber<>(
                new ResponseCallback<List<WjbHomeAdvertData>>() {
                    @Override
                    public void onSuccess(boolean is_success, List<WjbHomeAdvertData> wjbHomeAdvertDataList) {
                        mView.getAdvertSuccess(wjbHomeAdvertDataList);
                    }

                    @Override
                    public void onFailure(boolean is_success, String msg) {
                        mView.showErrorMsg(msg);
                    }
                })
        );
    }

    @Override
    public void getParentGoodsTypeList(WjbIdData param) {
        mRxManager.addIoSubscriber(mModel.getParentGoodsTypeList(param), new ApiSubscriber<>(new ResponseCallback<List<GoodsTypeData>>() {
            @Override
            public void onSuccess(boolean aBoolean, List<GoodsTypeData> goodsTypeData) {
                // The type list goes to getTypeSuccess, not to a method named after
                // getParentGoodsTypeList, so searching for the request name will not find its view
                // handler.
                mView.getTypeSuccess(goodsTypeData);
            }

            @Override
            public void onFailure(boolean aBoolean, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void getGoodsListFromC(WjbGoodsTypeParam param) {
        mRxManager.addIoSubscriber(mModel.getGoodsListFromC(param), new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbHomeRecycleItemData>>() {
            @Override
            public void onSuccess(boolean aBoolean, WjbPageDto<WjbHomeRecycleItemData> wjbHomeRecycleItemDataWjbPageDto) {
                // The page is forwarded to a view method also named getGoodsListFromC; it is the
                // success handler even though its name has no Success suffix.
                mView.getGoodsListFromC(wjbHomeRecycleItemDataWjbPageDto);
            }

            @Override
            public void onFailure(boolean aBoolean, String s) {
                mView.showErrorMsg(s);
            }
        }));
    }

    @Override
    public void addToShopCar(WjbShopCarData wjbShopCarData) {
        // This is the same cart call as in the look-same presenter, but it is bound to this
        // contract's model and view, so each screen reports cart results to its own view.
        mRxManager.addIoSubscriber(mModel.addToShopCar(wjbShopCarData), new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean is_success, ResponseData o) {
                mView.addToShopCarSuccess(o);
            }

            @Override
            public void onFailure(boolean is_success, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }
}
