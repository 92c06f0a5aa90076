/*
 * Declares the view, model and presenter roles for the detail screen of one top-level goods
 * category. A category id string passes from Presenter.getGoodsTypeList to the Model call of the
 * same name. That call's Observable carries a GoodsHomeData, the type getGoodsTypeListSuccess
 * receives.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.product.GoodsHomeData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

/**
 * WjbProductMainTypeDetailContract
 * 一级分类详情契约类
 */
public interface WjbProductMainTypeDetailContract {

    interface View extends BaseView {

        /**
         * 显示错误信息
         *
         * @param msg
         */
        void showErrorMsg(String msg);

        void getGoodsTypeListSuccess(GoodsHomeData data);
    }

    interface Model extends BaseModel {

        /**
         * The id is a plain String here, not the WjbIdData wrapper other contracts use.
         */
        Observable<ResponseData<GoodsHomeData>> getGoodsTypeList(String id);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getGoodsTypeList(String id);

        @Override
        public void onAttached() {
        }

    }

}
