/*
 * Minimal order contract: the View can only show an error message, the Model declares nothing
 * beyond BaseModel, and the Presenter adds no actions, leaving an empty onAttached.
 */
package com.privarix.frame.contract.order;

import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;

public interface WjbOrderContract {
    interface View extends BaseView {
        void showErrorMsg(String message);

    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }
    }
}
