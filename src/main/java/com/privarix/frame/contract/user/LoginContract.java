/*
 * Defines the MVP contract for login and account actions as three nested roles: a Model whose
 * every call returns an rx Observable of ResponseData, a View of success and error callbacks, and
 * an abstract Presenter typed on both. The View callbacks mirror the Model calls. Where a Model
 * call yields a typed payload such as WjbCreateOrderData, WjbLoginUserData or WxChatInfo, the
 * matching View callback takes that payload unwrapped. Calls yielding ResponseData<String> pair
 * with callbacks that take the raw ResponseData or nothing. Several requests share WjbLoginParam
 * or WjbLoginUserParam as their body.
 */
package com.privarix.frame.contract.user;

import com.privarix.entity.WxChatInfo;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckGroupData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbSmsData;
import com.privarix.entity.user.WjbLoginParam;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbLoginUserParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.library.mvp.BaseModel;
import com.privarix.library.mvp.BasePresenter;
import com.privarix.library.mvp.BaseView;
import com.privarix.net.ResponseData;

import rx.Observable;

/**
 * Nested interface members are implicitly static and public, so LoginContract.Model,
 * LoginContract.View and LoginContract.Presenter are used without any instance of the contract.
 */
public interface LoginContract {
    /**
     * Each method returns an Observable instead of a value, so the caller learns the outcome
     * asynchronously by subscribing. The ResponseData type argument, String for most calls, names
     * the payload type.
     */
    interface Model extends BaseModel {
        /**
         * 用户是否存在
         */
        Observable<ResponseData<String>> userExist(String phone);

        /**
         * 登录
         */
        Observable<ResponseData<String>> login(WjbLoginParam wjbLoginParam);

        /**
         * 验证码登录
         */
        Observable<ResponseData<String>> loginByVerify(WjbLoginParam wjbLoginParam);

        /**
         * 注册
         */
        Observable<ResponseData<String>> insertCustomer(WjbLoginUserParam wjbLoginUserParam);

        /**
         * 修改密码
         */
        Observable<ResponseData<String>> updatePassword(WjbLoginUserParam wjbLoginUserParam);

        /**
         * 更新手机号
         */
        Observable<ResponseData<String>> modifyPassword(WjbLoginUserParam wjbLoginUserParam);

        /**
         * 设置别名和clientId
         */
        Observable<ResponseData<String>> setUserDevice(WjbIdData wjbIdData);

        /**
         * 发送验证码
         */
        Observable<ResponseData<String>> sendMsg(WjbSmsData wjbSmsData);

        /**
         * 拼团拼未消费校验
         */
        Observable<ResponseData<String>> chekGroup(WjbCheckGroupData wjbCheckGroupData);

        /**
         * 生成拼团订单
         */
        Observable<ResponseData<WjbCreateOrderData>> createGroupOrder(WjbShopCarData wjbShopCarData);

        /**
         * 获取登录用户信息
         */
        Observable<ResponseData<WjbLoginUserData>> getLoginUser();

        /**
         * 获取微信预登录二维码
         */
        Observable<ResponseData<WxChatInfo>> wxLoginPre(WjbIdData wjbIdData);

        /**
         * 微信扫码后登录
         */
        Observable<ResponseData<String>> wxChatLogin(WjbLoginUserParam wjbLoginUserParam);

        /**
         * 微信扫码后登录绑定
         */
        Observable<ResponseData<String>> wxChatLoginBinding(WjbLoginUserParam wjbLoginUserParam);
    }

    /**
     * Offers two error paths, showErrorMsg and alertErrorMsg, each taking only a message string.
     * Success callbacks take nothing, the raw untyped ResponseData, or an unwrapped payload, so an
     * implementation cannot assume every success carries data.
     */
    interface View extends BaseView {
        /**
         * 用户存在成功
         */
        void userExistSuccess();

        /**
         * 用户不存在
         */
        void userExistFail();

