/*
 * Contract for finding similar products, with three operations: adding to the cart, fetching a
 * paged goods list requested with a WjbGoodsData, and fetching a list by code requested with a
 * WjbGoodsSpecData. The abstract Presenter mirrors all three Model methods with void counterparts.
 * Payload types reach the View unwrapped, except that the cart callback takes the raw ResponseData
 * type for addToShopCar's String response.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.product.WjbGoodsSpecData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;

import rx.Observable;

public interface WjbLookSameProductContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void showErrorMsg(String msg);

        void addToShopCarSuccess(ResponseData responseData);

        void getGoodsListSuccess(WjbPageDto<WjbGoodsData> wjbPageDto);

        /**
         * Receives a plain List despite its parameter name wjbPageDto; unlike getGoodsListSuccess,
         * there is no paging wrapper.
         */
        void getGoodsListByCodeSuccess(List<WjbGoodsDetailData> wjbPageDto);
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {

        Observable<ResponseData<String>> addToShopCar(WjbShopCarData wjbShopCarData);

        /**
         * Uses WjbGoodsData both as the request and as the item type of the returned page.
         */
        Observable<ResponseData<WjbPageDto<WjbGoodsData>>> getGoodsList(WjbGoodsData wjbGoodsData);

        Observable<ResponseData<List<WjbGoodsDetailData>>> getGoodsListByCode(WjbGoodsSpecData wjbGoodsSpecData);

    }

    //presenter既能访问View,也能访问Model,大多数时候更加重要,因此给它加上一个抽象类
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {
        }

        public abstract void addToShopCar(WjbShopCarData wjbShopCarData);

        public abstract void getGoodsList(WjbGoodsData wjbGoodsData);

        public abstract void getGoodsListByCode(WjbGoodsSpecData wjbGoodsSpecData);

    }
}
