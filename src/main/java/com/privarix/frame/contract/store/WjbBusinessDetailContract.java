/*
 * Declares the view, model and presenter roles for a merchant detail screen: the merchant record,
 * favouriting and unfavouriting, adverts, a paged goods list and claiming coupons. Every Presenter
 * method has a Model method with the same name and argument that returns an Observable of
 * ResponseData. A View callback named after each request with Success appended takes the result.
 */
package com.privarix.frame.contract.store;

import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.collect.WjbCollectData;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.store.WjbBusinessDetailData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;

import rx.Observable;

/**
 * ClassName：WjbBusinessDetailContract
 * Description：商家详情契约类
 */
public interface WjbBusinessDetailContract {

    interface View extends BaseView {

        void showErrorMsg(String msg);

        void getBusinessDetailSuccess(WjbBusinessDetailData detail);

        /**
         * This callback and cleanCollectGoodsSuccess take the raw ResponseData type, though the
         * Model declares ResponseData<String> for both calls.
         */
        void collectGoodsSuccess(ResponseData data);

        void cleanCollectGoodsSuccess(ResponseData data);

        void getAdvertSuccess(List<WjbHomeAdvertData> data);

        void getGoodsListSuccess(WjbPageDto<WjbGoodsData> data);

        void receiveUserCouponsSuccess(WjbUserCouponsResultData data);

    }

    interface Model extends BaseModel {

        /**
         * WjbIdData is the argument for both this lookup and receiveUserCoupons.
         */
        Observable<ResponseData<WjbBusinessDetailData>> getBusinessDetail(WjbIdData param);

        Observable<ResponseData<String>> collectGoods(WjbCollectData param);

        /**
         * Uses the same WjbCollectData as collectGoods, so one object can describe an item for
         * both adding and removing a favourite.
         */
        Observable<ResponseData<String>> cleanCollectGoods(WjbCollectData param);

        /**
         * The query argument is a WjbHomeAdvertData, the same type as the list elements returned.
         */
        Observable<ResponseData<List<WjbHomeAdvertData>>> getAdvertByOwner(WjbHomeAdvertData param);

        /**
         * Likewise the query is a WjbGoodsData, the element type of the returned page.
         */
        Observable<ResponseData<WjbPageDto<WjbGoodsData>>> getGoodsList(WjbGoodsData param);

        Observable<ResponseData<WjbUserCouponsResultData>> receiveUserCoupons(WjbIdData param);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getBusinessDetail(WjbIdData param);

        public abstract void collectGoods(WjbCollectData param);

        public abstract void cleanCollectGoods(WjbCollectData param);

        public abstract void getAdvertByOwner(WjbHomeAdvertData param);

        public abstract void getGoodsList(WjbGoodsData param);

        public abstract void receiveUserCoupons(WjbIdData param);

        @Override
        public void onAttached() {
        }

    }

}
