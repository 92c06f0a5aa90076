/*
 * Contract for a bargain goods detail screen with three operations: loading detail by id, creating
 * an order from a WjbListParam of cart items, and saving a bargain by id. The abstract Presenter
 * mirrors all three Model methods with void counterparts. Each Model Observable emits a
 * ResponseData whose payload type matches one View success callback.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbBargainGoodsData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbBargainDetailContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void showErrorMsg(String msg);

        void getBargainGoodsDetailSuccess(WjbBargainGoodsData wjbBargainGoodsData);

        /**
         * Receives WjbCreateOrderData, the payload type of createOrder's response.
         */
        void createOrderSuccess(WjbCreateOrderData createOrderData);

        void saveInitiativeBargainSuccess(WjbBargainGoodsData wjbBargainGoodsData);
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {

        Observable<ResponseData<WjbBargainGoodsData>> getBargainGoodsDetail(String id);

        Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> wjbListParam);

        /**
         * Has the same signature as the method of the same name in WjbBargainContract's Model.
         */
        Observable<ResponseData<WjbBargainGoodsData>> saveInitiativeBargain(String id);
    }

    //presenter既能访问View,也能访问Model,大多数时候更加重要,因此给它加上一个抽象类
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {
        }

        public abstract void getBargainGoodsDetail(String id);

        public abstract void createOrder(WjbListParam<WjbShopCarData> wjbListParam);

        public abstract void saveInitiativeBargain(String id);
    }
}
