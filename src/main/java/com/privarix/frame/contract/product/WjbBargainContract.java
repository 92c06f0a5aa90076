/*
 * Contract for bargain records with two operations: a paged fetch driven by a WjbPageParam and a
 * save keyed by a String id. Each Model method returns an Observable of ResponseData, and the
 * abstract Presenter repeats both with void signatures. The View gets either a WjbPageDto page or
 * a single WjbBargainGoodsData.
 */
package com.privarix.frame.contract.product;

import com.privarix.entity.product.WjbBargainGoodsData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbBargainContract {

    //对于经常使用的关于UI的方法可以定义到BaseView中
    interface View extends BaseView {

        void showErrorMsg(String msg);

        void getHelpBargainRecordsSuccess(WjbPageDto<WjbBargainGoodsData> dtoBargain);

        void saveInitiativeBargainSuccess(WjbBargainGoodsData dtoGoods);
    }

    //Model层定义接口，外部只需关心Model返回的数据，无需关心内部细节,即是否使用缓存
    interface Model extends BaseModel {

        Observable<ResponseData<WjbPageDto<WjbBargainGoodsData>>> getHelpBargainRecords(WjbPageParam wjbPageParam);

        /**
         * Takes only an id and answers with a WjbBargainGoodsData, the type that
         * saveInitiativeBargainSuccess receives.
         */
        Observable<ResponseData<WjbBargainGoodsData>> saveInitiativeBargain(String id);
    }

    //presenter既能访问View,也能访问Model,大多数时候更加重要,因此给它加上一个抽象类
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {
        }

        public abstract void getHelpBargainRecords(WjbPageParam wjbPageParam);

        public abstract void saveInitiativeBargain(String id);
    }
}
