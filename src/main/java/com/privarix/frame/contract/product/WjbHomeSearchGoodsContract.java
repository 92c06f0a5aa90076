/*
 * Contract for searching goods. A paged search and a channel list query are both driven by the
 * same WjbHomeSearchData, and creating an order and querying a maximum period both take a
 * WjbListParam of cart items. Each Model method returns an Observable of ResponseData, the
 * abstract Presenter mirrors all four with void methods, and the View gets the unwrapped payloads.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.system.WjbHomeSearchData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;

import rx.Observable;

public interface WjbHomeSearchGoodsContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void showErrorMsg(String msg);

        void alertErrorMsg(String msg);

        /**
         * Receives a WjbPageDto page, while queryChannelGoodsListSuccess receives a plain List of
         * the same WjbGoodsDetailData type.
         */
        void getGoodsSuccess(WjbPageDto<WjbGoodsDetailData> wjbHomeRecycleItemData);

        void queryChannelGoodsListSuccess(List<WjbGoodsDetailData> wjbHomeRecycleItemData);

        void createOrderSuccess(WjbCreateOrderData createOrderData);

        void queryMaxPeriodSuccess(WjbCheckPeriodData wjbCheckPeriodData);
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {

        Observable<ResponseData<WjbPageDto<WjbGoodsDetailData>>> getGoodsHomeSearch(WjbHomeSearchData wjbHomeSearchData);

        /**
         * Returns a List with no page wrapper, so the result arrives in a single response without
         * paging metadata.
         */
        Observable<ResponseData<List<WjbGoodsDetailData>>> queryChannelGoodsList(WjbHomeSearchData wjbHomeSearchData);

        Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> wjbListParam);

        /**
         * Its argument type matches createOrder's, so the same cart list can be passed to both.
         */
        Observable<ResponseData<WjbCheckPeriodData>> queryMaxPeriod(WjbListParam<WjbShopCarData> wjbListParam);
    }

    //presenter既能访问View,也能访问Model,大多数时候更加重要,因此给它加上一个抽象类
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {
        }

        public abstract void getGoodsHomeSearch(WjbHomeSearchData wjbHomeSearchData);

        public abstract void queryChannelGoodsList(WjbHomeSearchData wjbHomeSearchData);

        public abstract void createOrder(WjbListParam<WjbShopCarData> wjbListParam);

        public abstract void queryMaxPeriod(WjbListParam<WjbShopCarData> wjbListParam);
    }
}
