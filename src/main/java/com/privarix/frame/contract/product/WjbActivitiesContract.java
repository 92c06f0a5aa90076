/*
 * Ties a View, a Model and an abstract Presenter into one contract. Each of the Presenter's three
 * methods takes the same argument as the Model method of the same name, and that Model method's
 * Observable emits a ResponseData wrapper. The View's success callbacks take the unwrapped payload
 * types. The Presenter methods return void, so results have to travel back through the View.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.order.WjbActivityData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbActivitiesContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void showErrorMsg(String msg);

        /**
         * Takes the same WjbCreateOrderData type that createOrderSuccess takes, so both flows hand
         * the screen the same order payload.
         */
        void participateSuccess(WjbCreateOrderData wjbCreateOrderData);

        void queryMaxPeriodSuccess(WjbCheckPeriodData wjbCheckPeriodData);

        void createOrderSuccess(WjbCreateOrderData wjbCreateOrderData);
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {

        Observable<ResponseData<WjbCreateOrderData>> participate(WjbActivityData wjbActivityData);

        Observable<ResponseData<WjbCheckPeriodData>> queryMaxPeriod(WjbListParam<WjbShopCarData> wjbListParam);

        /**
         * Shares its WjbListParam<WjbShopCarData> argument type with queryMaxPeriod.
         */
        Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> wjbListParam);
    }

    //presenter既能访问View,也能访问Model,大多数时候更加重要,因此给它加上一个抽象类
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {
        }

        public abstract void participate(WjbActivityData wjbActivityData);

        public abstract void queryMaxPeriod(WjbListParam<WjbShopCarData> wjbListParam);

        public abstract void createOrder(WjbListParam<WjbShopCarData> wjbListParam);
    }
}
