/*
 * Binds the views of the register-preparation screen to the activity's fields for ButterKnife, and
 * undoes that in unbind. The constructor looks up each required view in source, casts it and
 * stores it on target. For the back and clear views it also keeps its own reference and attaches a
 * debouncing listener that forwards to target.onClick. unbind may run once: it nulls every field,
 * detaches both listeners and drops target.
 */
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

public class WjbRegisterPrepareActivity_ViewBinding<T extends WjbRegisterPrepareActivity> implements Unbinder {
  protected T target;

  /**
   * Held here as well as on target so unbind can still reach the view to remove its listener after
   * target's field has been nulled.
   */
  private View wjbBackNewView;

  private View wjbLoginUserNameClearView;

  @UiThread
  public WjbRegisterPrepareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is only used to name the field and method in the error raised when
    // the id is not found in source.
    view = Utils.findRequiredView(source, R.id.wjb_back_new, "field 'wjbBackNew' and method 'onClick'");
    target.wjbBackNew = Utils.castView(view, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    wjbBackNewView = view;
    // Both bound click views forward to the same target.onClick, so that method has to tell them
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.wjbLoginUserNameEdit = Utils.findRequiredViewAsType(source, R.id.wjb_login_user_name_edit, "field 'wjbLoginUserNameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wjb_login_user_name_clear, "field 'wjbLoginUserNameClear' and method 'onClick'");
    target.wjbLoginUserNameClear = Utils.castView(view, R.id.wjb_login_user_name_clear, "field 'wjbLoginUserNameClear'", LinearLayout.class);
    wjbLoginUserNameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.wjbRegisterPrepare = Utils.findRequiredViewAsType(source, R.id.wjb_register_prepare, "field 'wjbRegisterPrepare'", Button.class);
    target.wjbRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.wjb_register_agreement, "field 'wjbRegisterAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after clearing, fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBackNew = null;
    target.wjbLoginUserNameEdit = null;
    target.wjbLoginUserNameClear = null;
    target.wjbRegisterPrepare = null;
    target.wjbRegisterAgreement = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    wjbBackNewView.setOnClickListener(null);
    wjbBackNewView = null;
    wjbLoginUserNameClearView.setOnClickListener(null);
    wjbLoginUserNameClearView = null;

    this.target = null;
  }
}
