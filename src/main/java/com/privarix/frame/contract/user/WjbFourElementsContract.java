package com.privarix.frame.contract.user;

import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

/**
 * Contract for the four-element identity check, which sends four strings in a fixed order.
 */
public interface WjbFourElementsContract {
    /**
     * The parameter names stand as given; callers have to pass the values in the same order as the
     * Presenter signature.
     */
    interface Model extends BaseModel {
        /**
         * 四要素认证
         *
         * @param name
         * @param idFcard
         * @param idedfyCard
         * @param cphoneNo
         * @return
         */
        Observable<ResponseData<String>> verify(String name, String idFcard, String idedfyCard, String cphoneNo);
    }

    /**
     * verifySuccess carries no data; a failure arrives only as a message.
     */
    interface View extends BaseView {
        /**
         * 四要素实现成功
         */
        void verifySuccess();

        /**
         * 错误信息
         *
         * @param msg
         */
        void showErrorMsg(String msg);

    }

    /**
     * Attaching does nothing; the check runs only when verify is called.
     */
    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onAttached() {

        }

        /**
         * 四要素认证
         *
         * @param name
         * @param idFcard
         * @param idedfyCard
         * @param cphoneNo
         */
        public abstract void verify(String name, String idFcard, String idedfyCard, String cphoneNo);
    }
}
