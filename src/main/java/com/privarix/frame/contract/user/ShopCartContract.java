/*
 * Defines the contract for cart and checkout: saving cart items one at a time or in a batch,
 * listing the cart, paged product recommendations, placing an order, querying the maximum
 * instalment count, a business availability status and a system setting. Batch-style calls wrap
 * WjbShopCarData entries in a WjbListParam. Paged calls take pageNum and pageSize and return a
 * WjbPageDto. The abstract Presenter declares a void action per Model call, and the View receives
 * either the raw ResponseData or the unwrapped payload.
 */
package com.privarix.frame.contract.user;

import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.other.ShopCartData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

/**
 * Groups the cart screen's Model, View and Presenter so they are referenced together as
 * ShopCartContract members.
 */
public interface ShopCartContract {
    /**
     * batchSaveShopCart, createOrder and queryMaxPeriod all take the same
     * WjbListParam<WjbShopCarData>, so one list of cart entries fits all three requests.
     * getGoodsStrongPush and getGoodsListFromC both page by pageNum and pageSize and yield the
     * same WjbPageDto<WjbHomeRecycleItemData> shape.
     */
    interface Model extends BaseModel {

        /**
         * 购物车保存
         */
        Observable<ResponseData<String>> saveShopCart(WjbShopCarData wjbShopCarData);

        /**
         * 批量购物车保存
         */
        Observable<ResponseData<String>> batchSaveShopCart(WjbListParam<WjbShopCarData> wjbShopCarDataWjbListParam);

        /**
         * 获取购物车列表
         */
        Observable<ResponseData<ShopCartData>> getShopCartList();

        /**
         * 加入购物车
         */
        Observable<ResponseData<String>> addToShopCar(WjbShopCarData wjbShopCarData);

        /**
         * 获取商品推荐
         */
        Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsStrongPush(int pageNum, int pageSize);

        /**
         * 获取C端商品列表
         */
        Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsListFromC(int pageNum, int pageSize);

        /**
         * 下单
         */
        Observable<ResponseData<WjbCreateOrderData>> createOrder(WjbListParam<WjbShopCarData> wjbShopCarDataWjbListParam);

        /**
         * 获取最大分期期数
         *
         * @param wjbListParam
         * @return
         */
        Observable<ResponseData<WjbCheckPeriodData>> queryMaxPeriod(WjbListParam<WjbShopCarData> wjbListParam);

        /**
         * 查询业务是否可用
         *
         * @param wjbIdData
         * @return
         */
        Observable<ResponseData<String>> queryAbcBusiness(WjbIdData wjbIdData);

        /**
         * 获取系统参数
         *
         * @param wjbIdData
         * @return
         */
        Observable<ResponseData<String>> getSystemConfig(WjbIdData wjbIdData);
    }

    /**
     * getGoodsStrongPush and getGoodsListFromC here are result callbacks that share names with the
     * requests but receive the fetched page. queryAbcBusinessSuccess and getSystemConfigSuccess
     * receive the unwrapped String payload rather than the ResponseData.
     */
    interface View extends BaseView {
        /**
         * 购物车保存成功
         */
        void saveShopCartSuccess(ResponseData responseData);

        /**
         * 批量购物车保存
         */
        void batchSaveShopCartSuccess(ResponseData responseData);

        /**
         * 获取购物车列表
         */
        void getShopCartListSuccess(ShopCartData shopCartData);

        /**
         * 获取错误信息
         */
        void showErrorMsg(String errorMsg);

        /**
         * 加入数祖车成功
         */
        void addToShopCarSuccess(ResponseData responseData);

        /**
         * 成功获取推荐
         *
         * @param wjbPageDto
         */
        void getGoodsStrongPush(WjbPageDto<WjbHomeRecycleItemData> wjbPageDto);

        /**
         * 成功获取C端推荐
         *
         * @param wjbPageDto
         */
        void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> wjbPageDto);

        /**
         * 下单成功
         */
        void createOrderSuccess(WjbCreateOrderData wjbCreateOrderData);

        /**
         * 获取最大分期期数
         *
         * @param wjbCheckPeriodData
         */
        void queryMaxPeriodSuccess(WjbCheckPeriodData wjbCheckPeriodData);

        /**
         * 查询业务是否可用
         *
         * @param status
         */
        void queryAbcBusinessSuccess(String status);

        /**
         * 获取系统参数
         *
         * @param configMap
         */
        void getSystemConfigSuccess(String configMap);

    }

    /**
     * Declares a void abstract action for each of the ten Model calls, with matching names and
     * parameter types. As a class nested in an interface it is implicitly public and static.
     */
    abstract class Presenter extends BasePresenter<Model, ShopCartContract.View> {
        /**
         * Left empty, so nothing is fetched when the view attaches.
         */
        @Override
        public void onAttached() {

        }

        /**
         * 获取业务判断结果
         *
         * @param wjbIdData
         */
        public abstract void queryAbcBusiness(WjbIdData wjbIdData);

        /**
         * 获取系统数据
         *
         * @param wjbIdData
         */
        public abstract void getSystemConfig(WjbIdData wjbIdData);

        /**
         * 获取最大分期期数
         *
         * @param wjbListParam
         */
        public abstract void queryMaxPeriod(WjbListParam<WjbShopCarData> wjbListParam);

        /**
         * 下单
         *
         * @param wjbShopCarDataWjbListParam
         */
        public abstract void createOrder(WjbListParam<WjbShopCarData> wjbShopCarDataWjbListParam);

        /**
         * 获取推荐内容
         *
         * @param pageNum
         * @param pageSize
         */
        public abstract void getGoodsStrongPush(int pageNum, int pageSize);

        /**
         * 获取推荐内容(C端版本)
         *
         * @param pageNum
         * @param pageSize
         */
        public abstract void getGoodsListFromC(int pageNum, int pageSize);

        /**
         * 购物车保存
         */
        public abstract void saveShopCart(WjbShopCarData wjbShopCarData);

        /**
         * 批量获取购物车保存
         */
        public abstract void batchSaveShopCart(WjbListParam<WjbShopCarData> wjbShopCarDataWjbListParam);

        /**
         * 获取购物车列表
         */
        public abstract void getShopCartList();

        /**
         * 加入数购物车
         */
        public abstract void addToShopCar(WjbShopCarData wjbShopCarData);

    }
}
