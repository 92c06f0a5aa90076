package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * Binds the login screen's views and routes back, mode switch, register, forgotten password and
 * WeChat login to onClick.
 */
public class WjbLoginActivity_ViewBinding<T extends WjbLoginActivity> implements Unbinder {
    protected T target;

    private View wjbBackView;

    private View wjbLoginTypeSwitchView;

    private View wjbRegisterView;

    private View wjbForgetPasswordView;

    private View wjbWxLoginView;

    @UiThread
    public WjbLoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
        target.wjbLoginUserNameEdit = Utils.findRequiredViewAsType(source, R.id.wjb_login_user_name_edit, "field 'wjbLoginUserNameEdit'", EditText.class);
        target.wjbLoginPasswordLayout = Utils.findRequiredViewAsType(source, R.id.wjb_login_password_layout, "field 'wjbLoginPasswordLayout'", LinearLayout.class);
        target.wjbLoginPasswordEdit = Utils.findRequiredViewAsType(source, R.id.wjb_login_password_edit, "field 'wjbLoginPasswordEdit'", EditText.class);
        target.wjbLoginVerCodeLayout = Utils.findRequiredViewAsType(source, R.id.wjb_login_ver_code_layout, "field 'wjbLoginVerCodeLayout'", LinearLayout.class);
        target.wjbLoginVerCodeEdit = Utils.findRequiredViewAsType(source, R.id.wjb_login_ver_code_edit, "field 'wjbLoginVerCodeEdit'", EditText.class);
        target.wjbValidateSend = Utils.findRequiredViewAsType(source, R.id.wjb_validate_send, "field 'wjbValidateSend'", TextView.class);
        target.wjbLogin = Utils.findRequiredViewAsType(source, R.id.wjb_login, "field 'wjbLogin'", Button.class);
        view = Utils.findRequiredView(source, R.id.wjb_login_type_switch, "field 'wjbLoginTypeSwitch' and method 'onClick'");
        target.wjbLoginTypeSwitch = Utils.castView(view, R.id.wjb_login_type_switch, "field 'wjbLoginTypeSwitch'", TextView.class);
        wjbLoginTypeSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
        wjbBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_register, "method 'onClick'");
        wjbRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_forget_password, "method 'onClick'");
        wjbForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_wx_login, "method 'onClick'");
        wjbWxLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wjbTitle = null;
        target.wjbLoginUserNameEdit = null;
        target.wjbLoginPasswordLayout = null;
        target.wjbLoginPasswordEdit = null;
        target.wjbLoginVerCodeLayout = null;
        target.wjbLoginVerCodeEdit = null;
        target.wjbValidateSend = null;
        target.wjbLogin = null;
        target.wjbLoginTypeSwitch = null;

        wjbLoginTypeSwitchView.setOnClickListener(null);
        wjbLoginTypeSwitchView = null;
        wjbBackView.setOnClickListener(null);
        wjbBackView = null;
        wjbRegisterView.setOnClickListener(null);
        wjbRegisterView = null;
        wjbForgetPasswordView.setOnClickListener(null);
        wjbForgetPasswordView = null;
        wjbWxLoginView.setOnClickListener(null);
        wjbWxLoginView = null;

        this.target = null;
    }
}
