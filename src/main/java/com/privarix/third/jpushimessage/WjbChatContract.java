/*
 * Groups the chat screen's MVP view, model and presenter types. View and Model add nothing to
 * their bases, and the presenter's onAttached does nothing.
 */
package com.privarix.third.jpushimessage;

import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;

public interface WjbChatContract {

    interface View extends BaseView {
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<WjbChatContract.Model, WjbChatContract.View> {
        @Override
        public void onAttached() {
        }
    }
}
