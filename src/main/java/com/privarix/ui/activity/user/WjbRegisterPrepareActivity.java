/*
 * First step of sign-up: collects a phone number, asks the server whether it is taken, and hands
 * it to WjbRegisterActivity. A TextWatcher regroups the input as 3-4-4, strips the spaces into
 * userName, and once at least 11 characters form a valid mobile number calls the presenter's
 * userExist. The userExistSuccess (already registered) and userExistFail (free to register)
 * callbacks set isUserName, and registerNextButtonControl turns that flag into the next button's
 * state. The agreement link opens a web view on the registration rule URL.
 */
package com.privarix.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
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
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.user.LoginContract;
import com.privarix.frame.model.user.LoginModel;
import com.privarix.frame.presenter.user.LoginPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.ValidatorUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.net.ResponseData;
import com.privarix.ui.activity.order.WjbActivityWebViewActivity;

public class WjbRegisterPrepareActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.View {

    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_login_user_name_edit)
    EditText wjbLoginUserNameEdit;
    @BindView(R.id.wjb_login_user_name_clear)
    LinearLayout wjbLoginUserNameClear;
    @BindView(R.id.wjb_register_agreement)
    TextView wjbRegisterAgreement;
    @BindView(R.id.wjb_register_prepare)
    Button wjbRegisterPrepare;

    /**
     * Digits only, spaces removed; passed as the "userName" extra that WjbRegisterActivity reads.
     */
    private String userName = "";
    /**
     * Set true only by userExistFail; it gates the next button.
     */
    private boolean isUserName = false;

    @Override
    protected int initLayout() {
        return R.layout.wjb_register_prepare;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbRegisterAgreement.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(getActivity(), WjbActivityWebViewActivity.class);
                intent.putExtra("title", "注册协议");
                intent.putExtra("url", WjbConstants.REGISTRATION_RULE_SERVER_URL);
                intent.putExtra("tag", "white");
                intent.putExtra("share", false);
                intent.putExtra("zoom", true);
                startActivity(intent);
            }
        });

        wjbLoginUserNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text needs no formatting, so the clear action's setText("") passes through
                // untouched.
                if (s == null || s.length() == 0) {
                    return;
                }
                // 按 3-4-4 格式插入空格
                StringBuilder sb = new StringBuilder();
                // Rebuilds the text: spaces are dropped except at input indexes 3 and 8, and
                // whenever the result reaches 4 or 9 characters a space is inserted before its
                // last character. Typing 13812345678 gives 138 1234 5678.
                for (int i = 0; i < s.length(); i++) {
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // Only changed text is written back; setText fires this watcher again, and the
                // already formatted text then matches, which ends the loop.
                if (!sb.toString().equals(s.toString())) {
                    // Cursor goes one past start, then over a space just inserted when typing
                    // (before == 0) or back before it when deleting. Typing the fourth digit into
                    // 138 (start 3) gives 138 1, a space sits at 3, so the cursor moves to 5,
                    // after the new digit.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before >= 1) {
                            index--;
                        }
                    }

                    wjbLoginUserNameEdit.setText(sb.toString());

                    // Multi-character inserts such as a paste put the cursor at the end.
                    if (count > 1) {
                        wjbLoginUserNameEdit.setSelection(sb.length());
                    } else {
                        wjbLoginUserNameEdit.setSelection(Math.min(index, sb.length()));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the rewrite above; the clear button is shown
                // here but hidden only by the clear click.
                userName = wjbLoginUserNameEdit.getText().toString().trim().replaceAll(" ", "");
                if (userName.length() > 0) {
                    wjbLoginUserNameClear.setVisibility(View.VISIBLE);
                }

                // A valid number of 11 or more characters only triggers userExist; the button
                // keeps its state until the reply arrives.
                if (userName.length() >= 11) {
                    if (ValidatorUtils.isMobile(userName)) {
                        mPresenter.userExist(userName);
                    } else {
                        showErrorMsg("请输入正确的手机号码");
                        isUserName = false;
                        registerNextButtonControl();
                    }

                } else {
                    isUserName = false;
                    registerNextButtonControl();
                }
            }
        });

        wjbRegisterPrepare.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // Guard for an empty number, though the button stays disabled unless isUserName is
                // true.
                if (WjbStringUtils.isEmpty(userName)) {
                    showErrorMsg("请输入您的手机号码");
                } else {
                    try {
                        hidePhoneInput();
                    } catch (Exception e) {
                    }
                    Intent intent = new Intent(getActivity(), WjbRegisterActivity.class);
                    intent.putExtra("userName", userName);
                    startActivity(intent);
                }
            }
        });

        // isUserName starts false, so the button starts dimmed and disabled.
        registerNextButtonControl();
    }

    @OnClick({R.id.wjb_back_new, R.id.wjb_login_user_name_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back_new:
                finish();
                break;
            case R.id.wjb_login_user_name_clear:
                // setText("") also fires the watcher, which sets isUserName to false before
                // registerNextButtonControl runs below.
                wjbLoginUserNameEdit.setText("");
                wjbLoginUserNameClear.setVisibility(View.GONE);
                userName = "";
                registerNextButtonControl();
                break;
        }
    }

    /**
     * Alpha 255 and enabled when the number may register, alpha 128 and disabled otherwise; the
     * background drawable's alpha is changed in place.
     */
    private void registerNextButtonControl() {
        if (isUserName) {
            wjbRegisterPrepare.getBackground().setAlpha(255);
            wjbRegisterPrepare.setEnabled(true);
        } else {
            wjbRegisterPrepare.getBackground().setAlpha(128);
            wjbRegisterPrepare.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void alertErrorMsg(String msg) {
    }

    @Override
    public void loginSuccess(ResponseData responseData) {
    }

    @Override
    public void insertCustomerSuccess(ResponseData responseData) {
    }

    @Override
    public void sendMsgSuccess() {
    }

    @Override
    public void loginByVerifySuccess(ResponseData responseData) {

    }

    @Override
    public void getLoginUserSuccess(WjbLoginUserData wjbLoginUserData) {
    }

    @Override
    public void setUserDeviceSuccess() {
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
        // The number already has an account, so the user is told to log in and the button stays
        // disabled.
        isUserName = false;
        showErrorMsg("已注册，请直接登录");
        registerNextButtonControl();
    }

    @Override
    public void userExistFail() {
        // No account exists for this number, the only case that enables the next button.
        isUserName = true;
        registerNextButtonControl();
    }

    @Override
    public void finish() {
        // Every exit through finish hides the soft keyboard first; exceptions from that are
        // ignored.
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
}
