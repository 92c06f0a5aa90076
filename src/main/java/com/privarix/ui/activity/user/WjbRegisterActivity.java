/*
 * Second step of sign-up: takes the phone number passed in as the "userName" extra, sends a
 * registration SMS code or resumes an earlier countdown, and registers the user once the code is
 * entered. Presenter callbacks chain the work. sendMsgSuccess starts the resend countdown and
 * records when, and to which number, the code went. Filling the code view calls insertCustomer;
 * its success stores the session id and requests the login user, and that success saves the user,
 * sets up messaging and reports the device id. setUserDeviceSuccess then closes this screen along
 * with the earlier sign-up and login screens, while an SMS broadcast receiver fills in the code as
 * it arrives.
 */
package com.privarix.ui.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.WxChatInfo;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbSmsData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbLoginUserParam;
import com.privarix.frame.contract.user.LoginContract;
import com.privarix.frame.model.user.LoginModel;
import com.privarix.frame.presenter.user.LoginPresenter;
import com.privarix.library.utils.CountTimer;
import com.privarix.library.utils.StringUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.ViewUtil;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_verifycode.VerifyCodeView;
import com.privarix.net.ResponseData;
import com.privarix.ui.SMSBroadcastReceiver;
import com.privarix.utils.ActivityManager;
import com.privarix.utils.JMessageClientUtils;
import com.privarix.utils.SharedPrefUtil;

import java.util.Calendar;

/**
 * 注册
 */
