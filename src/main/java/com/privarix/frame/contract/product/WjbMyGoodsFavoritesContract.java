/*
 * Declares the view, model and presenter roles for a paged list of the user's saved goods. The
 * page number and row count given to Presenter.getGoodsCollectPage match the Model call of the
 * same name. That call's Observable wraps a WjbPageDto of WjbMyGoodsFavoritesData, the exact type
 * getGoodsCollectSuccess accepts; error text has its own callback, showErrorMsg.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.collect.WjbMyGoodsFavoritesData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

/**
 * WjbMyGoodsFavoritesContract
 * 我的商品收藏契约类
 */
public interface WjbMyGoodsFavoritesContract {

    interface View extends BaseView {

        /**
         * 显示错误信息
         *
         * @param msg
         */
        void showErrorMsg(String msg);

        void getGoodsCollectSuccess(WjbPageDto<WjbMyGoodsFavoritesData> data);

    }

    interface Model extends BaseModel {

        Observable<ResponseData<WjbPageDto<WjbMyGoodsFavoritesData>>> getGoodsCollectPage(int currpage, int rownum);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getGoodsCollectPage(int currpage, int rownum);

        /**
         * Empty here, so attaching runs no work at this level; a page is loaded only through
         * getGoodsCollectPage.
         */
        @Override
        public void onAttached() {
        }

    }

}
