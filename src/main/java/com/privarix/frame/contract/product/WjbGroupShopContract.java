/*
 * Contract with a single round trip: the Presenter's getBargainById takes a WjbPageParam, the
 * matching Model method returns an Observable of ResponseData<WjbGroupData>, and the View receives
 * the WjbGroupData.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.product.WjbGroupData;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbGroupShopContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void showErrorMsg(String msg);

        void getBargainByIdSuccess(WjbGroupData wjbGroupData);

    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {

        /**
         * Takes a WjbPageParam rather than a bare id, even though it returns one WjbGroupData
         * rather than a page.
         */
        Observable<ResponseData<WjbGroupData>> getBargainById(WjbPageParam wjbPageParam);
    }

    //presenter既能访问View,也能访问Model,大多数时候更加重要,因此给它加上一个抽象类
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {
        }

        public abstract void getBargainById(WjbPageParam wjbPageParam);
    }
}