public class WjbRegisterActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.View, SMSBroadcastReceiver.OnReceiveSMSListener {

    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_user_name_msg)
    TextView wjbUserNameMsg;
    @BindView(R.id.wjb_validate_send)
    TextView wjbValidateSend;
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;

    /**
     * Phone number read from the intent in initData; used as the SMS target, the registration
     * mobile and the key for resuming a countdown.
     */
    private String userName;

    /**
     * True while the resend countdown runs; it decides which look updateSendSmsButtonStatus gives
     * the send button.
     */
    private boolean isCountDown = false;
    /**
     * Replaced, not reused, once a countdown ends, so the start in sendMsgSuccess counts from a
     * full 60 seconds even after a shortened resumed run.
     */
    private CountTimer countTimer;
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired.
     */
    private SMSBroadcastReceiver mSMSBroadcastReceiver = new SMSBroadcastReceiver();//实例化短信监听器广播接收者

    @Override
    protected int initLayout() {
        return R.layout.wjb_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Manual resend. The countdown and the saved send time are set only in sendMsgSuccess, so
        // a failed request leaves the button as it was.
        wjbValidateSend.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                WjbSmsData wjbSmsData = new WjbSmsData();
                wjbSmsData.setMobile(userName);
                wjbSmsData.setTemplateCode(WjbConstants.TEMPLATE_CODE_REGISTER_USER);
                mPresenter.sendMsg(wjbSmsData);
            }
        });

        // The 60 here matches the 60 * 1000 ms window that initData uses to decide whether an
        // earlier send is still cooling down.
        countTimer = new CountTimer(wjbValidateSend, 60, 1, R.string.send_validate_again, "验证码已发送（", "）\n可能会有延迟，请耐心等待...");
        countTimer.setOnTimerListener(onTimerListener);

        mSMSBroadcastReceiver.setOnReceiveSMSListener(this);
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE);//设置最高优先级
        registerReceiver(mSMSBroadcastReceiver, intentFilter);


        // Fires when the code view is full; the entered code and the phone number go to
        // insertCustomer, and the loading dialog shown here is hidden by showErrorMsg or
        // setUserDeviceSuccess.
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {//输入完成之后的回调
                try {
                    // Any exception from hiding the keyboard is swallowed so the registration
                    // request still goes out.
                    hidePhoneInput();
                }catch (Exception e){}
                showDialogLoading(R.string.loading);
                WjbLoginUserParam wjbLoginUserParam = new WjbLoginUserParam();
                wjbLoginUserParam.setMobile(userName);
                wjbLoginUserParam.setVerificationCode(verifyCodeView.getEditContent());
                //注册用户
                mPresenter.insertCustomer(wjbLoginUserParam);
            }

            @Override
            public void invalidContent() {
            }
        });
    }

    /**
     * Called by the SMS receiver; the text it passes replaces whatever is already in the code
     * view.
     */
    @Override
    public void onReceived(String msg) {
        verifyCodeView.setEditContent(msg);
    }

    @OnClick({R.id.wjb_back_new})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back_new:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();

        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        wjbUserNameMsg.setText("请输入" + userName + "收到的验证码");

        long nowTime = Calendar.getInstance().getTimeInMillis(); //当前时间
        // A stored time of 0 means no code has been recorded on this device, so a new one is
        // requested.
        long lastSendVerCodeTime = SharedPrefUtil.getValue(this, "SP_REGISTER_LAST_SEND_VER_CODE_TIME",
                0L); //上次发送验证码时间
        // A countdown resumes only for the same number that received the last code; a different
        // number gets a fresh code at once.
        if (lastSendVerCodeTime != 0 &&
                WjbStringUtils.equals(userName,
                        SharedPrefUtil.getValue(getActivity(), "SP_REGISTER_LAST_SEND_VER_CODE_PHONE_NUMBER",
                                ""))) {

            // Whole seconds left of the 60-second window. Sent 25 000 ms ago: (60 000 - 25 000) /
            // 1000 = 35, so a 35-second countdown runs. Sent 59 500 ms ago: 500 / 1000 truncates
            // to 0, and a new code is sent.
            int remaining = (int) ((lastSendVerCodeTime + 60 * 1000 - nowTime) / 1000);
            if (remaining > 0) {
                isCountDown = true;
                countTimer = new CountTimer(wjbValidateSend, remaining, 1, R.string.send_validate_again, "验证码已发送（", "）\n可能会有延迟，请耐心等待...");
                countTimer.setOnTimerListener(onTimerListener);
                countTimer.start();
            } else {
                // The window has passed for this number, so a fresh code is requested.
                WjbSmsData wjbSmsData = new WjbSmsData();
                wjbSmsData.setMobile(userName);
                wjbSmsData.setTemplateCode(WjbConstants.TEMPLATE_CODE_REGISTER_USER);
                mPresenter.sendMsg(wjbSmsData);
            }
        } else {
            // No record yet, or the last code went to a different number.
            WjbSmsData wjbSmsData = new WjbSmsData();
            wjbSmsData.setMobile(userName);
            wjbSmsData.setTemplateCode(WjbConstants.TEMPLATE_CODE_REGISTER_USER);
            mPresenter.sendMsg(wjbSmsData);
        }
    }

    /**
     * At zero the countdown ends: a new full-length timer is built but not started, and the button
     * is restored for a manual resend.
     */
    private CountTimer.OnTimerListener onTimerListener = new CountTimer.OnTimerListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished == 0) {//到时间
                isCountDown = false;
                countTimer = new CountTimer(wjbValidateSend, 60, 1, R.string.send_validate_again, "验证码已发送（", "）\n可能会有延迟，请耐心等待...");
                updateSendSmsButtonStatus();
            }
        }
    };

    /**
     * Switches the send button between its countdown look (content-sized, no background) and its
     * clickable look (104 x 34 dp, resend label, background drawable); it does nothing when the
     * bound view is null.
     */
    private void updateSendSmsButtonStatus() {
        if (WjbStringUtils.isNotNull(wjbValidateSend)) {
            if (isCountDown) {//发送验证码按钮是否可点击
                wjbValidateSend.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                wjbValidateSend.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wjbValidateSend.setTextColor(Color.parseColor("#B32C2C2C"));
                wjbValidateSend.setBackground(null);
            } else {
                wjbValidateSend.getLayoutParams().width = ViewUtil.dp2px(getActivity(), 104.0F);
                wjbValidateSend.getLayoutParams().height = ViewUtil.dp2px(getActivity(), 34.0F);
                wjbValidateSend.setTextColor(Color.parseColor("#B3DA0A2C"));
                wjbValidateSend.setText(R.string.send_validate_again);
                wjbValidateSend.setBackground(getResources().getDrawable(R.drawable.wjb_register_send_ver_code_bg));
            }
        }
    }

    @Override
    public void alertErrorMsg(String msg) {
    }

    @Override
    public void loginSuccess(ResponseData responseData) {
    }

    @Override
    public void insertCustomerSuccess(ResponseData responseData) {
        // A blank session id is treated as a failed registration; only a non-blank id is stored as
        // TOKEN_DATA before getLoginUser is requested.
        if (StringUtils.isNotBlank(responseData.getSessionId())) {
            SharedPrefUtil.putValue(this, "TOKEN_DATA", responseData.getSessionId());
            mPresenter.getLoginUser();
        } else {
            showErrorMsg(getString(R.string.register_failure));
        }
    }

    @Override
    public void sendMsgSuccess() {
        // showErrorMsg doubles as the general toast here, and it also hides the loading dialog.
        showErrorMsg("验证码发送成功");
        isCountDown = true;
        updateSendSmsButtonStatus();
        countTimer.start();

        // Saved so that reopening this screen for the same number within 60 seconds resumes the
        // countdown instead of sending again.
        SharedPrefUtil.putValue(this, "SP_REGISTER_LAST_SEND_VER_CODE_TIME",
                Calendar.getInstance().getTimeInMillis());
        SharedPrefUtil.putValue(this, "SP_REGISTER_LAST_SEND_VER_CODE_PHONE_NUMBER",
                userName);
    }

    @Override
    public void loginByVerifySuccess(ResponseData responseData) {

    }

    @Override
    public void getLoginUserSuccess(WjbLoginUserData wjbLoginUserData) {
        // The user is stored before the messaging login; exceptions from JMessageClientUtils are
        // swallowed so device reporting still runs.
        SharedPrefUtil.putObject(this, "LOGIN_USER", wjbLoginUserData);

        try {
            JMessageClientUtils.login(wjbLoginUserData);

            JMessageClientUtils.updateUserAvatar(getActivity(), wjbLoginUserData);
        } catch (Exception e) {
        }

        //设置用户设备信息
        WjbIdData wjbIdData = new WjbIdData();
        // The id comes from getDeviceId when that is non-empty, otherwise from ANDROID_ID. If
        // reading it throws SecurityException, READ_PHONE_STATE is requested with code 101, and
        // setUserDevice is still called either way.
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (WjbStringUtils.isNotEmpty(tm.getDeviceId())) {
                wjbIdData.setId(tm.getDeviceId());
            } else {
                String thisSC = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                wjbIdData.setId(thisSC);
            }
        } catch (SecurityException se) {
            String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
            requestPermission(101, permissions);
        }
        mPresenter.setUserDevice(wjbIdData);
    }

    @Override
    public void setUserDeviceSuccess() {
        // Last link of the chain: hides the dialog shown in inputComplete, closes
        // WjbRegisterPrepareActivity and WjbLoginActivity through ActivityManager, then this
        // screen.
        ToastUtils.showShortToast(this, getString(R.string.register_success));
        hideDialogLoading();

        ActivityManager.getInstance().finishActivity(WjbRegisterPrepareActivity.class, WjbLoginActivity.class);

        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        ToastUtils.showShortToast(getActivity(), msg);
    }

    @Override
    public void wxLoginPreSuccess(WxChatInfo wxChatInfo) {

    }

    @Override
    public void wxChatLoginError() {

    }

    @Override
    public void wxChatLoginBinding(ResponseData responseData) {

    }

    @Override
    public void wxChatLoginSuccess(ResponseData responseData) {

    }

    @Override
    public void userExistSuccess() {

    }

    @Override
    public void userExistFail() {

    }

    /**
     * Every exit through finish hides the soft keyboard first; exceptions from that are ignored.
     */
    @Override
    public void finish() {
        try {
            hidePhoneInput();
        }catch (Exception e){}
        super.finish();
    }

    @Override
    public void modifyPasswordSuccess(ResponseData responseData) {

    }

    @Override
    public void updatePasswordSuccess(ResponseData responseData) {

    }

    @Override
    public void createGroupOrderSuccess(WjbCreateOrderData wjbCreateOrderData) {

    }

    @Override
    public void chekGroupSuccess(ResponseData responseData) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with registerReceiver in initView.
        unregisterReceiver(mSMSBroadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
