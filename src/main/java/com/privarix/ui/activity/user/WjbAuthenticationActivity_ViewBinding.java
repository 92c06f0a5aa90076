package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * Binds the SMS check screen of the add-card flow and routes the back button to onClick.
 */
public class WjbAuthenticationActivity_ViewBinding<T extends WjbAuthenticationActivity> implements Unbinder {
    protected T target;

    private View wjbBackView;

    @UiThread
    public WjbAuthenticationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
        target.wjbMobileMsg = Utils.findRequiredViewAsType(source, R.id.wjb_mobile_msg, "field 'wjbMobileMsg'", TextView.class);
        target.wjbVerCodeEdit = Utils.findRequiredViewAsType(source, R.id.wjb_ver_code_edit, "field 'wjbVerCodeEdit'", EditText.class);
        target.wjbValidateSend = Utils.findRequiredViewAsType(source, R.id.wjb_validate_send, "field 'wjbValidateSend'", TextView.class);
        target.wjbNext = Utils.findRequiredViewAsType(source, R.id.wjb_next, "field 'wjbNext'", Button.class);
        view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
        wjbBackView = view;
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
        target.wjbMobileMsg = null;
        target.wjbVerCodeEdit = null;
        target.wjbValidateSend = null;
        target.wjbNext = null;

        wjbBackView.setOnClickListener(null);
        wjbBackView = null;

        this.target = null;
    }
}
