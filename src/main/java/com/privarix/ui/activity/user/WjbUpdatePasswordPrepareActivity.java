/*
 * Collects a phone number as the first step of a password reset, and lets the user continue only
 * after the server confirms that an account exists for it. Every text change reruns the check.
 * Input shorter than 11 characters disables Next. Longer input is matched against the mobile
 * pattern, and a match is sent to the presenter's userExist. The presenter answers through
 * userExistSuccess or userExistFail, which set isUserName and refresh the button through
 * doNextButtonControl. Next passes the typed number and a fixed title to
 * WjbUpdatePasswordActivity. Most LoginContract callbacks are empty because this screen reacts
 * only to the existence check.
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
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.WxChatInfo;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.user.LoginContract;
import com.privarix.frame.model.user.LoginModel;
import com.privarix.frame.presenter.user.LoginPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.ValidatorUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.net.ResponseData;

public class WjbUpdatePasswordPrepareActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.View {


    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_login_user_name_edit)
    EditText wjbLoginUserNameEdit;
    @BindView(R.id.wjb_login_user_name_clear)
    LinearLayout wjbLoginUserNameClear;
    @BindView(R.id.wjb_next)
    Button wjbNext;


    /**
     * Mirrors the edit field: afterTextChanged sets it and the clear button empties it. Next sends
     * whatever value it holds when clicked.
     */
    private String userName = "";
    /**
     * Becomes true only in userExistSuccess. Short input, a failed pattern check or a failed
     * lookup resets it, and it alone decides whether Next is enabled.
     */
    private boolean isUserName = false;


    @Override
    protected int initLayout() {
        return R.layout.wjb_update_password_prepare;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbLoginUserNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the whole field on each change, so pasted text is checked the same way as
                // typed text.
                userName = wjbLoginUserNameEdit.getText().toString();

                // Shows the clear button as soon as there is text. Deleting characters by hand
                // never hides it again; only tapping it does.
                if (userName.length() > 0) {
                    wjbLoginUserNameClear.setVisibility(View.VISIBLE);
                }
                // For example, at 10 characters the else branch disables Next, and at 11
                // characters the number is either rejected with a toast or sent to the server.
                if (userName.length() >= 11) {
                    // While the server check is pending, isUserName keeps its previous value, so
                    // an already enabled button stays enabled until the answer arrives.
                    if (!ValidatorUtils.isMobile(userName)) {
                        showErrorMsg("请输入正确的手机号码");
                        isUserName = false;
                        doNextButtonControl();
                    } else {
                        //校验用户是否存在
                        mPresenter.userExist(userName);
                    }
                } else {
                    // Covers the empty field as well, such as after the clear button empties it.
                    isUserName = false;
                    doNextButtonControl();
                }
            }
        });

        wjbNext.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // Exceptions from closing the keyboard are swallowed so that navigation still
                // happens.
                try {
                    //关闭软键盘
                    hidePhoneInput();
                } catch (Exception e) {
                }
                Intent intent = new Intent(getActivity(), WjbUpdatePasswordActivity.class);
                // Next can only be clicked while isUserName is true, so this is normally a number
                // that has passed the existence check.
                intent.putExtra("userName", userName);
                intent.putExtra("title", "重置密码");
                startActivity(intent);
            }
        });

        // Puts the button into its disabled, half-transparent state at start, because isUserName
        // begins false.
        doNextButtonControl();
    }


    @Override
    protected void initData() {
        super.initData();
        // The title comes from the launching intent, so callers decide the heading of this screen.
        String title = getIntent().getStringExtra("title");
        wjbTitle.setText(title);
    }

    @OnClick({R.id.wjb_back, R.id.wjb_login_user_name_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_back:
                finish();
                break;

            case R.id.wjb_login_user_name_clear:
                // Emptying the field also fires afterTextChanged with an empty string, which
                // already clears isUserName. The explicit reset below keeps the state consistent
                // either way.
                wjbLoginUserNameEdit.setText("");
                wjbLoginUserNameClear.setVisibility(View.GONE);
                userName = "";
                doNextButtonControl();
                break;
        }
    }

    @Override
    public void wxLoginPreSuccess(WxChatInfo wxChatInfo) {

    }

    @Override
    public void sendMsgSuccess() {

    }

    @Override
    public void wxChatLoginSuccess(ResponseData lr) {

    }

    @Override
    public void loginByVerifySuccess(ResponseData responseData) {
    }

    @Override
    public void updatePasswordSuccess(ResponseData responseData) {
    }

    @Override
    public void insertCustomerSuccess(ResponseData responseData) {
    }

    @Override
    public void getLoginUserSuccess(WjbLoginUserData wjbLoginUserData) {
    }

    @Override
    public void chekGroupSuccess(ResponseData responseData) {
    }

    @Override
    public void createGroupOrderSuccess(WjbCreateOrderData wjbCreateOrderData) {
    }

    @Override
    public void alertErrorMsg(String msg) {
    }


    @Override
    public void loginSuccess(ResponseData responseData) {
    }

    @Override
    public void setUserDeviceSuccess() {
    }


    @Override
    public void modifyPasswordSuccess(ResponseData responseData) {
    }

    @Override
    public void userExistSuccess() {
        // Called by the presenter when the account exists; this is the only place that enables
        // Next.
        isUserName = true;
        doNextButtonControl();
    }

    @Override
    public void userExistFail() {
        isUserName = false;
        // Shows the not-registered toast and keeps Next disabled.
        showErrorMsg("尚未注册，请先注册");
        doNextButtonControl();
    }


    @Override
    public void showErrorMsg(String s) {
        // Hides any loading dialog first so it is not left on screen behind the toast.
        hideDialogLoading();
        ToastUtils.showShortToast(getActivity(), s);
    }

    @Override
    public void wxChatLoginBinding(ResponseData wxChatLoginBinding) {
    }

    @Override
    public void wxChatLoginError() {
    }

    /**
     * Dims the button by changing its background alpha (255 for full, 128 for about half) and
     * toggles clickability in step with isUserName.
     */
    private void doNextButtonControl() {
        if (isUserName) {
            wjbNext.getBackground().setAlpha(255);
            wjbNext.setEnabled(true);
        } else {
            wjbNext.getBackground().setAlpha(128);
            wjbNext.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void finish() {
        // Hides the keyboard on every exit path, including the back button that calls finish.
        try {
            //关闭软键盘
            hidePhoneInput();
        } catch (Exception e) {
        }
        super.finish();
    }
}
