/*
 * Declares the MVP contract for a goods detail screen with five operations: adding to a cart,
 * creating an order, querying a maximum period, and loading detail either by a plain id string or
 * by a WjbGoodsDetailData object. Every Model method returns an RxJava Observable of ResponseData.
 * The abstract Presenter mirrors each one with a void method that takes the same argument.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbBankGoodsData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbBankGoodsDetailContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void showErrorMsg(String msg);

        /**
         * Unlike the other success callbacks, this one takes the raw ResponseData type rather than
         * a payload, because addToShopCar's Model response carries only a String.
         */
        void addToShopCarSuccess(ResponseData responseData);

        void createOrderSuccess(WjbCreateOrderData createOrderData);

        void queryMaxPeriodSuccess(WjbCheckPeriodData wjbCheckPeriodData);

        void getGoodsDetailSuccess(WjbBankGoodsData wjbBankGoodsData);

        /**
         * Takes the same WjbBankGoodsData type as getGoodsDetailSuccess, so both detail lookups
         * deliver the same payload type to the View.
         */
        void getChannelGoodsDetailSuccess(WjbBankGoodsData wjbBankGoodsData);
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {

        Observable<ResponseData<String>> addToShopCar(WjbShopCarData wjbShopCarData);

        Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> wjbListParam);

        Observable<ResponseData<WjbCheckPeriodData>> queryMaxPeriod(WjbListParam<WjbShopCarData> wjbListParam);

        Observable<ResponseData<WjbBankGoodsData>> getBankGoodsDetail(String id);

        Observable<ResponseData<WjbBankGoodsData>> getChannelGoodsDetail(WjbGoodsDetailData wjbGoodsDetailData);
    }

    //presenter既能访问View,也能访问Model,大多数时候更加重要,因此给它加上一个抽象类
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {
        }

        public abstract void addToShopCar(WjbShopCarData wjbShopCarData);

        public abstract void createOrder(WjbListParam<WjbShopCarData> wjbListParam);

        public abstract void queryMaxPeriod(WjbListParam<WjbShopCarData> wjbListParam);

        /**
         * Pairs with the Model's getBankGoodsDetail, while the View callback for its result is
         * named getGoodsDetailSuccess.
         */
        public abstract void getBankGoodsDetail(String id);

        public abstract void getChannelGoodsDetail(WjbGoodsDetailData wjbGoodsDetailData);
    }
}
