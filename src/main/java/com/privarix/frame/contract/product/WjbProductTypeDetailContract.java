/*
 * Declares the view, model and presenter roles for a goods list screen under a category. Its four
 * requests are adverts, a category's child types, a paged goods list and adding an item to the
 * shopping car. Each Presenter method shares its name and argument with a Model method that
 * returns an Observable of ResponseData. The results line up with the View callbacks by type
 * rather than always by name: child types go to getTypeSuccess, adverts to getAdvertSuccess, the
 * page to getGoodsListFromC.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.product.GoodsTypeData;
import com.privarix.entity.product.WjbGoodsTypeParam;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;

import rx.Observable;

/**
 * WjbProductTypeDetailContract
 * 商品列表契约类
 */
public interface WjbProductTypeDetailContract {

    interface View extends BaseView {

        /**
         * 显示错误信息
         *
         * @param msg
         */
        void showErrorMsg(String msg);

        void getTypeSuccess(List<GoodsTypeData> data);

        void getAdvertSuccess(List<WjbHomeAdvertData> data);

        /**
         * Named the same as the Model and Presenter method, without the Success suffix the other
         * callbacks use.
         */
        void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> data);

        /**
         * Takes the raw ResponseData type, so the view gets the whole response, not just the
         * String payload the Model declares.
         */
        void addToShopCarSuccess(ResponseData data);

    }

    interface Model extends BaseModel {

        Observable<ResponseData<List<WjbHomeAdvertData>>> getAdvertByOwner();

        /**
         * Looks up types by a WjbIdData; the returned list is delivered through getTypeSuccess.
         */
        Observable<ResponseData<List<GoodsTypeData>>> getParentGoodsTypeList(WjbIdData param);

        Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsListFromC(WjbGoodsTypeParam param);

        Observable<ResponseData<String>> addToShopCar(WjbShopCarData param);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getAdvertByOwner();

        public abstract void getParentGoodsTypeList(WjbIdData param);

        public abstract void getGoodsListFromC(WjbGoodsTypeParam param);

        public abstract void addToShopCar(WjbShopCarData param);

        @Override
        public void onAttached() {
        }

    }

}
