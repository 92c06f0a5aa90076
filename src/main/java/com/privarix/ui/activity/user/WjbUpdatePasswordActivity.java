/*
 * Runs the password-change screen, where a new password is confirmed with an SMS code sent to the
 * phone number passed in the intent. The text watchers in initView set verCode, password1 and
 * password2 only while each input is valid, and doNextButtonControl enables Next only when all of
 * them are set and the two passwords match. initData either resumes the resend cooldown left from
 * an earlier send to the same number or asks the presenter for a new code. sendMsgSuccess starts
 * the countdown and records the send time and number in shared preferences. Next submits number,
 * password and code, and updatePasswordSuccess decides how the screen closes.
 */
package com.privarix.ui.activity.user;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.WxChatInfo;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.system.WjbSmsData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbLoginUserParam;
import com.privarix.frame.contract.user.LoginContract;
import com.privarix.frame.model.user.LoginModel;
import com.privarix.frame.presenter.user.LoginPresenter;
import com.privarix.library.utils.CountTimer;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.net.ResponseData;
import com.privarix.ui.SMSBroadcastReceiver;
import com.privarix.utils.ActivityManager;
import com.privarix.utils.SharedPrefUtil;

import java.util.Calendar;

/*****************************************************************
 * Description:		修改密码
 *****************************************************************/
