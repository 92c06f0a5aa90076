/*
 * Lists, adds and edits invoices. Each method sends a WjbInvoiceData to the matching mModel call
 * and registers it with mRxManager. The result goes to a view method named after the action, and
 * failures go to showErrorMsg as text.
 */
package com.privarix.frame.presenter.order;

import com.privarix.entity.order.WjbInvoiceData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.order.WjbInvoiceContract;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;

public class WjbInvoicePresenter extends WjbInvoiceContract.Presenter {

    /**
     * The same WjbInvoiceData type serves here as a query filter; the reply is a WjbPageDto page
     * of invoices handed to selectInvoiceSuccess.
     */
    @Override
    public void selectInvoice(WjbInvoiceData invoiceData) {
        mRxManager.addIoSubscriber(mModel.selectInvoice(invoiceData),
                new ApiSubscriber<>(new ResponseCallback<WjbPageDto<WjbInvoiceData>>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbPageDto<WjbInvoiceData> data) {

                        mView.selectInvoiceSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * The server's saved WjbInvoiceData, not the object sent, is what reaches addInvoiceSuccess.
     */
    @Override
    public void addInvoice(WjbInvoiceData invoiceData) {
        mRxManager.addIoSubscriber(mModel.addInvoice(invoiceData),
                new ApiSubscriber<>(new ResponseCallback<WjbInvoiceData>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbInvoiceData data) {

                        mView.addInvoiceSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }

    /**
     * Mirrors addInvoice but calls the model's edit request and reports to editInvoiceSuccess with
     * the returned invoice.
     */
    @Override
    public void editInvoice(WjbInvoiceData invoiceData) {
        mRxManager.addIoSubscriber(mModel.editInvoice(invoiceData),
                new ApiSubscriber<>(new ResponseCallback<WjbInvoiceData>() {
                    @Override
                    public void onSuccess(boolean isCache, WjbInvoiceData data) {

                        mView.editInvoiceSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isCache, String message) {

                        mView.showErrorMsg(message);
                    }
                }));
    }
}
