/*
 * Connects WjbRegisterActivity's annotated fields to views under a given root. The constructor
 * looks up each required view by id, casts it and assigns it to the target, and routes back-button
 * clicks to the target's onClick through a debouncing listener. unbind reverses this by clearing
 * the fields and the click listener, and it may run only once.
 */
package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_verifycode.VerifyCodeView;

/**
 * 注册
 */
public class WjbRegisterActivity_ViewBinding<T extends WjbRegisterActivity>
        implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener set on the back button.
     */
    private View wjbBackNewView;

    @UiThread
    public WjbRegisterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting this description, if the id is absent, so every bound
        // view must exist in the layout.
        view = Utils.findRequiredView(source, R.id.wjb_back_new, "field 'wjbBackNew' and method 'onClick'");
        target.wjbBackNew = Utils.castView(view, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
        wjbBackNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.wjbUserNameMsg = Utils.findRequiredViewAsType(source, R.id.wjb_user_name_msg, "field 'wjbUserNameMsg'", TextView.class);
        target.wjbValidateSend = Utils.findRequiredViewAsType(source, R.id.wjb_validate_send, "field 'wjbValidateSend'", TextView.class);
        target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'verifyCodeView'", VerifyCodeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wjbBackNew = null;
        target.wjbUserNameMsg = null;
        target.wjbValidateSend = null;
        target.verifyCodeView = null;


        wjbBackNewView.setOnClickListener(null);
        wjbBackNewView = null;

        this.target = null;
    }
}
