/*
 * Defines a contract whose Model and View declare no members and whose Presenter only overrides
 * onAttached with an empty body.
 */
package com.privarix.frame.contract.user;

import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;

public interface WjbRechargeRecordDetailContact {
    interface Model extends BaseModel {

    }

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onAttached() {

        }
    }
}
