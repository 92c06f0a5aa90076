/*
 * Contract for order detail: the Presenter's single action takes a WjbIdData. The Model turns it
 * into an Observable of WjbOrderInfoData, and the View receives that object in
 * selectOrderDetailSuccess or a String in showErrorMsg.
 */
package com.privarix.frame.contract.order;

import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbOrderDetailContract {
    interface View extends BaseView {

        void showErrorMsg(String message);
        void selectOrderDetailSuccess(WjbOrderInfoData data);

    }


    interface Model extends BaseModel {

        Observable<ResponseData<WjbOrderInfoData>> selectOrderDetail(WjbIdData param);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        public abstract void selectOrderDetail(WjbIdData param);
    }
}
