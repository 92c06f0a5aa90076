/*
 * Declares the view, model and presenter roles for a paged list of merchants in a category. A
 * WjbBusinessTypeListParam passes from Presenter.getBusinessTypeList to the Model call of the same
 * name. That call's Observable wraps a WjbPageDto<WjbBusinessTypeListData>, the type
 * getBusinessTypeListSuccess takes.
 */
package com.privarix.frame.contract.store;

import com.privarix.entity.store.WjbBusinessTypeListData;
import com.privarix.entity.store.WjbBusinessTypeListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

/**
 * ClassName：WjbBusinessTypeListContract
 * Description：商家分类列表契约类
 */
public interface WjbBusinessTypeListContract {

    interface View extends BaseView {

        void showErrorMsg(String msg);

        void getBusinessTypeListSuccess(WjbPageDto<WjbBusinessTypeListData> data);

    }

    interface Model extends BaseModel {

        /**
         * Paging details travel inside the parameter object here, unlike the favourites contracts
         * that pass page number and row count as ints.
         */
        Observable<ResponseData<WjbPageDto<WjbBusinessTypeListData>>> getBusinessTypeList(WjbBusinessTypeListParam param);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getBusinessTypeList(WjbBusinessTypeListParam param);

        /**
         * Empty, so nothing is requested when the presenter attaches.
         */
        @Override
        public void onAttached() {
        }

    }

}
