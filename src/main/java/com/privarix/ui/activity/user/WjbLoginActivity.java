package com.privarix.ui.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.privarix.entity.user.WjbLoginParam;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.user.LoginContract;
import com.privarix.frame.model.user.LoginModel;
import com.privarix.frame.presenter.user.LoginPresenter;
import com.privarix.library.utils.CountTimer;
import com.privarix.library.utils.StringUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.ValidatorUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.net.ResponseData;
import com.privarix.ui.SMSBroadcastReceiver;
import com.privarix.utils.JMessageClientUtils;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbWxUtils;

import java.util.Calendar;

/**
 * 登录：手机号 + 密码，或手机号 + 短信验证码；另有注册、忘记密码和微信登录入口。
 * 登录成功后保存 TOKEN_DATA 和 LOGIN_USER，登记设备，然后关闭本页，回到要求登录的页面。
 */
public class WjbLoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel>
        implements LoginContract.View, SMSBroadcastReceiver.OnReceiveSMSListener {

    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_login_user_name_edit)
    EditText wjbLoginUserNameEdit;
    @BindView(R.id.wjb_login_password_layout)
    LinearLayout wjbLoginPasswordLayout;
    @BindView(R.id.wjb_login_password_edit)
    EditText wjbLoginPasswordEdit;
    @BindView(R.id.wjb_login_ver_code_layout)
    LinearLayout wjbLoginVerCodeLayout;
    @BindView(R.id.wjb_login_ver_code_edit)
    EditText wjbLoginVerCodeEdit;
    @BindView(R.id.wjb_validate_send)
    TextView wjbValidateSend;
    @BindView(R.id.wjb_login)
    Button wjbLogin;
    @BindView(R.id.wjb_login_type_switch)
    TextView wjbLoginTypeSwitch;

    private String mobile = "";//电话号码
    private boolean isMobile = false;//电话号码是否有效
    private String password = "";//密码
    private String verCode = "";//验证码
    /**
     * true 验证码登录，false 密码登录
     */
    private boolean isCodeLogin = false;
    /**
     * 倒数按钮状态 true 停止点击
     */
    private boolean isCountDown = false;
    private CountTimer countTimer;
    private SMSBroadcastReceiver mSMSBroadcastReceiver = new SMSBroadcastReceiver();

    @Override
    protected int initLayout() {
        return R.layout.wjb_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("登录");

        mSMSBroadcastReceiver.setOnReceiveSMSListener(this);

        countTimer = new CountTimer(wjbValidateSend, 60, 1, R.string.send_validate_again, "", "s后重新获取");
        countTimer.setOnTimerListener(onTimerListener);

        wjbLoginUserNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mobile = wjbLoginUserNameEdit.getText().toString().trim();
                if (mobile.length() >= 11) {
                    if (!ValidatorUtils.isMobile(mobile)) {
                        showErrorMsg("请输入正确的手机号码");
                        isMobile = false;
                    } else {
                        isMobile = true;
                        // Resumes the countdown if this number was sent a code less than 60 s ago.
                        sendVerCodeControl(mobile);
                    }
                } else {
                    isMobile = false;
                }
                loginButtonControl();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });

        wjbLoginPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                password = wjbLoginPasswordEdit.getText().toString();
                loginButtonControl();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });

        wjbLoginVerCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The code counts only once it has 6 characters.
                if (wjbLoginVerCodeEdit.getText().toString().length() >= 6) {
                    verCode = wjbLoginVerCodeEdit.getText().toString();
                } else {
                    verCode = "";
                }
                loginButtonControl();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });

        wjbValidateSend.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                WjbSmsData wjbSmsData = new WjbSmsData();
                wjbSmsData.setMobile(mobile);
                wjbSmsData.setTemplateCode(WjbConstants.TEMPLATE_CODE_VERIFY_PHONE);
                mPresenter.sendMsg(wjbSmsData);
            }
        });

        wjbLogin.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                try {
                    hidePhoneInput();
                } catch (Exception e) {
                }
                showDialogLoading(R.string.loading);
                WjbLoginParam wjbLoginParam = new WjbLoginParam();
                wjbLoginParam.setMobile(mobile);
                if (isCodeLogin) {
                    wjbLoginParam.setVerificationCode(verCode);
                    mPresenter.loginByVerify(wjbLoginParam);
                } else {
                    wjbLoginParam.setPassword(password);
                    mPresenter.login(wjbLoginParam);
                }
            }
        });

        loginTypeControl();
    }

    @OnClick({R.id.wjb_back, R.id.wjb_login_type_switch, R.id.wjb_register, R.id.wjb_forget_password, R.id.wjb_wx_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_back:
                finish();
                break;
            case R.id.wjb_login_type_switch:
                isCodeLogin = !isCodeLogin;
                loginTypeControl();
                break;
            case R.id.wjb_register:
                startActivity(new Intent(getActivity(), WjbRegisterPrepareActivity.class));
                break;
            case R.id.wjb_forget_password:
                Intent intent = new Intent(getActivity(), WjbUpdatePasswordPrepareActivity.class);
                intent.putExtra("title", "重置密码");
                startActivity(intent);
                break;
            case R.id.wjb_wx_login:
                // Tells WXEntryActivity to run the native WeChat login (wx/login/pre, then
                // WeChat login or phone binding) instead of handing the code to the H5 shell.
                SharedPrefUtil.putValue(getActivity(), "SP_WX_LOGIN_NATIVE", true);
                WjbWxUtils.WxLogin(getActivity());
                break;
        }
    }

    /**
     * Shows the password row or the SMS code row for the chosen way of logging in.
     */
    private void loginTypeControl() {
        if (isCodeLogin) {
            wjbLoginPasswordLayout.setVisibility(View.GONE);
            wjbLoginVerCodeLayout.setVisibility(View.VISIBLE);
            wjbLoginTypeSwitch.setText("密码登录");
        } else {
            wjbLoginPasswordLayout.setVisibility(View.VISIBLE);
            wjbLoginVerCodeLayout.setVisibility(View.GONE);
            wjbLoginTypeSwitch.setText("验证码登录");
        }
        loginButtonControl();
    }

    /**
     * Login needs a valid number and a password (or a 6-character code); sending a code needs a
     * valid number and no running countdown. Disabled buttons are drawn at half opacity.
     */
    private void loginButtonControl() {
        if (WjbStringUtils.isNotNull(wjbLogin)) {
            boolean canLogin = isMobile
                    && (isCodeLogin ? WjbStringUtils.isNotEmpty(verCode) : WjbStringUtils.isNotEmpty(password));
            wjbLogin.getBackground().setAlpha(canLogin ? 255 : 128);
            wjbLogin.setEnabled(canLogin);
        }
        if (WjbStringUtils.isNotNull(wjbValidateSend)) {
            if (isMobile && !isCountDown) {
                wjbValidateSend.setTextColor(getResources().getColor(R.color.wjb_shallow_red_text));
                wjbValidateSend.setEnabled(true);
            } else {
                wjbValidateSend.setTextColor(getResources().getColor(R.color.wjb_ver_code_no_click));
                wjbValidateSend.setEnabled(false);
            }
        }
    }

    /**
     * 有效的手机号码才进行发送验证码控制
     */
    private void sendVerCodeControl(String mobile) {
        String lastPhoneNum = SharedPrefUtil.getValue(getActivity(), "SP_LOGIN_LAST_SEND_VER_CODE_PHONE_NUMBER", "");
        if (WjbStringUtils.equals(mobile, lastPhoneNum)) {
            long cur = Calendar.getInstance().getTimeInMillis();
            long spTime = SharedPrefUtil.getValue(getActivity(), "SP_LOGIN_LAST_SEND_VER_CODE_TIME", 0L);
            if (spTime != 0) {
                // Seconds left of the 60-second window.
                int diff = (int) ((spTime + 60 * 1000 - cur) / 1000);
                if (diff > 0 && !isCountDown) {
                    isCountDown = true;
                    countTimer = new CountTimer(wjbValidateSend, diff, 1, R.string.send_validate_again, "", "s后重新获取");
                    countTimer.setOnTimerListener(onTimerListener);
                    countTimer.start();
                }
            }
        }
    }

    private CountTimer.OnTimerListener onTimerListener = new CountTimer.OnTimerListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            // The last tick ends the countdown and arms a fresh 60-second timer for the next send.
            if (millisUntilFinished == 0) {
                isCountDown = false;
                countTimer = new CountTimer(wjbValidateSend, 60, 1, R.string.send_validate_again, "", "s后重新获取");
                countTimer.setOnTimerListener(onTimerListener);
                loginButtonControl();
            }
        }
    };

    @Override
    public void onReceived(String code) {
        // Setting the text fires the watcher, which takes the code and updates the button.
        wjbLoginVerCodeEdit.setText(code);
        setEditSelectionEnd(wjbLoginVerCodeEdit);
    }

    @Override
    public void sendMsgSuccess() {
        showErrorMsg("验证码发送成功");
        isCountDown = true;
        loginButtonControl();
        countTimer.start();
        SharedPrefUtil.putValue(this, "SP_LOGIN_LAST_SEND_VER_CODE_TIME", Calendar.getInstance().getTimeInMillis());
        SharedPrefUtil.putValue(this, "SP_LOGIN_LAST_SEND_VER_CODE_PHONE_NUMBER", mobile);
    }

    @Override
    public void loginSuccess(ResponseData responseData) {
        handleLoginSuccess(responseData);
    }

    @Override
    public void loginByVerifySuccess(ResponseData responseData) {
        handleLoginSuccess(responseData);
    }

    /**
     * 处理登录成功后的数据
     */
    private void handleLoginSuccess(ResponseData data) {
        // A blank session id counts as a failed login even though the request succeeded.
        if (StringUtils.isNotBlank(data.getSessionId())) {
            SharedPrefUtil.putValue(this, "TOKEN_DATA", data.getSessionId());
            mPresenter.getLoginUser();
        } else {
            showErrorMsg(getString(R.string.login_failure));
        }
    }

    @Override
    public void getLoginUserSuccess(WjbLoginUserData wjbLoginUserData) {
        SharedPrefUtil.putObject(this, "LOGIN_USER", wjbLoginUserData);

        // Chat login and avatar errors must not block the login.
        try {
            JMessageClientUtils.login(wjbLoginUserData);
            JMessageClientUtils.updateUserAvatar(getActivity(), wjbLoginUserData);
        } catch (Exception e) {
        }

        //设置用户设备信息
        WjbIdData wjbIdData = new WjbIdData();
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Prefers the telephony device id and falls back to ANDROID_ID when it is empty.
            if (WjbStringUtils.isNotEmpty(tm.getDeviceId())) {
                wjbIdData.setId(tm.getDeviceId());
            } else {
                wjbIdData.setId(Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID));
            }
        } catch (SecurityException e) {
            requestPermission(101, new String[]{Manifest.permission.READ_PHONE_STATE});
        }
        mPresenter.setUserDevice(wjbIdData);
    }

    @Override
    public void setUserDeviceSuccess() {
        // Last step: the screen that asked for login is underneath and goes on.
        ToastUtils.showShortToast(this, getString(R.string.login_success));
        hideDialogLoading();
        finish();
    }

    /**
     * Wrong password, unknown number, bad code and network errors all arrive here with the
     * server's message.
     */
    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        ToastUtils.showShortToast(getActivity(), msg);
    }

    @Override
    public void alertErrorMsg(String msg) {
        showErrorMsg(msg);
    }

    @Override
    public void insertCustomerSuccess(ResponseData responseData) {

    }

    @Override
    public void modifyPasswordSuccess(ResponseData responseData) {

    }

    @Override
    public void updatePasswordSuccess(ResponseData responseData) {

    }

    @Override
    public void userExistSuccess() {

    }

    @Override
    public void userExistFail() {

    }

    @Override
    public void chekGroupSuccess(ResponseData responseData) {

    }

    @Override
    public void createGroupOrderSuccess(WjbCreateOrderData wjbCreateOrderData) {

    }

    @Override
    public void wxLoginPreSuccess(WxChatInfo wxChatInfo) {

    }

    @Override
    public void wxChatLoginSuccess(ResponseData responseData) {

    }

    @Override
    public void wxChatLoginError() {

    }

    @Override
    public void wxChatLoginBinding(ResponseData responseData) {

    }

    @Override
    public void finish() {
        try {
            hidePhoneInput();
        } catch (Exception e) {
        }
        super.finish();
    }

    // The code is listened for only while this screen is shown: the receiver aborts the broadcast,
    // so a screen opened above this one (registering) gets it.
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mSMSBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A WeChat login started here and never answered must not mark a later one as native.
        SharedPrefUtil.putValue(getApplicationContext(), "SP_WX_LOGIN_NATIVE", false);
    }
}
