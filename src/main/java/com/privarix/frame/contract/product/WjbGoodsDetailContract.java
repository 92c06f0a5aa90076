/*
 * Contract for a goods detail screen covering the cart, ordinary and group orders, period and
 * group checks, coupons, collecting, comment likes and listing, and a WeChat binding query. Each
 * of the twelve Model methods returns an Observable of ResponseData and has a void Presenter
 * counterpart with the same name and argument. Several responses carry only a String, so their
 * View callbacks take the raw ResponseData type instead of a payload. Only queryWechatBinding has
 * its own failure callback.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.collect.WjbCollectData;
import com.privarix.entity.comment.WjbCommentData;
import com.privarix.entity.comment.WjbCommentFavourParam;
import com.privarix.entity.comment.WjbQueryCommentParam;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckGroupData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.Map;

import rx.Observable;

public interface WjbGoodsDetailContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void showErrorMsg(String msg);

        /**
         * Overload taking the whole ResponseData instead of a String; Java picks the overload at
         * compile time from the argument's static type, so a literal null argument does not
         * compile because both overloads accept it.
         */
        void showErrorMsg(ResponseData msg);

        void alertErrorMsg(String msg);

        void addToShopCarSuccess(ResponseData responseData);

        void createOrderSuccess(WjbCreateOrderData createOrderData);

        void queryMaxPeriodSuccess(WjbCheckPeriodData wjbCheckPeriodData);

        void getGoodsDetailSuccess(WjbGoodsData wjbBankGoodsData);

        void createGroupOrderSuccess(WjbCreateOrderData createOrderData);

        /**
         * Takes the raw ResponseData type because the Model's chekGroup response carries only a
         * String.
         */
        void chekGroupSuccess(ResponseData responseData);

        void receiveUserCouponsSuccess(WjbUserCouponsResultData wjbUserCouponsResultData);

        void collectGoodsSuccess(ResponseData responseData);

        void cleanCollectGoodsSuccess(ResponseData responseData);

        /**
         * Takes no argument, so the String payload of setCommentFavour's response is not passed to
         * the View through this callback.
         */
        void setCommentFavourSuccess();

        void queryCommentTopicSuccess(WjbPageDto<WjbCommentData> wjbPageDto);

        void queryWechatBindingSuccess(ResponseData responseData);

        /**
         * The only callback named for a failure; it takes no argument, so no failure details are
         * handed over through it.
         */
        void queryWechatBindingFail();
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {

        Observable<ResponseData<String>> addToShopCar(WjbShopCarData wjbShopCarData);

        Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> wjbListParam);

        /**
         * Takes a single WjbShopCarData, whereas createOrder takes a WjbListParam of them.
         */
        Observable<ResponseData<WjbCreateOrderData>> createGroupOrder(WjbShopCarData wjbShopCarData);

        Observable<ResponseData<WjbCheckPeriodData>> queryMaxPeriod(WjbListParam<WjbShopCarData> wjbListParam);

        Observable<ResponseData<WjbGoodsData>> getGoodsDetail(WjbIdData wjbIdData);

        Observable<ResponseData<String>> chekGroup(WjbCheckGroupData wjbCheckGroupData);

        Observable<ResponseData<WjbUserCouponsResultData>> receiveUserCoupons(WjbIdData wjbIdData);

        Observable<ResponseData<String>> collectGoods(WjbCollectData wjbCollectData);

        Observable<ResponseData<String>> cleanCollectGoods(WjbCollectData wjbCollectData);

        Observable<ResponseData<String>> setCommentFavour(WjbCommentFavourParam wjbCommentFavourParam);

        Observable<ResponseData<WjbPageDto<WjbCommentData>>> queryCommentTopic(WjbQueryCommentParam wjbQueryCommentParam);

        /**
         * Takes a Map<String, String> of parameters rather than a typed object, so the compiler
         * does not check its keys.
         */
        Observable<ResponseData<String>> queryWechatBinding(Map<String, String> map);
    }

    //presenter既能访问View,也能访问Model,大多数时候更加重要,因此给它加上一个抽象类
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {
        }

        public abstract void addToShopCar(WjbShopCarData wjbShopCarData);

        public abstract void createOrder(WjbListParam<WjbShopCarData> wjbListParam);

        public abstract void createGroupOrder(WjbShopCarData wjbShopCarData);

        public abstract void queryMaxPeriod(WjbListParam<WjbShopCarData> wjbListParam);

        /**
         * getGoodsDetail and receiveUserCoupons both take a WjbIdData.
         */
        public abstract void getGoodsDetail(WjbIdData wjbIdData);

        public abstract void chekGroup(WjbCheckGroupData wjbCheckGroupData);

        public abstract void receiveUserCoupons(WjbIdData wjbIdData);

        public abstract void collectGoods(WjbCollectData wjbCollectData);

        public abstract void cleanCollectGoods(WjbCollectData wjbCollectData);

        public abstract void setCommentFavour(WjbCommentFavourParam wjbCommentFavourParam);

        public abstract void queryCommentTopic(WjbQueryCommentParam wjbQueryCommentParam);

        public abstract void queryWechatBinding(Map<String, String> map);
    }
}
