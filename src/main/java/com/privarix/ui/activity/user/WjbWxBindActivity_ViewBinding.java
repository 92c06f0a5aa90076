/*
 * Connects the phone-binding activity's six fields to views in its layout and routes clicks on the
 * back view to the activity's onClick. unbind reverses both and may run only once.
 */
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

public class WjbWxBindActivity_ViewBinding<T extends WjbWxBindActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on the back view.
   */
  private View wjbBackView;

  @UiThread
  public WjbWxBindActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.wjbLoginUserNameEdit = Utils.findRequiredViewAsType(source, R.id.wjb_login_user_name_edit, "field 'wjbLoginUserNameEdit'", EditText.class);
    target.wjbLogin = Utils.findRequiredViewAsType(source, R.id.wjb_login, "field 'wjbLogin'", Button.class);
    target.wjbLoginVerCodeEdit = Utils.findRequiredViewAsType(source, R.id.wjb_login_ver_code_edit, "field 'wjbLoginVerCodeEdit'", EditText.class);
    target.wjbValidateSend = Utils.findRequiredViewAsType(source, R.id.wjb_validate_send, "field 'wjbValidateSend'", TextView.class);
    target.wjbCodeMsg = Utils.findRequiredViewAsType(source, R.id.wjb_code_msg, "field 'wjbCodeMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    wjbBackView = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the main thread has
    // finished with the accepted one, so a double tap on back reaches onClick once.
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
    target.wjbLogin = null;
    target.wjbLoginVerCodeEdit = null;
    target.wjbValidateSend = null;
    target.wjbCodeMsg = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // to the activity.
    wjbBackView.setOnClickListener(null);
    wjbBackView = null;

    this.target = null;
  }
}
