/*
 * Defines a contract with an empty Model, a View whose only callback shows an error message, and a
 * Presenter with no requests beyond an empty onAttached.
 */
package com.privarix.frame.contract.user;

import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;

public interface WjbSettingContract {
    interface Model extends BaseModel {

    }

    interface View extends BaseView {
        /**
         * 异常显示
         * @param msg
         */
        void showErrorMsg(String msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onAttached() {

        }
    }
}
