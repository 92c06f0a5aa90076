/*
 * Contract for a virtual recharge flow: querying phone goods, creating a virtual order, reading a
 * system config value and listing phone coupons. Each Model method returns an Observable of
 * ResponseData, and the abstract Presenter has one void method per Model method. Three share their
 * Model counterpart's name, while getCreateVirtual matches the Model's createOrderVirtual by
 * argument type.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.order.WjbOrderCouponsData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.recharge.CreateOrderVirtualData;
import com.privarix.entity.recharge.QueryPhoneGoodsVirtualData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;

import rx.Observable;

public interface WjbLifePaymentContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void showErrorMsg(String msg);

        void getQueryTelSuccess(QueryPhoneGoodsVirtualData queryPhoneGoodsVirtualData);

        void getCreateVirtual(WjbPayOrderResultData wjbPayOrderResultData);

        /**
         * Receives the String payload of getSystemConfig's response.
         */
        void getSystemConfigSuccess(String keyValue);

        void queryPhoneCouponsSuccess(List<WjbOrderCouponsData> wjbOrderCouponsData);
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {

        /**
         * Shares the name getQueryTelSuccess with the View callback and the Presenter method; this
         * Model version takes a QueryPhoneGoodsVirtualData and returns one of the same type.
         */
        Observable<ResponseData<QueryPhoneGoodsVirtualData>> getQueryTelSuccess(QueryPhoneGoodsVirtualData orderVirtualData);

        Observable<ResponseData<WjbPayOrderResultData>> createOrderVirtual(CreateOrderVirtualData createOrderVirtualData);

        Observable<ResponseData<String>> getSystemConfig(WjbIdData wjbIdData);

        Observable<ResponseData<List<WjbOrderCouponsData>>> queryPhoneCoupons();
    }

    //presenter既能访问View,也能访问Model,大多数时候更加重要,因此给它加上一个抽象类
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {
        }

        public abstract void getQueryTelSuccess(QueryPhoneGoodsVirtualData orderVirtualData);

        /**
         * Takes the same CreateOrderVirtualData as the Model's createOrderVirtual, whose
         * WjbPayOrderResultData type is what the View's getCreateVirtual receives.
         */
        public abstract void getCreateVirtual(CreateOrderVirtualData createOrderVirtualData);

        public abstract void getSystemConfig(WjbIdData wjbIdData);

        public abstract void queryPhoneCoupons();
    }
}
