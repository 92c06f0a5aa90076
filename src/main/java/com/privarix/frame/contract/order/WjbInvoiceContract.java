/*
 * Contract for invoices: the Model selects a page of invoices, adds one and edits one. Every call
 * takes a WjbInvoiceData argument. Add and edit return the single invoice, and each Presenter
 * action and View callback mirrors one of these three Model methods.
 */
package com.privarix.frame.contract.order;

import com.privarix.entity.order.WjbInvoiceData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbInvoiceContract {
    interface View extends BaseView {
        void showErrorMsg(String message);
        /**
         * A page wrapper rather than a bare list, so the View gets the result in WjbPageDto form.
         */
        void selectInvoiceSuccess(WjbPageDto<WjbInvoiceData> data);
        void addInvoiceSuccess(WjbInvoiceData data);
        void editInvoiceSuccess(WjbInvoiceData data);

    }


    interface Model extends BaseModel {

        /**
         * The query argument is itself a WjbInvoiceData, which serves as the filter for the page
         * returned.
         */
        Observable<ResponseData<WjbPageDto<WjbInvoiceData>>> selectInvoice(WjbInvoiceData param);
        Observable<ResponseData<WjbInvoiceData>> addInvoice(WjbInvoiceData param);
        Observable<ResponseData<WjbInvoiceData>> editInvoice(WjbInvoiceData param);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        public abstract void selectInvoice(WjbInvoiceData param);
        public abstract void addInvoice(WjbInvoiceData param);
        public abstract void editInvoice(WjbInvoiceData param);

    }
}
