/*
 * Fetches bank-store data for a view: goods categories, a paged goods list, and adverts for an
 * owner. Each method passes its arguments unchanged to the inherited model. It registers the
 * resulting request with the inherited Rx manager and wraps a ResponseCallback in an
 * ApiSubscriber, so the reply comes back to the inherited view. A successful payload goes straight
 * to a matching view method, and every failure message goes to showErrorMsg, so the view needs no
 * per-request error handling.
 */
package com.privarix.frame.presenter.store;

import com.privarix.entity.advert.WjbBankAdvertData;
import com.privarix.entity.product.WjbBankGoodsDetailData;
import com.privarix.entity.product.WjbBankGoodsTypeData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbBankContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

import java.util.List;

public class WjbBankPresenter extends WjbBankContract.Presenter {
    /**
     * The typeId is forwarded untouched, and the list reaches getBankTypeSuccess as received, with
     * no filtering or empty check here.
     */
    @Override
    public void getBankGoodsTypeList(String typeId) {
        mRxManager.addIoSubscriber(
                mModel.getBankGoodsTypeList(typeId),
                new ApiSubscriber<>(new ResponseCallback<List<WjbBankGoodsTypeData>>() {
                    @Override
                    public void onSuccess(boolean isSuccess, List<WjbBankGoodsTypeData> data) {
                        mView.getBankTypeSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    /**
     * page and size reach the model without range checks, so paging limits are enforced further
     * down. The whole page object, not just its items, is handed to the view.
     */
    @Override
    public void getBankStoreGoodsDetailListFromC(int page, int size, String typeId, String name) {
        mRxManager.addIoSubscriber(
                mModel.getBankStoreGoodsDetailListFromC(page, size, typeId, name),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbBankGoodsDetailData>>() {
                    @Override
                    public void onSuccess(boolean isSuccess, WjbPageDto<WjbBankGoodsDetailData> data) {
                        mView.getBankGoodsSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    /**
     * The view callback has the same name as this method, queryAdvertByOwner, so the advert list
     * arrives on the view under that name.
     */
    @Override
    public void queryAdvertByOwner(String type, String owner) {
        mRxManager.addIoSubscriber(
                mModel.queryAdvertByOwner(type, owner),
                new ApiSubscriber<>(new ResponseCallback<List<WjbBankAdvertData>>() {
                    @Override
                    public void onSuccess(boolean isSuccess, List<WjbBankAdvertData> data) {
                        mView.queryAdvertByOwner(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }
}
