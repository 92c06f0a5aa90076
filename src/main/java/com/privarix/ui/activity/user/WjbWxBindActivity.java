/*
 * Lets a user who signed in through WeChat bind a phone number. The two text watchers keep mobile,
 * isMobile and verCode current, and loginButtonControl turns both buttons on or off from them.
 * Sending a code goes to the presenter; sendMsgSuccess starts a countdown and stores the time and
 * number, so re-entering that number within 60 seconds resumes the countdown. Logging in sends the
 * binding request, and wxChatLoginBinding then handleLoginSuccess store the session id and fetch
 * the user. getLoginUserSuccess saves the user and registers the device, then hands off to an
 * EventBus event or a group order. The SMS receiver registered in initView must be unregistered in
 * onDestroy.
 */
package com.privarix.ui.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.privarix.entity.user.WjbShopCarData;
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
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.utils.ActivityManager;
import com.privarix.utils.JMessageClientUtils;
import com.privarix.utils.SharedPrefUtil;

import java.util.Calendar;

import org.simple.eventbus.EventBus;

/**
 * 微信登录绑定手机号界面
 */
public class WjbWxBindActivity  extends BaseMvpActivity<LoginPresenter, LoginModel>
        implements LoginContract.View, SMSBroadcastReceiver.OnReceiveSMSListener{

    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_login_user_name_edit)
    EditText wjbLoginUserNameEdit;
    @BindView(R.id.wjb_login_ver_code_edit)
    EditText wjbLoginVerCodeEdit;
    @BindView(R.id.wjb_login)
    Button wjbLogin;
    @BindView(R.id.wjb_validate_send)
    TextView wjbValidateSend;
    @BindView(R.id.wjb_code_msg)
    TextView wjbCodeMsg;

    /**
     * Holds the raw text of the phone field after every edit, even when it is invalid; both the
     * send and the login requests use it.
     */
    private String mobile = "";//电话号码
    /**
     * True only when the phone text has at least 11 characters and passes ValidatorUtils.isMobile;
     * it gates both buttons.
     */
    private boolean isMobile = false;//电话号码是否有效
    /**
     * Stays empty until the code field holds at least 6 characters, so shorter input keeps the
     * login button disabled.
     */
    private String verCode = "";//验证码
    /**
     * Replaced by a fresh 60-second timer when a countdown ends, or by a shorter one when
     * sendVerCodeControl resumes a countdown.
     */
    private CountTimer countTimer;
    /**
     * Passes codes from incoming SMS to onReceived once registered in initView.
     */
    private SMSBroadcastReceiver mSMSBroadcastReceiver = new SMSBroadcastReceiver();

    /**
     * Read from the intent extra in initData; its unionid, head image URL and nickname go into the
     * binding request.
     */
    private WxChatInfo wxChatInfo;
    /**
     * Read from shared preferences in initData, empty if never stored, and sent as the channel
     * business id.
     */
    private String channelCode;

    /**
     * 倒数按钮状态 true 停止点击
     */
    private boolean isCountDown = false;
    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_wx_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("绑定手机号");


        // Both flags start false and verCode empty, so this first call shows both buttons disabled
        // at half alpha.
        loginButtonControl();
        mSMSBroadcastReceiver.setOnReceiveSMSListener(this);
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        // Maximum priority puts this receiver at the front of the ordered SMS broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        // Counts 60 seconds in 1-second steps on the send button's text; it is only prepared here
        // and started in sendMsgSuccess.
        countTimer = new CountTimer(wjbValidateSend, 60, 1,R.string.send_validate_again,"","s后重新获取");
        countTimer.setOnTimerListener(onTimerListener);
        wjbLoginUserNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mobile = wjbLoginUserNameEdit.getText().toString();
                // For example, 10 digits leave isMobile false with no toast; at 11 characters the
                // number is validated, and an invalid one shows a toast.
                if(mobile.length() >= 11) {
                    if(!ValidatorUtils.isMobile(mobile)) {
                        showErrorMsg("请输入正确的手机号码");
                        isMobile = false;
                    } else {
                        isMobile = true;
                        // A valid number may resume a countdown still running from an earlier send
                        // to the same number.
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


        wjbLoginVerCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // For example, "12345" leaves verCode empty and login disabled; "123456" is
                // accepted as is.
                if(wjbLoginVerCodeEdit.getText().toString().length() >= 6) {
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
                // This button is enabled only for a valid number with no countdown running;
                // success arrives in sendMsgSuccess.
                mPresenter.sendMsg(wjbSmsData);
            }
        });

        wjbLogin.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // Errors while hiding the keyboard are ignored so the request still goes out.
                try{
                    hidePhoneInput();
                }catch (Exception e){

                }
                // The loading dialog stays up until setUserDeviceSuccess, showErrorMsg or
                // alertErrorMsg hides it.
                showDialogLoading(R.string.loading);
                WjbLoginUserParam wjbLoginUserParam = new WjbLoginUserParam();
                wjbLoginUserParam.setMobile(mobile);
                wjbLoginUserParam.setVerificationCode(verCode);
                wjbLoginUserParam.setOpenId(wxChatInfo.getUnionid());
                wjbLoginUserParam.setAvatar(wxChatInfo.getHeadimgurl());
                wjbLoginUserParam.setNickname(wxChatInfo.getNickname());
                wjbLoginUserParam.setChannelBusinessId(channelCode);
                // The server's reply comes back through wxChatLoginBinding.
                mPresenter.wxChatLoginBinding(wjbLoginUserParam);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        wxChatInfo = (WxChatInfo)getIntent().getSerializableExtra("wxChatInfo");
        channelCode = SharedPrefUtil.getValue(this,"SP_CHANNEL_CODE","");
    }

    /**
     * Login is enabled only with a valid number and a non-empty code; send is enabled only with a
     * valid number and no countdown. Disabled buttons drop to alpha 128 of 255, and send also
     * switches to a grey text color. The null checks skip views that are not bound.
     */
    private void loginButtonControl() {
        if(WjbStringUtils.isNotNull(wjbLogin)) {
            if(isMobile && WjbStringUtils.isNotEmpty(verCode)) {
                wjbLogin.getBackground().setAlpha(255);
                wjbLogin.setEnabled(true);

            } else {
                wjbLogin.getBackground().setAlpha(128);
                wjbLogin.setEnabled(false);
            }
        }
        if(WjbStringUtils.isNotNull(wjbValidateSend)) {
            if(isMobile && !isCountDown) {
                wjbValidateSend.getBackground().setAlpha(255);
                wjbValidateSend.setTextColor(getResources().getColor(R.color.wjb_shallow_red_text));
                wjbValidateSend.setEnabled(true);
            } else {
                wjbValidateSend.getBackground().setAlpha(128);
                wjbValidateSend.setTextColor(getResources().getColor(R.color.wjb_ver_code_no_click));
                wjbValidateSend.setEnabled(false);
            }
        }
    }

    /**
     * 有效的手机号码才进行发送验证码控制
     */
    private void sendVerCodeControl(String mobile) {
        String lastPhoneNum = SharedPrefUtil.getValue(getActivity(),"SP_LOGIN_LAST_SEND_VER_CODE_PHONE_NUMBER","");
        // A countdown is resumed only for the same number that was last sent a code.
        if(WjbStringUtils.equals(mobile,lastPhoneNum )) {
            long cur = Calendar.getInstance().getTimeInMillis();
            long spTime = SharedPrefUtil.getValue(getActivity(),"SP_LOGIN_LAST_SEND_VER_CODE_TIME",0L);
            if(spTime != 0) {
                // Example: a code sent at spTime and re-entered 25,000 ms later gives (60000 −
                // 25000) / 1000 = 35, so the timer resumes at 35 seconds.
                int diff = (int) ((spTime + 60 * 1000 - cur) / 1000);  //相差的秒数
                // When diff is zero or less, the 60-second window has passed and nothing changes.
                if(diff > 0) {
                    isCountDown = true;
                    wjbCodeMsg.setVisibility(View.VISIBLE);
                    countTimer = new CountTimer(wjbValidateSend, diff, 1,R.string.send_validate_again,"","s后重新获取");
                    countTimer.setOnTimerListener(onTimerListener);
                    // This only sets isCountDown; the send button is disabled by the
                    // loginButtonControl call that follows in afterTextChanged.
                    countTimer.start();
                }
            }
        }
    }

    /**
     * Acts only on the tick that reports zero remaining. It hides the hint, clears isCountDown and
     * builds a new 60-second timer for the next send, because the finished one is not reused. It
     * then re-enables send if the number is still valid.
     */
    private CountTimer.OnTimerListener onTimerListener = new CountTimer.OnTimerListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished == 0) {
                if(WjbStringUtils.isNotNull(wjbCodeMsg)) {
                    wjbCodeMsg.setVisibility(View.INVISIBLE);
                }
                isCountDown = false;
                countTimer = new CountTimer(wjbValidateSend, 60, 1,R.string.send_validate_again,"","s后重新获取");
                countTimer.setOnTimerListener(onTimerListener);
                loginButtonControl();
            }
        }
    };


    @OnClick({R.id.wjb_back})
    public void onClick(View view) {
        if(view.getId() == R.id.wjb_back){
            try{
                hidePhoneInput();
            }catch (Exception e){

            }
            finish();
        }
    }

    @Override
    public void getLoginUserSuccess(WjbLoginUserData wjbLoginUserData) {
        // The user is marked as a WeChat login before being stored under LOGIN_USER.
        wjbLoginUserData.setWxLogin(true);
        SharedPrefUtil.putObject(this,"LOGIN_USER",wjbLoginUserData);

        // Any failure in the messaging login or avatar update is ignored so the device
        // registration below still runs.
        try {
            JMessageClientUtils.login(wjbLoginUserData);
            JMessageClientUtils.updateUserAvatar(getActivity(),wjbLoginUserData);
        }catch (Exception e){

        }

        WjbIdData wjbIdData = new WjbIdData();
        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Uses the telephony device id if non-empty and falls back to ANDROID_ID; a
            // SecurityException instead leads to a READ_PHONE_STATE request with code 101.
            if(WjbStringUtils.isNotEmpty(tm.getDeviceId())) {
                wjbIdData.setId(tm.getDeviceId());
            } else {
                wjbIdData.setId(Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID));
            }
        } catch (SecurityException e) {
            requestPermission(101, new String[]{Manifest.permission.READ_PHONE_STATE});
        }
        // On success setUserDeviceSuccess closes the login screen and this one.
        mPresenter.setUserDevice(wjbIdData);
        //H5微信登录处理
        boolean bawtb = SharedPrefUtil.getValue(this.getApplicationContext(), "EVENT_WX_LOGIN_WITH_H5",false);
        // When the web-page login flag is set, the event is posted and the screen finishes,
        // skipping the offline-purchase and group-order branches.
        if(bawtb){
            EventBus.getDefault().post("toH5", "EVENT_WX_LOGIN_WITH_H5");
            finish();
            return;
        }
        //H5线下购买 微信登录
        boolean bawtb1 = SharedPrefUtil.getValue(this.getApplicationContext(), "EVENT_UNDER_LINE_TO_BUY",false);
        if(bawtb1){
            EventBus.getDefault().post("toBuy", "EVENT_UNDER_LINE_TO_BUY");
            finish();
            return;
        }
        //一键拼团
        WjbShopCarData shopCarData = (WjbShopCarData)SharedPrefUtil.getObject(this.getApplicationContext(), "SP_JOIN_GROUP_DATA");
        if(WjbStringUtils.isNotNull(shopCarData) && !bawtb && !bawtb1) {
            // The order result arrives in createGroupOrderSuccess.
            mPresenter.createGroupOrder(shopCarData);
        }
    }

    @Override
    public void loginSuccess(ResponseData responseData) {

    }

    @Override
    public void setUserDeviceSuccess() {
        // Closes the login screen that led here, so back navigation does not return to it.
        ActivityManager.getInstance().finishActivity(WjbLoginActivity.class);
        ToastUtils.showShortToast(this, getString(R.string.login_success));
        hideDialogLoading();
        finish();
    }

    @Override
    public void loginByVerifySuccess(ResponseData responseData) {

    }

    @Override
    public void updatePasswordSuccess(ResponseData responseData) {

    }

    @Override
    public void sendMsgSuccess() {
        // showErrorMsg is reused here just to hide the dialog and toast the success text.
        showErrorMsg("验证码发送成功");
        wjbCodeMsg.setVisibility(View.VISIBLE);
        // isCountDown is set before loginButtonControl so the send button turns disabled while the
        // timer runs.
        isCountDown = true;
        loginButtonControl();
        countTimer.start();
        // The time and number are saved so sendVerCodeControl can resume the countdown if the same
        // number is typed again within 60 seconds.
        SharedPrefUtil.putValue(this,"SP_LOGIN_LAST_SEND_VER_CODE_TIME",Calendar.getInstance().getTimeInMillis());
        SharedPrefUtil.putValue(this,"SP_LOGIN_LAST_SEND_VER_CODE_PHONE_NUMBER",mobile);
    }

    @Override
    public void modifyPasswordSuccess(ResponseData responseData) {

    }

    @Override
    public void insertCustomerSuccess(ResponseData responseData) {

    }

    @Override
    public void userExistSuccess() {

    }

    @Override
    public void userExistFail() {

    }

    @Override
    public void wxChatLoginError() {

    }

    @Override
    public void wxLoginPreSuccess(WxChatInfo wxChatInfo2) {

    }

    @Override
    public void wxChatLoginSuccess(ResponseData responseData) {

    }

    @Override
    public void wxChatLoginBinding(ResponseData responseData) {
        handleLoginSuccess(responseData);
    }

    @Override
    public void chekGroupSuccess(ResponseData responseData) {

    }

    @Override
    public void createGroupOrderSuccess(WjbCreateOrderData wjbCreateOrderData) {
        Intent intent = new Intent(this, WjbConfirmGroupOrderActivity.class);
        intent.putExtra("wjbCreateOrderData",wjbCreateOrderData);
        startActivity(intent);
        // The stored group data is cleared after the handoff so a later login does not create the
        // same order again.
        finish();
        SharedPrefUtil.putObject(this.getApplicationContext(), "SP_JOIN_GROUP_DATA",null);
    }

    @Override
    public void showErrorMsg(String message) {
        // Every error hides the loading dialog first so the screen does not stay blocked.
        hideDialogLoading();
        ToastUtils.showShortToast(this, message);
    }


    /**
     * 处理登录成功后的数据
     * @param data
     */
    private void handleLoginSuccess(ResponseData data) {
        // A blank session id counts as failure; otherwise it is stored under TOKEN_DATA before the
        // user profile is requested, which continues in getLoginUserSuccess.
        if (StringUtils.isNotBlank(data.getSessionId())) {

            SharedPrefUtil.putValue(this, "TOKEN_DATA",data.getSessionId());
            mPresenter.getLoginUser();
        } else {
            showErrorMsg(getString(R.string.login_failure));
        }
    }

    @Override
    public void onReceived(String code) {
        // Clearing and then setting the text fires the code watcher, so a 6-character code enables
        // login. The cursor is then moved to the end.
        wjbLoginVerCodeEdit.setText("");
        wjbLoginVerCodeEdit.setText(code);
        CharSequence text = wjbLoginVerCodeEdit.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable)text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        unregisterReceiver(mSMSBroadcastReceiver);
        try{
            hidePhoneInput();
        }catch (Exception e){

        }
    }

    @Override
    public void alertErrorMsg(String message) {
        AlertDialog.newInstance(this,1)
                .setTitleText("提示")
                .setContentText(message, Gravity.CENTER,0)
                .setButtonAlertText("确定")
                .setOnAlertDialogListener(new AlertDialog.OnAlertDialogListener() {
                    @Override
                    public void onAlertButton(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                }).show();
        hideDialogLoading();
    }
}
