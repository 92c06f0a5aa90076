/*
 * Drives the account screens: login with a password or with loginByVerify, fetching the current
 * user, checking a phone number, registering the device, two password changes, insertCustomer,
 * sendMsg, wx login and binding, and createGroupOrder and chekGroup. Every method starts one
 * request from the inherited model, registers it with the inherited Rx manager, and routes the
 * reply through an ApiSubscriber-wrapped callback to a view method. Most failures surface through
 * showErrorMsg. The exceptions are userExist, which turns failure into a yes/no signal, the two wx
 * login calls, which choose between an alert and a generic error, and chekGroup, which also
 * overrides a failure callback carrying the full response.
 */
package com.privarix.frame.presenter.user;

import com.privarix.entity.WxChatInfo;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckGroupData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbSmsData;
import com.privarix.entity.user.WjbLoginParam;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbLoginUserParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.user.LoginContract;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.net.ApiSubscriber;
import com.privarix.net.ResponseCallback;
import com.privarix.net.ResponseData;
import com.privarix.utils.WjbUtils;

public class LoginPresenter extends LoginContract.Presenter {

    /**
     * login and loginByVerify share WjbLoginParam and both hand back raw ResponseData, so the view
     * reads whatever login result it needs from that response.
     */
    @Override
    public void login(WjbLoginParam param) {
        mRxManager.addIoSubscriber(
                mModel.login(param),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData data) {
                        mView.loginSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    @Override
    public void loginByVerify(WjbLoginParam param) {
        mRxManager.addIoSubscriber(
                mModel.loginByVerify(param),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData data) {
                        mView.loginByVerifySuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    @Override
    public void getLoginUser() {
        mRxManager.addIoSubscriber(
                mModel.getLoginUser(),
                new ApiSubscriber<>(new ResponseCallback<WjbLoginUserData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, WjbLoginUserData data) {
                        mView.getLoginUserSuccess(data);
                        // The "active" event is recorded only on success and only after the view
                        // call. If getLoginUserSuccess throws, the event is skipped.
                        WjbUtils.buryingPointEvent("active", null);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    /**
     * The phone number is passed to the model unchanged, and the result is reported only as
     * success or failure.
     */
    @Override
    public void userExist(String phone) {
        mRxManager.addIoSubscriber(
                mModel.userExist(phone),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData data) {
                        mView.userExistSuccess();
                    }

                    // The failure message is dropped, so any failure, whatever its message, ends
                    // in userExistFail and no error text is shown from here.
                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.userExistFail();
                    }
                }));
    }

    @Override
    public void setUserDevice(WjbIdData data) {
        mRxManager.addIoSubscriber(
                mModel.setUserDevice(data),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    // Inside this callback, the name data refers to the response, which shadows
                    // the method's WjbIdData parameter. setUserDeviceSuccess receives neither.
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData data) {
                        mView.setUserDeviceSuccess();
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    /**
     * updatePassword and modifyPassword both take a WjbLoginUserParam and differ only in the model
     * call and the view method they report to.
     */
    @Override
    public void updatePassword(WjbLoginUserParam data) {
        mRxManager.addIoSubscriber(
                mModel.updatePassword(data),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData data) {
                        mView.updatePasswordSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    @Override
    public void modifyPassword(WjbLoginUserParam user) {
        mRxManager.addIoSubscriber(
                mModel.modifyPassword(user),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData data) {
                        mView.modifyPasswordSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    /**
     * The customer parameters go to the model unchanged, and the raw response is passed to
     * insertCustomerSuccess.
     */
    @Override
    public void insertCustomer(WjbLoginUserParam param) {
        mRxManager.addIoSubscriber(
                mModel.insertCustomer(param),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData data) {
                        mView.insertCustomerSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    @Override
    public void sendMsg(WjbSmsData param) {
        mRxManager.addIoSubscriber(
                mModel.sendMsg(param),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    // The response body is discarded, so the view only learns that sendMsg
                    // succeeded.
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData data) {
                        mView.sendMsgSuccess();
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    /**
     * The WjbIdData named type selects the request, and the returned WxChatInfo is handed to
     * wxLoginPreSuccess as received.
     */
    @Override
    public void wxLoginPre(WjbIdData type) {
        mRxManager.addIoSubscriber(
                mModel.wxLoginPre(type),
                new ApiSubscriber<>(new ResponseCallback<WxChatInfo>() {
                    @Override
                    public void onSuccess(boolean isSuccess, WxChatInfo data) {
                        mView.wxLoginPreSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    @Override
    public void wxChatLogin(WjbLoginUserParam user) {
        mRxManager.addIoSubscriber(
                mModel.wxChatLogin(user),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData data) {
                        mView.wxChatLoginSuccess(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        // A message that WjbStringUtils.isNotEmpty accepts is shown through
                        // alertErrorMsg. Any other message falls back to wxChatLoginError, so the
                        // user still gets feedback when no text comes back.
                        if (WjbStringUtils.isNotEmpty(msg)) {
                            mView.alertErrorMsg(msg);
                        } else {
                            mView.wxChatLoginError();
                        }
                    }
                }));
    }

    /**
     * On success the view method called is wxChatLoginBinding itself, not a ...Success variant.
     * Failures follow the same alert-or-generic-error choice as wxChatLogin.
     */
    @Override
    public void wxChatLoginBinding(WjbLoginUserParam user) {
        mRxManager.addIoSubscriber(
                mModel.wxChatLoginBinding(user),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData data) {
                        mView.wxChatLoginBinding(data);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        if (WjbStringUtils.isNotEmpty(msg)) {
                            mView.alertErrorMsg(msg);
                        } else {
                            mView.wxChatLoginError();
                        }
                    }
                }));
    }

    /**
     * A WjbShopCarData is sent, and the typed WjbCreateOrderData is handed to
     * createGroupOrderSuccess.
     */
    @Override
    public void createGroupOrder(WjbShopCarData vo) {
        mRxManager.addIoSubscriber(
                mModel.createGroupOrder(vo),
                new ApiSubscriber<>(new ResponseCallback<WjbCreateOrderData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, WjbCreateOrderData createOrderData) {
                        mView.createGroupOrderSuccess(createOrderData);
                    }

                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }
                }));
    }

    /**
     * chekGroup is spelled as the contract declares it and must stay matched to it for the
     * override to compile.
     */
    @Override
    public void chekGroup(WjbCheckGroupData vo) {
        mRxManager.addIoSubscriber(
                mModel.chekGroup(vo),
                new ApiSubscriber<>(new ResponseCallback<ResponseData>() {
                    @Override
                    public void onSuccess(boolean isSuccess, ResponseData responseData) {
                        mView.chekGroupSuccess(responseData);
                    }

                    // The overload with a string message keeps the common showErrorMsg path.
                    @Override
                    public void onFailure(boolean isSuccess, String msg) {
                        mView.showErrorMsg(msg);
                    }

                    // This overload receives the whole ResponseData instead of a string and shows
                    // its getMessage() as an alert. ApiSubscriber decides which of the two failure
                    // overloads runs.
                    @Override
                    public void onFailure(boolean success, ResponseData responseData) {
                        mView.alertErrorMsg(responseData.getMessage());
                    }
                }));
    }
}
