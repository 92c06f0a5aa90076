/*
 * Declares the view, model and presenter roles for merchant search from the home screen. A
 * WjbHomeSearchData goes from Presenter.getBusinessHomeSearch to Model.getBusinessHomeSearch. The
 * WjbPageDto<WjbBusinessData> it yields is the type getBusinessSuccess receives.
 */
package com.privarix.frame.contract.store;

import com.privarix.entity.store.WjbBusinessData;
import com.privarix.entity.system.WjbHomeSearchData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

/**
 * 首页商家搜索契约类
 */

public interface WjbHomeSearchBusinessContract {

    interface View extends BaseView {

        void showErrorMsg(String msg);

        void getBusinessSuccess(WjbPageDto<WjbBusinessData> data);

    }

    interface Model extends BaseModel {

        /**
         * Named getBusinessHomeSearch here but delivered through getBusinessSuccess.
         */
        Observable<ResponseData<WjbPageDto<WjbBusinessData>>> getBusinessHomeSearch(WjbHomeSearchData param);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getBusinessHomeSearch(WjbHomeSearchData param);

        @Override
        public void onAttached() {
        }

    }

}