        /**
         * 登录成功
         */
        void loginSuccess(ResponseData responseData);

        /**
         * 注册成功
         */
        void insertCustomerSuccess(ResponseData responseData);

        /**
         * 错误信息
         *
         * @param errorMsg 错误信息
         */
        void showErrorMsg(String errorMsg);

        /**
         * 错误信息弹出
         *
         * @param errorMsg
         */
        void alertErrorMsg(String errorMsg);

        /**
         * 修改密码成功
         */
        void modifyPasswordSuccess(ResponseData responseData);

        /**
         * 器件设置内容成功
         */
        void setUserDeviceSuccess();

        /**
         * 短信验证码发送成功
         */
        void sendMsgSuccess();

        /**
         * 拼团校验成功
         */
        void chekGroupSuccess(ResponseData responseData);

        /**
         * 生产拼团订单成功
         */
        void createGroupOrderSuccess(WjbCreateOrderData wjbCreateOrderData);

        /**
         * 验证码登录成功
         */
        void loginByVerifySuccess(ResponseData responseData);

        /**
         * 获取登录用户信息
         */
        void getLoginUserSuccess(WjbLoginUserData wjbLoginUserData);

        /**
         * 更新信息成功
         */
        void updatePasswordSuccess(ResponseData responseData);

        /**
         * 获取微信二维码二维码成功
         */
        void wxLoginPreSuccess(WxChatInfo wxChatInfo);

        /**
         * 微信登录成功
         */
        void wxChatLoginSuccess(ResponseData responseData);

        /**
         * 未绑定回调开启
         */
        void wxChatLoginError();

        /**
         * 微信扫码登录绑定操作
         */
        void wxChatLoginBinding(ResponseData responseData);
    }

    /**
     * Binds BasePresenter to this contract's Model and View and declares one void abstract action
     * for each of the fourteen Model calls, with the same name and parameters. A subclass must
     * implement every one, and results reach the screen only through View callbacks.
     */
    public abstract class Presenter extends BasePresenter<Model, LoginContract.View> {

        /**
         * The body is empty, so attaching starts no request at this level. A subclass that must
         * load data on attach has to override it again.
         */
        @Override
        public void onAttached() {


        }

        /**
         * 用户是否存在
         */
        public abstract void userExist(String phone);

        /**
         * 登录
         */
        public abstract void login(WjbLoginParam wjbLoginParam);

        /**
         * 验证码登录
         */
        public abstract void loginByVerify(WjbLoginParam wjbLoginParam);

        /**
         * 注册
         */
        public abstract void insertCustomer(WjbLoginUserParam wjbLoginUserParam);

        /**
         * 修改密码
         */
        public abstract void modifyPassword(WjbLoginUserParam wjbLoginUserParam);

        /**
         * 手机号修改
         */
        public abstract void updatePassword(WjbLoginUserParam wjbLoginUserParam);

        /**
         * 设置别名和clientId
         */
        public abstract void setUserDevice(WjbIdData wjbIdData);

        /**
         * 发送验证码
         */
        public abstract void sendMsg(WjbSmsData wjbSmsData);

        /**
         * 拼团拼团校验
         *
         * @param wjbCheckGroupData
         */
        public abstract void chekGroup(WjbCheckGroupData wjbCheckGroupData);

        /**
         * 生成拼团订单
         *
         * @param wjbShopCarData
         */
        public abstract void createGroupOrder(WjbShopCarData wjbShopCarData);

        /**
         * 获取登录用户信息
         */
        public abstract void getLoginUser();

        /**
         * 获取微信登录二维码
         */
        public abstract void wxLoginPre(WjbIdData wjbIdData);

        /**
         * 微信扫码后登录
         */
        public abstract void wxChatLogin(WjbLoginUserParam wjbLoginUserParam);

        /**
         * 微信扫码后登录绑定
         */
        public abstract void wxChatLoginBinding(WjbLoginUserParam wjbLoginUserParam);

    }
}
