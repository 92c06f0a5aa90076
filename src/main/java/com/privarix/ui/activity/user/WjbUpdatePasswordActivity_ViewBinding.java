/*
 * Connects the update-password screen's views to its fields and its back button to onClick. The
 * constructor looks up each view by id in the given root and stores it in the matching field, with
 * the lookup helper named for the field or method in any error it reports. unbind clears those
 * fields and the back-button listener, and calling it a second time throws.
 */
package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbUpdatePasswordActivity_ViewBinding<T extends WjbUpdatePasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View view2131297016;

    @UiThread
    public WjbUpdatePasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails if the view is absent or of another type, so the layout must
        // contain all these ids.
        target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
        target.wjbUserName = Utils.findRequiredViewAsType(source, R.id.wjb_user_name, "field 'wjbUserName'", TextView.class);
        target.wjbVerCodeEdit = Utils.findRequiredViewAsType(source, R.id.wjb_ver_code_edit, "field 'wjbVerCodeEdit'", EditText.class);
        target.wjbValidateSend = Utils.findRequiredViewAsType(source, R.id.wjb_validate_send, "field 'wjbValidateSend'", TextView.class);
        target.wjbVerCodeMsg = Utils.findRequiredViewAsType(source, R.id.wjb_ver_code_msg, "field 'wjbVerCodeMsg'", TextView.class);
        target.wjbPassword1 = Utils.findRequiredViewAsType(source, R.id.wjb_password1, "field 'wjbPassword1'", EditText.class);
        target.cbxPasswordShowFirst = Utils.findRequiredViewAsType(source, R.id.cbx_password_show_first, "field 'cbxPasswordShowFirst'", CheckBox.class);
        target.wjbPassword2 = Utils.findRequiredViewAsType(source, R.id.wjb_password2, "field 'wjbPassword2'", EditText.class);
        target.cbxPasswordShowSecond = Utils.findRequiredViewAsType(source, R.id.cbx_password_show_second, "field 'cbxPasswordShowSecond'", CheckBox.class);
        target.wjbNext = Utils.findRequiredViewAsType(source, R.id.wjb_next, "field 'wjbNext'", Button.class);
        // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
        view2131297016 = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
        view2131297016.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wjbTitle = null;
        target.wjbUserName = null;
        target.wjbVerCodeEdit = null;
        target.wjbValidateSend = null;
        target.wjbVerCodeMsg = null;
        target.wjbPassword1 = null;
        target.cbxPasswordShowFirst = null;
        target.wjbPassword2 = null;
        target.cbxPasswordShowSecond = null;
        target.wjbNext = null;

        // Removing the listener drops its reference to the activity.
        view2131297016.setOnClickListener(null);
        view2131297016 = null;

        this.target = null;
    }
}
