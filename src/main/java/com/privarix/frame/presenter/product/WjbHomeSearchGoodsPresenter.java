/*
 * Drives the home search results screen with four requests: a paged search, a channel list that
 * comes back as a plain List without paging, a maximum-period check for chosen items, and order
 * creation. Each request is registered on mRxManager with an ApiSubscriber whose callback forwards
 * the reply to mView. queryMaxPeriod and createOrder take the same WjbListParam of WjbShopCarData
 * as in the detail presenter. Only createOrder handles a failed ResponseData itself.
 */
package com.privarix.frame.presenter.product;

import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.system.WjbHomeSearchData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbHomeSearchGoodsContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

import java.util.List;

public class WjbHomeSearchGoodsPresenter extends WjbHomeSearchGoodsContract.Presenter {

    /**
     * Returns a WjbPageDto page. queryChannelGoodsList below takes the same WjbHomeSearchData but
     * gets back a bare List, so only this request carries paging data back to the view.
     */
    @Override
    public void getGoodsHomeSearch(WjbHomeSearchData wjbHomeSearchData) {
        mRxManager.addIoSubscriber(mModel.getGoodsHomeSearch(wjbHomeSearchData),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbGoodsDetailData>>() {
                    @Override
                    public void onSuccess(boolean isFromNet, WjbPageDto<WjbGoodsDetailData> responseData) {
                        mView.getGoodsSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    @Override
    public void queryChannelGoodsList(WjbHomeSearchData wjbHomeSearchData) {
        mRxManager.addIoSubscriber(mModel.queryChannelGoodsList(wjbHomeSearchData),
                new ApiSubscriber<>(new ResponseCallback<List<WjbGoodsDetailData>>() {
                    @Override
                    public void onSuccess(boolean isFromNet, List<WjbGoodsDetailData> responseData) {
                        mView.queryChannelGoodsListSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Same request and reply handling as the detail presenter's queryMaxPeriod.
     */
    @Override
    public void queryMaxPeriod(WjbListParam<WjbShopCarData> wjbShopCarData) {
        mRxManager.addIoSubscriber(mModel.queryMaxPeriod(wjbShopCarData),
                new ApiSubscriber<>(new ResponseCallback<WjbCheckPeriodData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, WjbCheckPeriodData responseData) {
                       mView.queryMaxPeriodSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Overrides both failure overloads. The String one shows the message through showErrorMsg. The
     * ResponseData one runs the base handling and then shows the message through alertErrorMsg,
     * the same view call the detail presenter's chekGroup uses for such failures.
     */
    @Override
    public void createOrder(WjbListParam<WjbShopCarData> wjbShopCarData) {
        mRxManager.addIoSubscriber(mModel.createOrder(wjbShopCarData),
                new ApiSubscriber<>(new ResponseCallback<WjbCreateOrderData>() {
                    @Override
                    public void onSuccess(boolean isFromNet, WjbCreateOrderData responseData) {
                        mView.createOrderSuccess(responseData);
                    }

                    @Override
                    public void onFailure(boolean isLoadCache, String message) {
                        mView.showErrorMsg(message);
                    }
                    // super.onFailure runs first, so the base ResponseCallback handling still
                    // happens before the alert is raised.
                    @Override
                    public void onFailure(boolean b, ResponseData responseData) {
                        super.onFailure(b, responseData);
                        mView.alertErrorMsg(responseData.getMessage());
                    }
                }));
    }
}
