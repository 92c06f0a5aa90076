/*
 * Backs order confirmation and payment. confirmOrder submits wrapped WjbOrderData and returns a
 * WjbConfirmData, unifiedOrder starts payment and returns a WjbPayOrderResultData, and three
 * lookups by WjbIdData return a config String, another String and a list of WjbGroupOrderData.
 * Each request is registered through mRxManager.addIoSubscriber and routes its payload to a
 * dedicated view method. Only confirmOrder also handles failures that carry a full ResponseData;
 * every other failure reaches the view as message text only.
 */
package com.privarix.frame.presenter.order;

import com.privarix.entity.order.WjbConfirmData;
import com.privarix.entity.order.WjbOrderData;
import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.WjbGroupOrderData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.frame.contract.order.WjbConfirmOrderContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

import java.util.List;

/**
 * <pre>
 *     desc  : 确认订单逻辑类
 * </pre>
 */

public class WjbConfirmOrderPresenter extends WjbConfirmOrderContract.Presenter {

    /**
     * Takes the order lines wrapped in a WjbListParam; the WjbConfirmData result goes to
     * confirmOrderSuccess.
     */
    @Override
    public void confirmOrder(WjbListParam<WjbOrderData> orderData) {
        mRxManager.addIoSubscriber(mModel.confirmOrder(orderData),
                new ApiSubscriber<>(new ResponseCallback<WjbConfirmData>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbConfirmData data) {

                        mView.confirmOrderSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }

                    // This second failure overload receives the whole ResponseData instead of only
                    // a message. super.onFailure runs first so the base ResponseCallback handling
                    // is kept, then the full response goes to the view's showErrorMsg overload,
                    // letting the confirm screen react to more than the text.
                    @Override
                    public void onFailure(boolean isCache, ResponseData responseData) {

                        super.onFailure(isCache, responseData);
                        mView.showErrorMsg(responseData);
                    }
                }));
    }

    /**
     * Starts payment for a WjbPayOrderData and passes the WjbPayOrderResultData to
     * unifiedOrderSuccess; on failure only the message string reaches the view.
     */
    @Override
    public void unifiedOrder(WjbPayOrderData payOrderData) {
        mRxManager.addIoSubscriber(mModel.unifiedOrder(payOrderData),
                new ApiSubscriber<>(new ResponseCallback<WjbPayOrderResultData>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbPayOrderResultData data) {

                        mView.unifiedOrderSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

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
     * Returns a String for the given id, which goes unparsed to queryAbcBusinessSuccess.
     */
    @Override
    public void queryAbcBusiness(WjbIdData wjbIdData) {
        mRxManager.addIoSubscriber(mModel.queryAbcBusiness(wjbIdData),
                new ApiSubscriber<>(new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(boolean isCache, String data) {

                        mView.queryAbcBusinessSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Returns a List of WjbGroupOrderData for one id, forwarded as a whole to
     * queryGroupOrderDtoSuccess.
     */
    @Override
    public void queryGroupOrderDto(WjbIdData wjbIdData) {
        mRxManager.addIoSubscriber(mModel.queryGroupOrderDto(wjbIdData),
                new ApiSubscriber<>(new ResponseCallback<List<WjbGroupOrderData>>() {
                    @Override
                    public void onSuccess(boolean isCache, List<WjbGroupOrderData> data) {

                        mView.queryGroupOrderDtoSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

}
