/*
 * Backs the home screen: each public method starts one request on mModel, registers it with
 * mRxManager through addIoSubscriber, and routes the outcome back to mView. Every request is
 * wrapped the same way, with an ApiSubscriber around an anonymous ResponseCallback typed to the
 * expected payload. A success hands that payload to a matching view method, and a failure sends
 * its message text to mView.showErrorMsg. The methods keep no state of their own and need no call
 * order, so calling one twice starts two requests whose results both reach the view. The isCache
 * flag passed to each callback is never read here.
 */
package com.privarix.frame.presenter;

import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.product.WjbGroupData;
import com.privarix.entity.product.WjbHomeProductTypeData;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.store.WjbHomeBussinessTypeData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.WjbHomeContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc  : 首页逻辑类
 * </pre>
 */

public class WjbHomePresenter extends WjbHomeContract.Presenter {

    /**
     * Loads the advert list; the callback's type parameter fixes the payload to
     * List<WjbHomeAdvertData>, which is passed straight to mView.getAdvertSuccess with no
     * filtering or null check.
     */
    @Override
    public void getAdvertByOwner() {
        mRxManager.addIoSubscriber(mModel.getAdvertByOwner(),
                new ApiSubscriber<>(new ResponseCallback<List<WjbHomeAdvertData>>() {
                    @Override
                    public void onSuccess(boolean isCache, List<WjbHomeAdvertData> data) {

                        mView.getAdvertSuccess(data);
                    }

                    // Failures in every request of this class end the same way: only the message
                    // string reaches showErrorMsg, and the matching success method is not called
                    // for that request.
                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Business types arrive grouped in a Map keyed by String, each key holding a list; the map is
     * forwarded whole to mView.getBusinessType, so any grouping the view shows comes from the map
     * as received.
     */
    @Override
    public void getBusinessType() {
        mRxManager.addIoSubscriber(mModel.getBusinessType(),
                new ApiSubscriber<>(new ResponseCallback<Map<String, List<WjbHomeBussinessTypeData>>>() {
                    @Override
                    public void onSuccess(boolean isCache, Map<String, List<WjbHomeBussinessTypeData>> data) {

                        mView.getBusinessType(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Fetches the home product types as a WjbPageDto page and forwards it unchanged to
     * queryHomeTypeSuccess; no paging parameter is sent, unlike the strong-push request below.
     */
    @Override
    public void queryHomeType() {
        mRxManager.addIoSubscriber(mModel.queryHomeType(),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbHomeProductTypeData>>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbPageDto<WjbHomeProductTypeData> data) {

                        mView.queryHomeTypeSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Takes tagId and categoryId as two plain ints and passes them to the model in that order;
     * swapping them at a call site still compiles but asks for a different list. The resulting
     * page goes to mView.getGoodsListFromC.
     */
    @Override
    public void getGoodsListFromC(int tagId, int categoryId) {
        mRxManager.addIoSubscriber(mModel.getGoodsListFromC(tagId, categoryId),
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
     * Uses the same page type as getGoodsListFromC but is driven by a caller-supplied
     * WjbPageParam, and the page goes to mView.getGoodsStrongPush, which keeps the two lists apart
     * in the view.
     */
    @Override
    public void getGoodsStrongPush(WjbPageParam pageParam) {
        mRxManager.addIoSubscriber(mModel.getGoodsStrongPush(pageParam),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbHomeRecycleItemData>>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbPageDto<WjbHomeRecycleItemData> data) {

                        mView.getGoodsStrongPush(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Sends one WjbShopCarData entry; success yields the raw ResponseData rather than a typed
     * payload, and it is forwarded to addToShopCarSuccess for the view to inspect.
     */
    @Override
    public void addToShopCar(WjbShopCarData shopCarData) {
        mRxManager.addIoSubscriber(mModel.addToShopCar(shopCarData),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isCache, ResponseData data) {

                        mView.addToShopCarSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Reads a setting selected by wjbIdData; the value comes back as a single String and is handed
     * to getSystemConfigSuccess unparsed. The same request appears in the main, activity web view
     * and confirm-order presenters.
     */
    @Override
    public void getSystemConfig(WjbIdData wjbIdData) {
        mRxManager.addIoSubscriber(mModel.getSystemConfig(wjbIdData),
                new ApiSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(boolean isCache, String data) {

                        mView.getSystemConfigSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Although it takes a WjbPageParam, the reply is a single WjbGroupData object rather than a
     * page, and it goes to getBargainByIdSuccess.
     */
    @Override
    public void getBargainById(WjbPageParam pageParam) {
        mRxManager.addIoSubscriber(mModel.getBargainById(pageParam),
                new ApiSubscriber<>(new ResponseCallback<WjbGroupData>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbGroupData data) {

                        mView.getBargainByIdSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }
}
