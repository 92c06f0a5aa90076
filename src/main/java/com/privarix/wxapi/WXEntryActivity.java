package com.privarix.wxapi;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Gravity;

import com.privarix.R;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.WxChatInfo;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbLoginUserParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.user.LoginContract;
import com.privarix.frame.model.user.LoginModel;
import com.privarix.frame.presenter.user.LoginPresenter;
import com.privarix.library.utils.StringUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.net.ResponseData;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.activity.user.WjbWxBindActivity;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.utils.ActivityManager;
import com.privarix.utils.JMessageClientUtils;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbWxUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.simple.eventbus.EventBus;

/**
 * 微信回调页（微信 SDK 打开 &lt;package&gt;.wxapi.WXEntryActivity）。
 * 授权登录的 code：由 H5 首页发起时经 EVENT_WX_CODE 交给 WjbHomeActivity；由原生页面发起时
 * （SP_WX_LOGIN_NATIVE / EVENT_WX_LOGIN_WITH_H5 / EVENT_UNDER_LINE_TO_BUY / SP_JOIN_GROUP_DATA）
 * 走 wx/login/pre → 已绑定则微信登录，未绑定则打开 WjbWxBindActivity 绑定手机号。
 * 其它回调（分享）直接关闭。
 */
public class WXEntryActivity extends BaseMvpActivity<LoginPresenter, LoginModel>
        implements LoginContract.View, IWXAPIEventHandler {

    private WxChatInfo wxChatInfo;

    @Override
    protected int initLayout() {
        return R.layout.wjb_wx_entry;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!WjbWxUtils.getWXAPI(this).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!WjbWxUtils.getWXAPI(this).handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (!(baseResp instanceof SendAuth.Resp)) {
            // Share results need nothing more.
            finish();
            return;
        }
        boolean nativeLogin = isNativeLogin();
        SharedPrefUtil.putValue(getApplicationContext(), "SP_WX_LOGIN_NATIVE", false);
        String code = ((SendAuth.Resp) baseResp).code;
        if (baseResp.errCode != BaseResp.ErrCode.ERR_OK || WjbStringUtils.isEmpty(code)) {
            // Cancelled or denied in WeChat.
            finish();
            return;
        }
        if (!nativeLogin) {
            //H5 微信登录：把 code 交给网页
            EventBus.getDefault().post(code, "EVENT_WX_CODE");
            finish();
            return;
        }
        showDialogLoading(R.string.loading);
        WjbIdData wjbIdData = new WjbIdData();
        wjbIdData.setId(code);
        mPresenter.wxLoginPre(wjbIdData);
    }

    /**
     * The login was started by a native screen: the login screen's flag, or one of the pending
     * actions WjbWxBindActivity resumes after a WeChat login. Otherwise the H5 shell asked.
     */
    private boolean isNativeLogin() {
        Context app = getApplicationContext();
        return SharedPrefUtil.getValue(app, "SP_WX_LOGIN_NATIVE", false)
                || SharedPrefUtil.getValue(app, "EVENT_WX_LOGIN_WITH_H5", false)
                || SharedPrefUtil.getValue(app, "EVENT_UNDER_LINE_TO_BUY", false)
                || WjbStringUtils.isNotNull(SharedPrefUtil.getObject(app, "SP_JOIN_GROUP_DATA"));
    }

    @Override
    public void wxLoginPreSuccess(WxChatInfo info) {
        wxChatInfo = info;
        // Same fields as the binding request of WjbWxBindActivity, without phone and code.
        WjbLoginUserParam wjbLoginUserParam = new WjbLoginUserParam();
        wjbLoginUserParam.setOpenId(info.getUnionid());
        wjbLoginUserParam.setAvatar(info.getHeadimgurl());
        wjbLoginUserParam.setNickname(info.getNickname());
        wjbLoginUserParam.setChannelBusinessId(SharedPrefUtil.getValue(this, "SP_CHANNEL_CODE", ""));
        mPresenter.wxChatLogin(wjbLoginUserParam);
    }

    @Override
    public void wxChatLoginSuccess(ResponseData responseData) {
        // The WeChat account is bound to a user: logged in.
        if (StringUtils.isNotBlank(responseData.getSessionId())) {
            SharedPrefUtil.putValue(this, "TOKEN_DATA", responseData.getSessionId());
            mPresenter.getLoginUser();
        } else {
            showErrorMsg(getString(R.string.login_failure));
        }
    }

    /**
     * Not bound yet: the user binds a phone number, and WjbWxBindActivity finishes the login.
     */
    @Override
    public void wxChatLoginError() {
        hideDialogLoading();
        Intent intent = new Intent(this, WjbWxBindActivity.class);
        intent.putExtra("wxChatInfo", wxChatInfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void getLoginUserSuccess(WjbLoginUserData wjbLoginUserData) {
        // Same steps as WjbWxBindActivity after its binding login.
        wjbLoginUserData.setWxLogin(true);
        SharedPrefUtil.putObject(this, "LOGIN_USER", wjbLoginUserData);

        try {
            JMessageClientUtils.login(wjbLoginUserData);
            JMessageClientUtils.updateUserAvatar(getActivity(), wjbLoginUserData);
        } catch (Exception e) {
        }

        WjbIdData wjbIdData = new WjbIdData();
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (WjbStringUtils.isNotEmpty(tm.getDeviceId())) {
                wjbIdData.setId(tm.getDeviceId());
            } else {
                wjbIdData.setId(Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID));
            }
        } catch (SecurityException e) {
            requestPermission(101, new String[]{Manifest.permission.READ_PHONE_STATE});
        }
        mPresenter.setUserDevice(wjbIdData);
        //H5微信登录处理
        boolean bawtb = SharedPrefUtil.getValue(this.getApplicationContext(), "EVENT_WX_LOGIN_WITH_H5", false);
        if (bawtb) {
            EventBus.getDefault().post("toH5", "EVENT_WX_LOGIN_WITH_H5");
            finish();
            return;
        }
        //H5线下购买 微信登录
        boolean bawtb1 = SharedPrefUtil.getValue(this.getApplicationContext(), "EVENT_UNDER_LINE_TO_BUY", false);
        if (bawtb1) {
            EventBus.getDefault().post("toBuy", "EVENT_UNDER_LINE_TO_BUY");
            finish();
            return;
        }
        //一键拼团
        WjbShopCarData shopCarData = (WjbShopCarData) SharedPrefUtil.getObject(this.getApplicationContext(), "SP_JOIN_GROUP_DATA");
        if (WjbStringUtils.isNotNull(shopCarData)) {
            mPresenter.createGroupOrder(shopCarData);
        }
    }

    @Override
    public void setUserDeviceSuccess() {
        ActivityManager.getInstance().finishActivity(WjbLoginActivity.class);
        ToastUtils.showShortToast(this, getString(R.string.login_success));
        hideDialogLoading();
        // A pending group order keeps this screen until createGroupOrderSuccess.
        if (WjbStringUtils.isNull(SharedPrefUtil.getObject(this.getApplicationContext(), "SP_JOIN_GROUP_DATA"))) {
            finish();
        }
    }

    @Override
    public void createGroupOrderSuccess(WjbCreateOrderData wjbCreateOrderData) {
        Intent intent = new Intent(this, WjbConfirmGroupOrderActivity.class);
        intent.putExtra("wjbCreateOrderData", wjbCreateOrderData);
        startActivity(intent);
        finish();
        SharedPrefUtil.putObject(this.getApplicationContext(), "SP_JOIN_GROUP_DATA", null);
    }

    @Override
    public void showErrorMsg(String message) {
        hideDialogLoading();
        ToastUtils.showShortToast(this, message);
        finish();
    }

    @Override
    public void alertErrorMsg(String message) {
        hideDialogLoading();
        AlertDialog.newInstance(this, 1)
                .setTitleText("提示")
                .setContentText(message, Gravity.CENTER, 0)
                .setButtonAlertText("确定")
                .setOnAlertDialogListener(new AlertDialog.OnAlertDialogListener() {
                    @Override
                    public void onAlertButton(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                        finish();
                    }
                }).show();
    }

    @Override
    public void userExistSuccess() {

    }

    @Override
    public void userExistFail() {

    }

    @Override
    public void loginSuccess(ResponseData responseData) {

    }

    @Override
    public void insertCustomerSuccess(ResponseData responseData) {

    }

    @Override
    public void modifyPasswordSuccess(ResponseData responseData) {

    }

    @Override
    public void sendMsgSuccess() {

    }

    @Override
    public void chekGroupSuccess(ResponseData responseData) {

    }

    @Override
    public void loginByVerifySuccess(ResponseData responseData) {

    }

    @Override
    public void updatePasswordSuccess(ResponseData responseData) {

    }

    @Override
    public void wxChatLoginBinding(ResponseData responseData) {

    }
}
