/*
 * Connects an order-list view to its model without keeping any state of its own. Each method
 * passes its argument to the mModel call of the same name, hands the resulting request to
 * mRxManager.addIoSubscriber, and sends the answer back through mView. Answers arrive through an
 * ApiSubscriber that wraps a ResponseCallback, so each outcome lands in one of two methods:
 * success calls a view method named after the request, and failure sends its message to
 * mView.showErrorMsg. The inherited mModel, mView and mRxManager are dereferenced on every call,
 * so they must be set before any method runs.
 */
package com.privarix.frame.presenter.order;

import com.privarix.entity.order.WjbOrderGroupListData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.order.WjbOrderParam;
import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.WjbCoffeeTicketData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.order.WjbOrderListContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

import java.util.List;

public class WjbOrderListPresenter extends WjbOrderListContract.Presenter{
    @Override
    public void selectOrderPage(WjbOrderParam data) {
        // The page is not returned from this method; it reaches the view only through the
        // callback, as one whole WjbPageDto.
        mRxManager.addIoSubscriber(mModel.selectOrderPage(data), new ApiSubscriber<WjbPageDto<WjbOrderInfoData>>(
                new ResponseCallback<WjbPageDto<WjbOrderInfoData>>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbPageDto<WjbOrderInfoData> data) {
                mView.selectOrderPageSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void selectOrderGroupByPage(WjbOrderParam data) {
        mRxManager.addIoSubscriber(mModel.selectOrderGroupByPage(data), new ApiSubscriber<WjbPageDto<WjbOrderGroupListData>>(
                new ResponseCallback<WjbPageDto<WjbOrderGroupListData>>() {
                    @Override
                    public void onSuccess(boolean isLastPaper, WjbPageDto<WjbOrderGroupListData> data) {
                        mView.selectOrderGroupByPageSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isLastPaper, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    @Override
    public void removeOrder(WjbIdData data) {
        // On success the ResponseData body is dropped, because removeOrderSuccess takes no
        // argument; the view learns only that the call succeeded, and any list update is left to
        // it.
        mRxManager.addIoSubscriber(mModel.removeOrder(data), new ApiSubscriber<ResponseData>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean isLastPaper, ResponseData data) {
                mView.removeOrderSuccess();
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void orderPromptDelivery(WjbIdData data) {
        mRxManager.addIoSubscriber(mModel.orderPromptDelivery(data), new ApiSubscriber<ResponseData>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean isLastPaper, ResponseData data) {
                mView.orderPromptDeliverySuccess();
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void orderShipAndReceipt(WjbOrderParam data) {
        mRxManager.addIoSubscriber(mModel.orderShipAndReceipt(data), new ApiSubscriber<ResponseData>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean isLastPaper, ResponseData data) {
                mView.orderShipAndReceiptSuccess();
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void unifiedOrder(WjbPayOrderData data) {
        mRxManager.addIoSubscriber(mModel.unifiedOrder(data), new ApiSubscriber<WjbPayOrderResultData>(new ResponseCallback<WjbPayOrderResultData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbPayOrderResultData data) {
                mView.unifiedOrderSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void queryCoffeeGroupOrder(WjbCoffeeTicketData data) {
        // The list goes to the view as it came from the model, an empty list included; only a
        // failed call reaches showErrorMsg.
        mRxManager.addIoSubscriber(mModel.queryCoffeeGroupOrder(data), new ApiSubscriber<List<WjbCoffeeTicketData>>(new ResponseCallback<List<WjbCoffeeTicketData>>() {
            @Override
            public void onSuccess(boolean isLastPaper, List<WjbCoffeeTicketData> data) {
                mView.queryCoffeeGroupOrderSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }
}
