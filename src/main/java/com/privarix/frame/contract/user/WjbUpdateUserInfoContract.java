/*
 * Defines the contract for updating the user profile. A whole WjbLoginUserData is sent, the same
 * type LoginContract's getLoginUser yields. The View gets an argument-free success or an error
 * message.
 */
package com.privarix.frame.contract.user;

import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbUpdateUserInfoContract {
    /**
     * The server's String payload is not forwarded, so after a success the caller keeps the
     * WjbLoginUserData it sent as its latest copy.
     */
    interface Model extends BaseModel {
        /**
         * 更新用户
         * @param wjbLoginUserData
         * @return
         */
        Observable<ResponseData<String>> updateUser(WjbLoginUserData wjbLoginUserData);
    }

    interface View extends BaseView {
        /**
         * 用户更新成功
         */
        void updateUserSuccess();

        /**
         * 错误信息显示
         * @param msg
         */
        void showErrorMsg(String msg);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onAttached() {
        }

        /**
         * 更新用户
         * @param wjbLoginUserData
         */
        public abstract void updateUser(WjbLoginUserData wjbLoginUserData);
    }
}
