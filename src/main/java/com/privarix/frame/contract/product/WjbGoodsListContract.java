/*
 * Contract for a paged goods list that also allows adding an item to the cart. The Presenter
 * mirrors both Model methods with void counterparts. The list Observable yields a ResponseData
 * wrapping a WjbPageDto page, which the View receives unwrapped, while the View's cart callback
 * takes the raw ResponseData type for addToShopCar's String response.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbGoodsListContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void showErrorMsg(String msg);

        void getGoodsListSuccess(WjbPageDto<WjbHomeRecycleItemData> wjbPageDto);

        void addToShopCarSuccess(ResponseData responseData);
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {

        /**
         * Takes paging as pageIndex and pageSize ints plus one String id; the contract fixes no
         * range for either int.
         */
        Observable<ResponseData<WjbPageDto<WjbHomeRecycleItemData>>> getGoodsListFromC(int pageIndex, int pageSize, String id);

        Observable<ResponseData<String>> addToShopCar(WjbShopCarData wjbShopCarData);
    }

    //presenter既能访问View,也能访问Model,大多数时候更加重要,因此给它加上一个抽象类
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {
        }

        public abstract void getGoodsListFromC(int pageIndex, int pageSize, String id);

        public abstract void addToShopCar(WjbShopCarData wjbShopCarData);
    }
}
