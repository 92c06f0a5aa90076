/*
 * Defines the contract for saving a bank card with SMS verification. The Model sends and checks a
 * code through WjbAuthCodeData and saves a WjbBankCardData, and each call returns an Observable of
 * ResponseData<String>. The Presenter declares one void action per Model call, and outcomes reach
 * the View as argument-free success callbacks or a showErrorMsg message.
 */
package com.privarix.frame.contract.user;

import com.privarix.entity.system.WjbAuthCodeData;
import com.privarix.entity.user.WjbBankCardData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

public interface WjbAuthenticationContract {
    /**
     * sendMsg and confirmMsg share the WjbAuthCodeData request type, and all three calls yield
     * only a String payload.
     */
    interface Model extends BaseModel {
        /**
         * 银行卡保存
         *
         * @param wjbBankCardData
         * @return
         */
        Observable<ResponseData<String>> insertBankCard(WjbBankCardData wjbBankCardData);

        /**
         * 发送短信验证码
         *
         * @param wjbAuthCodeData
         * @return
         */
        Observable<ResponseData<String>> sendMsg(WjbAuthCodeData wjbAuthCodeData);

        /**
         * 校验短信验证码
         *
         * @param wjbAuthCodeData
         * @return
         */
        Observable<ResponseData<String>> confirmMsg(WjbAuthCodeData wjbAuthCodeData);
    }

    /**
     * None of the success callbacks takes an argument, so the String payload is not passed on. A
     * successful confirmMsg is reported through configMsgSuccess.
     */
    interface View extends BaseView {
        /**
         * 银行卡保存成功
         */
        void insertBankCardSuccess();

        /**
         * 短信发送成功
         */
        void sendMsgSuccess();

        /**
         * 验证码校验成功
         */
        void configMsgSuccess();

        /**
         * 异常信息显示
         *
         * @param msg 错误信息
         */
        void showErrorMsg(String msg);
    }

    /**
     * Mirrors the three Model calls as void abstract actions, and its empty onAttached starts
     * nothing on attach.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onAttached() {

        }

        /**
         * 银行卡保存
         *
         * @param wjbBankCardData
         */
        public abstract void insertBankCard(WjbBankCardData wjbBankCardData);

        /**
         * 发送短信验证码
         *
         * @param wjbAuthCodeData
         */
        public abstract void sendMsg(WjbAuthCodeData wjbAuthCodeData);

        /**
         * 校验短信验证码
         *
         * @param wjbAuthCodeData
         */
        public abstract void confirmMsg(WjbAuthCodeData wjbAuthCodeData);
    }
}
