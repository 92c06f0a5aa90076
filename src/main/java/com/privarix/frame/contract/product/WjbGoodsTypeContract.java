/*
 * Contract for goods categories with two Model calls: one keyed by a String id that yields a
 * GoodsHomeData, and one with no argument that yields a List of GoodsTypeData. The abstract
 * Presenter mirrors both with void methods, and the View gets each unwrapped payload.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.product.GoodsHomeData;
import com.privarix.entity.product.GoodsTypeData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;

import rx.Observable;

public interface WjbGoodsTypeContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void showErrorMsg(String msg);

        void getHomeSuccess(GoodsHomeData goodsHomeData);

        void getTypeSuccess(List<GoodsTypeData> goodsTypeData);
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {

        Observable<ResponseData<GoodsHomeData>> getGoodsTypeList(String id);

        Observable<ResponseData<List<GoodsTypeData>>> getParentGoodsTypeList();
    }

    //presenter既能访问View,也能访问Model,大多数时候更加重要,因此给它加上一个抽象类
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {
        }

        public abstract void getGoodsTypeList(String id);

        /**
         * The only method in this contract without a parameter.
         */
        public abstract void getParentGoodsTypeList();
    }
}
