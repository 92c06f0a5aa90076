/*
 * Defines a skeleton contract with an empty Model, a View that can only show an error message, and
 * a Presenter with no requests and an empty onAttached.
 */
package com.privarix.frame.contract.user;

import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;

public interface WjbPersonalCenterContract {
    interface Model extends BaseModel {
    }

    interface View extends BaseView {
        /**
         * 错误信息
         */
        void showErrorMsg(String msg);

    }

    abstract class Presenter extends BasePresenter<Model, WjbPersonalCenterContract.View> {

        @Override
        public void onAttached() {

        }
    }
}
