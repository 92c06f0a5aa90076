/*
 * Declares the view, model and presenter roles for a paged list of the user's saved merchants. The
 * page number and row count given to Presenter.getBusinessCollectPage match the Model call of the
 * same name. Its Observable wraps a WjbPageDto of WjbMyBussFavoritesData, the type
 * getBusinessCollectSuccess accepts.
 */
package com.privarix.frame.contract.store;

import com.privarix.entity.collect.WjbMyBussFavoritesData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

/**
 * WjbMyBussFavoritesContract
 * 我的商家收藏契约类
 */
public interface WjbMyBussFavoritesContract {

    interface View extends BaseView {

        /**
         * 显示错误信息
         *
         * @param msg
         */
        void showErrorMsg(String msg);

        void getBusinessCollectSuccess(WjbPageDto<WjbMyBussFavoritesData> data);

    }

    interface Model extends BaseModel {

        Observable<ResponseData<WjbPageDto<WjbMyBussFavoritesData>>> getBusinessCollectPage(int currpage, int rownum);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getBusinessCollectPage(int currpage, int rownum);

        /**
         * Empty here, so attaching runs no work at this level; a page is loaded only through
         * getBusinessCollectPage.
         */
        @Override
        public void onAttached() {
        }

    }

}
