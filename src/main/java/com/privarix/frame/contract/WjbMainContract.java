/*
 * Contract for the main screen: the Model can fetch a system config String by WjbIdData and create
 * a burying point record. The Presenter exposes both as void actions. Only the config result has a
 * View callback.
 */
package com.privarix.frame.contract;

import com.privarix.entity.system.BuryingPointData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbMainContract {
    interface View extends BaseView {

        void showErrorMsg(String message);

        void getSystemConfigSuccess(String data);

    }


    interface Model extends BaseModel {
        Observable<ResponseData<String>> getSystemConfig(WjbIdData param);
        /**
         * The String payload has no matching View callback in this contract, so nothing here
         * routes its result to the screen.
         */
        Observable<ResponseData<String>> buryingPointCreate(BuryingPointData param);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        public abstract void getSystemConfig(WjbIdData param);

        public abstract void buryingPointCreate(BuryingPointData param);

    }
}