public class WjbUpdatePasswordActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.View, SMSBroadcastReceiver.OnReceiveSMSListener {

    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_user_name)
    TextView wjbUserName;
    @BindView(R.id.wjb_ver_code_edit)
    EditText wjbVerCodeEdit;
    @BindView(R.id.wjb_validate_send)
    TextView wjbValidateSend;
    @BindView(R.id.wjb_ver_code_msg)
    TextView wjbVerCodeMsg;
    @BindView(R.id.wjb_password1)
    EditText wjbPassword1;
    @BindView(R.id.cbx_password_show_first)
    CheckBox cbxPasswordShowFirst;
    @BindView(R.id.wjb_password2)
    EditText wjbPassword2;
    @BindView(R.id.cbx_password_show_second)
    CheckBox cbxPasswordShowSecond;
    @BindView(R.id.wjb_next)
    Button wjbNext;

    /**
     * Timer that drives the countdown text in wjbVerCodeMsg. It is replaced by a fresh, unstarted
     * 60-second timer whenever a countdown reaches zero, and by a shorter one when initData
     * resumes a cooldown.
     */
    private CountTimer countTimer;
    /**
     * True while a countdown runs; verCodeSendControl reads it to disable the resend button and
     * show the countdown message.
     */
    private boolean isCountDown = false;
    private String userName;
    /**
     * Holds the typed code only once it is at least 6 characters long, otherwise an empty string.
     */
    private String verCode;
    /**
     * Each holds its field's text only while the length is 8 to 18 characters, otherwise an empty
     * string, so a 7-character entry counts as missing.
     */
    private String password1, password2;

    private SMSBroadcastReceiver mSMSBroadcastReceiver = new SMSBroadcastReceiver();

    /*****************************************************************
     * Name:			initView
     * Description:		初始化view
     *****************************************************************/
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The receiver calls onReceived with a code from an incoming SMS; it is unregistered in
        // onDestroy, and these two calls must stay paired because unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        mSMSBroadcastReceiver.setOnReceiveSMSListener(this);
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);

        wjbVerCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text of 6 or more characters is accepted as the code; for example "12345"
                // leaves verCode empty and keeps Next disabled.
                if (wjbVerCodeEdit.getText().toString().length() >= 6) {
                    verCode = wjbVerCodeEdit.getText().toString();
                } else {
                    verCode = "";
                }
                doNextButtonControl();
            }
        });

        wjbPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example "abcd1234" (8 characters) is stored, while a 19-character entry
                // resets password1 to "".
                if (wjbPassword1.getText().toString().length() >= 8 && wjbPassword1.getText().toString().length() <= 18) {
                    password1 = wjbPassword1.getText().toString();
                } else {
                    password1 = "";
                }
                doNextButtonControl();
            }
        });

        wjbPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same 8 to 18 length rule as the first password field; equality of the two is
                // checked only in doNextButtonControl.
                if (wjbPassword2.getText().toString().length() >= 8 && wjbPassword2.getText().toString().length() <= 18) {
                    password2 = wjbPassword2.getText().toString();
                } else {
                    password2 = "";
                }
                doNextButtonControl();
            }
        });

        wjbNext.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // Hiding the keyboard is best effort; any exception is swallowed so the submit
                // still goes ahead.
                try {
                    hidePhoneInput();
                } catch (Exception e) {
                }
                WjbLoginUserParam wjbLoginUserParam = new WjbLoginUserParam();
                wjbLoginUserParam.setMobile(userName);
                // Only password1 is sent, because Next is enabled only when password2 equals it.
                wjbLoginUserParam.setPassword(password1);
                wjbLoginUserParam.setVerificationCode(verCode);
                mPresenter.updatePassword(wjbLoginUserParam);
            }
        });
        cbxPasswordShowFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (b) {
                    wjbPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    wjbPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                wjbPassword1.postInvalidate();
                // After switching the display mode, the cursor is placed at the end of the text.
                CharSequence charSequence = wjbPassword1.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
        cbxPasswordShowSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    wjbPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    wjbPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                wjbPassword2.postInvalidate();
                CharSequence charSequence = wjbPassword2.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
            }
        });
        // Manual resend; the button is disabled by verCodeSendControl while a countdown runs.
        wjbValidateSend.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                WjbSmsData wjbSmsData = new WjbSmsData();
                wjbSmsData.setMobile(userName);
                wjbSmsData.setTemplateCode(WjbConstants.TEMPLATE_CODE_UPDATE_PASSWORD);
                mPresenter.sendMsg(wjbSmsData);
            }
        });

        // The countdown is built here but started only in sendMsgSuccess or in initData.
        countTimer = new CountTimer(wjbVerCodeMsg, 60, 1, -1, "验证码已发送（", "）\n可能会有延迟，请耐心等待...");
        countTimer.setOnTimerListener(onTimerListener);

        // Sets the starting enabled state and opacity of Next.
        doNextButtonControl();
    }

    /*****************************************************************
     * Name:			onReceived
     * Description:		接收短信验证码并填入输入框
     *****************************************************************/
    @Override
    public void onReceived(String code) {
        // setText fires the code field's watcher, so an auto-filled code updates verCode and the
        // Next state just as typed input does.
        wjbVerCodeEdit.setText(code);
    }

    /*****************************************************************
     * Name:			doNextButtonControl
     * Description:		下一步按钮控制
     *****************************************************************/
    private void doNextButtonControl() {
        // All four values must be non-empty and the passwords equal. For example "abcd1234"
        // against "abcd1235" fails the equality test, so Next stays disabled.
        if (WjbStringUtils.isNotEmpty(userName) && WjbStringUtils.isNotEmpty(verCode) && WjbStringUtils.isNotEmpty(password1) && WjbStringUtils.isNotEmpty(password2) && WjbStringUtils.equals(password1, password2)) {
            // Alpha 255 shows the button fully opaque; 128 dims it to about half.
            wjbNext.getBackground().setAlpha(255);
            wjbNext.setEnabled(true);
        } else {
            wjbNext.getBackground().setAlpha(128);
            wjbNext.setEnabled(false);
        }
    }

    /*****************************************************************
     * Name:			initData
     * Description:		初始化数据方法
     *****************************************************************/
    @Override
    protected void initData() {
        super.initData();
        wjbTitle.setText(getIntent().getStringExtra("title"));
        // The number must be present and at least 11 characters long, otherwise the substring
        // calls throw.
        userName = getIntent().getStringExtra("userName");
        String userName1 = userName.substring(0, 3);
        String userName2 = userName.substring(7, 11);
        wjbUserName.setText(userName);

        long nowTime = Calendar.getInstance().getTimeInMillis();
        long lastSendTime = SharedPrefUtil.getValue(this, "SP_REGISTER_LAST_SEND_VER_CODE_TIME", (long) 0);
        // A cooldown is resumed only if an earlier send was recorded for this same number;
        // otherwise a code is requested right away.
        if (lastSendTime != 0 && WjbStringUtils.equals(userName, SharedPrefUtil.getValue(getActivity(), "SP_REGISTER_LAST_SEND_VER_CODE__PHONE_NUMBER", ""))) {
            // Seconds left in the 60-second window, truncated. For example, if the code was sent
            // 19.5 s ago, then (60000 - 19500) / 1000 = 40; if it was sent 65 s ago, the result is
            // -5 and a new code is sent.
            int countTime = (int) ((lastSendTime + 60 * 1000 - nowTime) / 1000);
            if (countTime > 0) {
                isCountDown = true;
                countTimer = new CountTimer(wjbVerCodeMsg, countTime, 1, -1, "验证码已发送（", "）\n可能会有延迟，请耐心等待...");
                countTimer.setOnTimerListener(onTimerListener);
                countTimer.start();
                verCodeSendControl();
            } else {
                WjbSmsData wjbSmsData = new WjbSmsData();
                wjbSmsData.setMobile(userName);
                wjbSmsData.setTemplateCode(WjbConstants.TEMPLATE_CODE_UPDATE_PASSWORD);
                mPresenter.sendMsg(wjbSmsData);
            }
        } else {
            WjbSmsData wjbSmsData = new WjbSmsData();
            wjbSmsData.setMobile(userName);
            wjbSmsData.setTemplateCode(WjbConstants.TEMPLATE_CODE_UPDATE_PASSWORD);
            mPresenter.sendMsg(wjbSmsData);
        }
    }


    /*****************************************************************
     * Name:			onClick
     * Description:		返回
     *****************************************************************/
    @OnClick(R.id.wjb_back)
    public void onClick(View view) {
        // The only click bound here, through the binding class, is the back button, which closes
        // the screen.
        if (view.getId() == R.id.wjb_back) {
            finish();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_update_password;
    }


    /*****************************************************************
     * Name:			sendMsgSuccess
     * Description:		发送短信验证码成功
     *****************************************************************/
    @Override
    public void sendMsgSuccess() {
        // showErrorMsg is used here only to hide the loading dialog and show the success text as a
        // toast.
        showErrorMsg("验证码发送成功");
        isCountDown = true;
        verCodeSendControl();
        // Starts the timer from initView or the fresh one built when the last countdown ended, so
        // each successful send gets a full countdown.
        countTimer.start();
        // These two values let initData resume the remaining cooldown if the screen is reopened
        // for the same number.
        SharedPrefUtil.putValue(this, "SP_REGISTER_LAST_SEND_VER_CODE_TIME", Calendar.getInstance().getTimeInMillis());
        SharedPrefUtil.putValue(this, "SP_REGISTER_LAST_SEND_VER_CODE__PHONE_NUMBER", userName);
    }

    /*****************************************************************
     * Name:			verCodeSendControl
     * Description:		发送短信验证码控制
     *****************************************************************/
    private void verCodeSendControl() {
        // The view fields become null after the bindings are cleared, so the UI is updated only
        // while both views are still bound.
        if (WjbStringUtils.isNotNull(wjbValidateSend) && WjbStringUtils.isNotNull(wjbVerCodeMsg)) {
            if (isCountDown) {
                // The same red with an alpha of 0x80 makes the disabled resend text half
                // transparent.
                wjbValidateSend.setTextColor(Color.parseColor("#80F12845"));
                wjbValidateSend.setEnabled(false);
                wjbVerCodeMsg.setVisibility(View.VISIBLE);
            } else {
                wjbValidateSend.setTextColor(Color.parseColor("#F12845"));
                wjbValidateSend.setEnabled(true);
                wjbVerCodeMsg.setVisibility(View.GONE);
            }
        }
    }

    private CountTimer.OnTimerListener onTimerListener = new CountTimer.OnTimerListener() {
        @Override
        public void onTick(long seconds) {
            // At zero the countdown ends: resend is enabled again and an unstarted 60-second timer
            // is prepared for the next successful send, reusing this listener.
            if (seconds == 0) {
                isCountDown = false;
                countTimer = new CountTimer(wjbVerCodeMsg, 60, 1, -1, "验证码已发送（", "）\n可能会有延迟，请耐心等待...");
                countTimer.setOnTimerListener(this);
                verCodeSendControl();
            }
        }
    };

    /********************************************************
     * Name:           updatePasswordSuccess
     * Description:    更新密码成功
     * *****************************************************/
    @Override
    public void updatePasswordSuccess(ResponseData result) {
        // Prefers the server's message and falls back to a default success text when the server
        // sends none.
        showErrorMsg(WjbStringUtils.isNotEmpty(result.getMessage()) ? result.getMessage() : "密码修改成功");
        // The title comes from the intent extra. With the reset title, the screen closes right
        // away together with the prepare screen; otherwise the logged-in user is fetched first.
        if (WjbStringUtils.equals("重置密码", wjbTitle.getText().toString())) {
            ActivityManager.getInstance().finishActivity(WjbUpdatePasswordPrepareActivity.class);
            finish();
        } else {
            mPresenter.getLoginUser();
        }
    }

    @Override
    public void getLoginUserSuccess(WjbLoginUserData data) {
        // Stores the refreshed user under the "LOGIN_USER" key before both screens close.
        SharedPrefUtil.putObject(this, "LOGIN_USER", data);
        ActivityManager.getInstance().finishActivity(WjbUpdatePasswordPrepareActivity.class);
        finish();
    }

    /*****************************************************************
     * Name:			showErrorMsg
     * Description:		返回信息提示
     *****************************************************************/
    @Override
    public void showErrorMsg(String msg) {
        // Hides the loading dialog first so the dialog does not stay open behind the toast.
        hideDialogLoading();
        ToastUtils.showShortToast(getActivity(), msg);
    }

    /**
     * This callback and those down to alertErrorMsg satisfy LoginContract.View; this screen does
     * nothing with them.
     */
    @Override
    public void wxChatLoginError() {

    }

    @Override
    public void wxChatLoginSuccess(ResponseData result) {

    }

    @Override
    public void wxLoginPreSuccess(WxChatInfo wxChatInfo) {

    }

    @Override
    public void insertCustomerSuccess(ResponseData result) {

    }

    @Override
    public void loginSuccess(ResponseData result) {

    }

    @Override
    public void wxChatLoginBinding(ResponseData result) {

    }

    @Override
    public void setUserDeviceSuccess() {

    }

    @Override
    public void loginByVerifySuccess(ResponseData result) {

    }

    @Override
    public void userExistSuccess() {

    }

    @Override
    public void userExistFail() {

    }

    @Override
    public void modifyPasswordSuccess(ResponseData result) {

    }

    @Override
    public void chekGroupSuccess(ResponseData result) {

    }

    @Override
    public void createGroupOrderSuccess(WjbCreateOrderData result) {

    }

    @Override
    public void alertErrorMsg(String msg) {

    }

    @Override
    public void finish() {
        // Every close goes through here, both back and the success paths, so the keyboard is
        // hidden first; failures are ignored.
        try {
            hidePhoneInput();
        } catch (Exception e) {
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the SMS receiver that initView registered.
        super.onDestroy();
        // 注销短信接收广播
        unregisterReceiver(mSMSBroadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns whatever the base class decides, unchanged.
     */
    @Override
    protected boolean isLogin() {
        return super.isLogin();
    }

}
