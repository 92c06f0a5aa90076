/*
 * Contract for coffee group buying. The Model lists the user's coffee groups, starts a group,
 * distributes a ticket by String code and retries payment by String id. Presenter actions take the
 * same arguments, with the Strings named ticketCode and orderId. Each result has a View callback,
 * and the start call's String payload has no place in its callback.
 */
package com.privarix.frame.contract.order;

import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.CoffeeQueryInfoData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;

import rx.Observable;

/**
 * @desc :拼团
 */
public interface WjbSpellOrderContract {
    interface View extends BaseView {

        void showErrorMsg(String message);
        void myCoffeesSuccess(List<CoffeeQueryInfoData> data);

        void startCoffeeGroupSuccess();

        /**
         * Gets a String, the same type as the ticketCode argument of the Presenter's
         * distributeTicket; the Model itself returns a String payload.
         */
        void distributeTicketSuccess(String ticketCode);

        void paymentSuccess(WjbPayOrderResultData data);
    }

    interface Model extends BaseModel {
        //查询我参与的拼团
        Observable<ResponseData<List<CoffeeQueryInfoData>>> myCoffees();

        //发起拼团
        Observable<ResponseData<String>> startCoffeeGroup();

        /**
         * The Model parameter is a plain String, passed as ticketCode by the Presenter action of
         * the same name.
         */
        Observable<ResponseData<String>> distributeTicket(String param);

        //再次发起支付请求
        Observable<ResponseData<WjbPayOrderResultData>> payment(String param);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        public abstract void myCoffees();

        public abstract void startCoffeeGroup();

        public abstract void distributeTicket(String ticketCode);

        /**
         * The String named orderId here is what the Model's payment receives; the result reaches
         * the View as WjbPayOrderResultData.
         */
        public abstract void payment(String orderId);
    }
}
