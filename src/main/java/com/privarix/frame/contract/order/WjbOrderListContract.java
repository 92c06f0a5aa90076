/*
 * Contract for the order list screen. The Model reads order pages either grouped or flat, both
 * filtered by WjbOrderParam, and places a unified payment order. It also requests prompt delivery,
 * removes an order, marks shipping and receipt, and queries coffee group orders. Each Model method
 * has a Presenter action with the same parameter type. Three Model methods return a String payload
 * but have View callbacks without arguments, so that String is not carried to the View by these
 * signatures.
 */
package com.privarix.frame.contract.order;

import com.privarix.entity.order.WjbOrderGroupListData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.order.WjbOrderParam;
import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.WjbCoffeeTicketData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;

import rx.Observable;

public interface WjbOrderListContract {
    interface View extends BaseView {

        void showErrorMsg(String message);


        /**
         * Grouped and flat pages come from two Model calls that take the same WjbOrderParam and
         * differ only in element type, WjbOrderGroupListData versus WjbOrderInfoData.
         */
        void selectOrderGroupByPageSuccess(WjbPageDto<WjbOrderGroupListData> data);
        void selectOrderPageSuccess(WjbPageDto<WjbOrderInfoData> data);
        void unifiedOrderSuccess(WjbPayOrderResultData data);
        void orderPromptDeliverySuccess();
        void removeOrderSuccess();
        void orderShipAndReceiptSuccess();
        /**
         * WjbCoffeeTicketData here comes from the product package and is a separate type from
         * CoffeeTicketData in the user package.
         */
        void queryCoffeeGroupOrderSuccess(List<WjbCoffeeTicketData> data);

    }


    interface Model extends BaseModel {

        Observable<ResponseData<WjbPageDto<WjbOrderGroupListData>>> selectOrderGroupByPage(WjbOrderParam param);
        Observable<ResponseData<WjbPageDto<WjbOrderInfoData>>> selectOrderPage(WjbOrderParam param);
        Observable<ResponseData<WjbPayOrderResultData>> unifiedOrder(WjbPayOrderData param);
        Observable<ResponseData<String>> orderPromptDelivery(WjbIdData param);
        Observable<ResponseData<String>> removeOrder(WjbIdData param);
        Observable<ResponseData<String>> orderShipAndReceipt(WjbOrderParam param);
        /**
         * The query argument and the list elements share the WjbCoffeeTicketData type, so one
         * instance serves as the filter and the results come back as more of the same type.
         */
        Observable<ResponseData<List<WjbCoffeeTicketData>>> queryCoffeeGroupOrder(WjbCoffeeTicketData param);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        public abstract void selectOrderGroupByPage(WjbOrderParam param);

        public abstract void selectOrderPage(WjbOrderParam param);
        public abstract void unifiedOrder(WjbPayOrderData param);
        public abstract void orderPromptDelivery(WjbIdData param);
        public abstract void removeOrder(WjbIdData param);
        public abstract void orderShipAndReceipt(WjbOrderParam param);
        public abstract void queryCoffeeGroupOrder(WjbCoffeeTicketData param);

    }
}
