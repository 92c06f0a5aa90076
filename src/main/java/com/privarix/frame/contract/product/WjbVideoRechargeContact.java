/*
 * Declares empty model and view roles and a presenter whose only member is an empty onAttached, so
 * the contract adds nothing beyond the base MVP types.
 */
package com.privarix.frame.contract.product;

import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;

public interface WjbVideoRechargeContact {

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
