/*
 * Backs the logistics screen: getLogistics fetches tracking data for a WjbLogisticsParam, and two
 * paged product requests fill a goods list. All three register with mRxManager through
 * addIoSubscriber and send failure text to showErrorMsg. Both product requests deliver their pages
 * to the same view method, getGoodsListFromC.
 */
package com.privarix.frame.presenter.order;

import com.privarix.entity.order.WjbLogisticsData;
import com.privarix.entity.order.WjbLogisticsParam;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.frame.contract.order.WjbLogisticsContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbLogisticsPresenter extends WjbLogisticsContract.Presenter {

    /**
     * Unlike the home presenter's version, which takes two ints, this one takes a WjbPageParam, so
     * paging is set by the caller.
     */
    @Override
    public void getGoodsListFromC(WjbPageParam pageParam) {
        mRxManager.addIoSubscriber(mModel.getGoodsListFromC(pageParam),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbHomeRecycleItemData>>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbPageDto<WjbHomeRecycleItemData> data) {

                        mView.getGoodsListFromC(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * The strong-push page is delivered through mView.getGoodsListFromC, the same view method as
     * the request above, so the view receives both kinds of page in one place and cannot tell from
     * the call which request produced it.
     */
    @Override
    public void getGoodsStrongPush(WjbPageParam pageParam) {
        mRxManager.addIoSubscriber(mModel.getGoodsStrongPush(pageParam),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbHomeRecycleItemData>>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbPageDto<WjbHomeRecycleItemData> data) {

                        mView.getGoodsListFromC(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Tracking details come back as one WjbLogisticsData and go to getLogisticsSuccess.
     */
    @Override
    public void getLogistics(WjbLogisticsParam wjbLogisticsParam) {
        mRxManager.addIoSubscriber(mModel.getLogistics(wjbLogisticsParam),
                new ApiSubscriber<>(new ResponseCallback<WjbLogisticsData>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbLogisticsData data) {

                        mView.getLogisticsSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }
}
