/*
 * Contract for the confirm order screen. The Model confirms a list of WjbOrderData, places a
 * unified order for payment, reads system config, queries the Abc business String and lists group
 * orders. Each of the five Model methods has a same-named Presenter action with the same
 * parameter. It also has a View success callback taking the unwrapped payload. Errors can reach
 * the View either as a plain message or as a whole ResponseData.
 */
package com.privarix.frame.contract.order;

import com.privarix.entity.order.WjbConfirmData;
import com.privarix.entity.order.WjbOrderData;
import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.WjbGroupOrderData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;

import rx.Observable;

/**
 * @desc :确认订单
 */
public interface WjbConfirmOrderContract {
    interface View extends BaseView {

        /**
         * Overloaded with the ResponseData version below; calling showErrorMsg with a bare null
         * literal does not compile because both overloads match, so a cast is needed.
         */
        void showErrorMsg(String message);

        void getSystemConfigSuccess(String data);
        // 订单确认
        void confirmOrderSuccess(WjbConfirmData data);

        // 统一下单
        void unifiedOrderSuccess(WjbPayOrderResultData data);

        /**
         * Receives the String payload of the Model's queryAbcBusiness, which takes a WjbIdData.
         */
        void queryAbcBusinessSuccess(String data);

        //查询拼团团购订单
        void queryGroupOrderDtoSuccess(List<WjbGroupOrderData> data);

        /**
         * Lets the View inspect the full failed response, such as its fields beyond a message,
         * instead of only a String.
         */
        void showErrorMsg(ResponseData res);
    }

    interface Model extends BaseModel {
        // 订单确认
        Observable<ResponseData<WjbConfirmData>> confirmOrder(WjbListParam<WjbOrderData> confirmOrderDtoList);

        // 统一下单
        Observable<ResponseData<WjbPayOrderResultData>> unifiedOrder(WjbPayOrderData param);
        //查询配置参数
        Observable<ResponseData<String>> getSystemConfig(WjbIdData param);
        Observable<ResponseData<String>> queryAbcBusiness(WjbIdData param);
        //查询拼团团购订单
        Observable<ResponseData<List<WjbGroupOrderData>>> queryGroupOrderDto(WjbIdData param);
    }

    /**
     * Five abstract actions, one per Model method; the argument types match the Model, so a
     * subclass can pass them straight through.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        public abstract void confirmOrder(WjbListParam<WjbOrderData> confirmOrderDtoList);

        public abstract void unifiedOrder(WjbPayOrderData param);

        public abstract void getSystemConfig(WjbIdData param);

        public abstract void queryAbcBusiness(WjbIdData param);

        public abstract void queryGroupOrderDto(WjbIdData param);
    }
}
