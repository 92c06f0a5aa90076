/*
 * Declares the view, model and presenter roles for a bank store screen: adverts, goods types and a
 * paged goods list. Each Presenter method passes its arguments to the Model method of the same
 * name, which returns an Observable of ResponseData. The View receives the advert list, the type
 * list or the page through a matching callback, and error text through showErrorMsg.
 */
package com.privarix.frame.contract.store;

import com.privarix.entity.advert.WjbBankAdvertData;
import com.privarix.entity.product.WjbBankGoodsDetailData;
import com.privarix.entity.product.WjbBankGoodsTypeData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import java.util.List;

import rx.Observable;

/**
 * WjbBankContract
 * 银行相关契约类
 */

public interface WjbBankContract {

    interface View extends BaseView {

        void showErrorMsg(String msg);

        void queryAdvertByOwner(List<WjbBankAdvertData> data);

        void getBankTypeSuccess(List<WjbBankGoodsTypeData> data);

        void getBankGoodsSuccess(WjbPageDto<WjbBankGoodsDetailData> data);

    }

    interface Model extends BaseModel {

        /**
         * Both arguments are plain Strings; the returned list goes to the View callback that
         * shares this method's name.
         */
        Observable<ResponseData<List<WjbBankAdvertData>>> queryAdvertByOwner(String decision, String ownerId);

        /**
         * The Model's parameter is named bankId while the Presenter's is id; both are Strings.
         */
        Observable<ResponseData<List<WjbBankGoodsTypeData>>> getBankGoodsTypeList(String bankId);

        /**
         * Takes a page number, row count, goods type id and store id as separate values rather
         * than a parameter object. Its WjbPageDto of WjbBankGoodsDetailData is the type
         * getBankGoodsSuccess accepts.
         */
        Observable<ResponseData<WjbPageDto<WjbBankGoodsDetailData>>> getBankStoreGoodsDetailListFromC(int currpage, int rownum, String goodstypeid, String storeId);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void queryAdvertByOwner(String decision, String ownerId);

        public abstract void getBankGoodsTypeList(String id);

        public abstract void getBankStoreGoodsDetailListFromC(int currpage, int rownum, String goodstypeid, String storeId);

        /**
         * Empty, so attaching loads nothing; each of the three requests must be called explicitly.
         */
        @Override
        public void onAttached() {
        }

    }

}
