/*
 * Declares the MVP triple for the home screen: adverts, business types, a bargain lookup, system
 * config, two goods lists, home product types and adding to the shop car. Model methods return rx
 * Observables of ResponseData. Each View callback receives the payload type of the Model method
 * with the matching name. Presenter mirrors every Model method as a void action with the same
 * parameters, so a concrete presenter subclass supplies each action's body. Apart from the empty
 * onAttached, no behaviour lives here.
 */
package com.privarix.frame.contract;

import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.product.WjbGroupData;
import com.privarix.entity.product.WjbHomeProductTypeData;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.store.WjbHomeBussinessTypeData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface WjbHomeContract {
    interface View extends BaseView {

        void showErrorMsg(String message);


        void getAdvertSuccess(List<WjbHomeAdvertData> data);
        /**
         * The payload is a map from a String key to a list of business types, passed unchanged in
         * shape from the Model's getBusinessType result.
         */
        void getBusinessType(Map<String, List<WjbHomeBussinessTypeData>> data);
        void getBargainByIdSuccess(WjbGroupData data);
        void getSystemConfigSuccess(String data);
        void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> pageDto);
        void getGoodsStrongPush(WjbPageDto<WjbHomeRecycleItemData> pageDto);
        void queryHomeTypeSuccess(WjbPageDto<WjbHomeProductTypeData> pageDto);
        /**
         * Unlike the other callbacks, this one takes the whole ResponseData rather than an
         * unwrapped payload, so the receiver reads any result value from the response wrapper
         * itself.
         */
        void addToShopCarSuccess(ResponseData res);

    }


    interface Model extends BaseModel {
        Observable<ResponseData<String>> getSystemConfig(WjbIdData param);
        Observable<ResponseData<List<WjbHomeAdvertData>>> getAdvertByOwner();
        Observable<ResponseData<Map<String, List<WjbHomeBussinessTypeData>>>> getBusinessType();
        Observable<ResponseData<WjbGroupData>> getBargainById(WjbPageParam param);


        /**
         * Paging here is given as two raw ints, while getGoodsStrongPush below takes a
         * WjbPageParam; both yield a page of WjbHomeRecycleItemData.
         */
        Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsListFromC(int pageNo, int pageSize);
        Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsStrongPush(WjbPageParam param);
        Observable<ResponseData<WjbPageDto<WjbHomeProductTypeData>>> queryHomeType();
        Observable<ResponseData<String>> addToShopCar(WjbShopCarData param);
    }

    /**
     * Bound to this contract's Model and View through BasePresenter's type arguments; a subclass
     * must implement all eight abstract actions before it can be instantiated.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * Left empty, so attaching starts no request; loading happens only when a caller invokes
         * one of the actions.
         */
        @Override
        public void onAttached() {

        }

        public abstract void getAdvertByOwner();

        public abstract void getBusinessType();
        public abstract void getBargainById(WjbPageParam param);
        public abstract void getSystemConfig(WjbIdData param);
        public abstract void getGoodsListFromC(int pageNo, int pageSize);
        public abstract void getGoodsStrongPush(WjbPageParam param);
        public abstract void queryHomeType();
        public abstract void addToShopCar(WjbShopCarData param);


    }
}
