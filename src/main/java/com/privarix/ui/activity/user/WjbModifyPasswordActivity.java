package com.privarix.ui.activity.user;

import android.os.Bundle;
import android.text.Editable;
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
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.WxChatInfo;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbLoginUserParam;
import com.privarix.frame.contract.user.LoginContract;
import com.privarix.frame.model.user.LoginModel;
import com.privarix.frame.presenter.user.LoginPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.net.ResponseData;

/*****************************************************************
 * Description:		修改密码（原密码 + 新密码），由设置页打开，extras: userName, title
 *****************************************************************/
public class WjbModifyPasswordActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.View {

    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_old_password)
    EditText wjbOldPassword;
    @BindView(R.id.cbx_password_show_first)
    CheckBox cbxPasswordShowFirst;
    @BindView(R.id.wjb_new_password)
    EditText wjbNewPassword;
    @BindView(R.id.cbx_password_show_second)
    CheckBox cbxPasswordShowSecond;
    @BindView(R.id.wjb_next)
    Button wjbNext;

    private String userName;
    private String oldPassword = "";
    private String newPassword = "";

    @Override
    protected int initLayout() {
        return R.layout.wjb_modify_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                oldPassword = wjbOldPassword.getText().toString();
                doNextButtonControl();
            }
        });

        wjbNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as setting a password: 8 to 18 characters, otherwise it counts as missing.
                String text = wjbNewPassword.getText().toString();
                if (text.length() >= 8 && text.length() <= 18) {
                    newPassword = text;
                } else {
                    newPassword = "";
                }
                doNextButtonControl();
            }
        });

        cbxPasswordShowFirst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                showPassword(wjbOldPassword, b);
            }
        });
        cbxPasswordShowSecond.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                showPassword(wjbNewPassword, b);
            }
        });

        wjbNext.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                try {
                    hidePhoneInput();
                } catch (Exception e) {
                }
                showDialogLoading(R.string.committing);
                WjbLoginUserParam wjbLoginUserParam = new WjbLoginUserParam();
                wjbLoginUserParam.setMobile(userName);
                wjbLoginUserParam.setOldPassword(oldPassword);
                wjbLoginUserParam.setPassword(newPassword);
                mPresenter.modifyPassword(wjbLoginUserParam);
            }
        });

        doNextButtonControl();
    }

    @Override
    protected void initData() {
        super.initData();
        wjbTitle.setText(getIntent().getStringExtra("title"));
        userName = getIntent().getStringExtra("userName");
    }

    /**
     * Shows or hides the typed password and keeps the caret at the end.
     */
    private void showPassword(EditText editText, boolean show) {
        if (show) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        setEditSelectionEnd(editText);
    }

    /*****************************************************************
     * Name:			doNextButtonControl
     * Description:		确定按钮控制：原密码不为空，新密码 8-18 位
     *****************************************************************/
    private void doNextButtonControl() {
        if (WjbStringUtils.isNotEmpty(oldPassword) && WjbStringUtils.isNotEmpty(newPassword)) {
            wjbNext.getBackground().setAlpha(255);
            wjbNext.setEnabled(true);
        } else {
            wjbNext.getBackground().setAlpha(128);
            wjbNext.setEnabled(false);
        }
    }

    @OnClick(R.id.wjb_back)
    public void onClick(View view) {
        if (view.getId() == R.id.wjb_back) {
            finish();
        }
    }

    @Override
    public void modifyPasswordSuccess(ResponseData result) {
        showErrorMsg(WjbStringUtils.isNotEmpty(result.getMessage()) ? result.getMessage() : "密码修改成功");
        finish();
    }

    /**
     * A wrong old password arrives here with the server's message.
     */
    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        ToastUtils.showShortToast(getActivity(), msg);
    }

    @Override
    public void alertErrorMsg(String msg) {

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
    public void setUserDeviceSuccess() {

    }

    @Override
    public void sendMsgSuccess() {

    }

    @Override
    public void chekGroupSuccess(ResponseData responseData) {

    }

    @Override
    public void createGroupOrderSuccess(WjbCreateOrderData wjbCreateOrderData) {

    }

    @Override
    public void loginByVerifySuccess(ResponseData responseData) {

    }

    @Override
    public void getLoginUserSuccess(WjbLoginUserData wjbLoginUserData) {

    }

    @Override
    public void updatePasswordSuccess(ResponseData responseData) {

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
}
