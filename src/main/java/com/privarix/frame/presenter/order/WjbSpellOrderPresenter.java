/*
 * Runs coffee group requests against mModel, registers each with mRxManager, and answers through
 * mView. Two calls take no argument and two take an order id string that is passed through
 * unchanged. Nothing here checks that id or keeps state between calls, so any needed order of
 * calls is left to the caller. Every failure goes to showErrorMsg.
 */
package com.privarix.frame.presenter.order;

import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.CoffeeQueryInfoData;
import com.privarix.frame.contract.order.WjbSpellOrderContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;

import java.util.List;

public class WjbSpellOrderPresenter extends WjbSpellOrderContract.Presenter{
    @Override
    public void myCoffees() {
        // No filter is sent, so the contents of the list are decided by the model call alone.
        mRxManager.addIoSubscriber(mModel.myCoffees(), new ApiSubscriber<List<CoffeeQueryInfoData>>(new ResponseCallback<List<CoffeeQueryInfoData>>() {
            @Override
            public void onSuccess(boolean isLastPaper, List<CoffeeQueryInfoData> data) {
                mView.myCoffeesSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void startCoffeeGroup() {
        // On success the ResponseData is dropped, and startCoffeeGroupSuccess is called with no
        // argument.
        mRxManager.addIoSubscriber(mModel.startCoffeeGroup(), new ApiSubscriber<ResponseData>(new ResponseCallback<ResponseData>() {
            @Override
            public void onSuccess(boolean isLastPaper, ResponseData data) {
                mView.startCoffeeGroupSuccess();
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void payment(String orderId) {
        // orderId goes to the model exactly as given, with no check for null or empty; the payment
        // result reaches the view as a WjbPayOrderResultData.
        mRxManager.addIoSubscriber(mModel.payment(orderId), new ApiSubscriber<WjbPayOrderResultData>(new ResponseCallback<WjbPayOrderResultData>() {
            @Override
            public void onSuccess(boolean isLastPaper, WjbPayOrderResultData data) {
                mView.paymentSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }

    @Override
    public void distributeTicket(String orderId) {
        // The String the model returns goes unchanged to distributeTicketSuccess.
        mRxManager.addIoSubscriber(mModel.distributeTicket(orderId), new ApiSubscriber<String>(new ResponseCallback<String>() {
            @Override
            public void onSuccess(boolean isLastPaper, String data) {
                mView.distributeTicketSuccess(data);
            }

            @Override
            public void onFailure(boolean isLastPaper, String msg) {
                mView.showErrorMsg(msg);
            }
        }));
    }
}
