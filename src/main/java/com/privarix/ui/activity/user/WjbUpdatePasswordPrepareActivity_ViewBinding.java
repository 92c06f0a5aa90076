/*
 * Connects WjbUpdatePasswordPrepareActivity to its inflated layout and removes those connections
 * again on unbind. The constructor looks up each required view by id, casts it, and stores it in
 * the activity's fields. It routes clicks on the clear view and the back view to the activity's
 * onClick. unbind nulls those fields, detaches both listeners and drops the target, so it can run
 * only once.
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

public class WjbUpdatePasswordPrepareActivity_ViewBinding<T extends WjbUpdatePasswordPrepareActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach their click listeners; the back view has no field on the
   * activity.
   */
  private View wjbLoginUserNameClearView;
  private View wjbBackView;

  @UiThread
  public WjbUpdatePasswordPrepareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.wjbLoginUserNameEdit = Utils.findRequiredViewAsType(source, R.id.wjb_login_user_name_edit, "field 'wjbLoginUserNameEdit'", EditText.class);
    // findRequiredView throws if the id is absent from the layout. The description string names
    // the field and method so the error message shows what needed the view.
    view = Utils.findRequiredView(source, R.id.wjb_login_user_name_clear, "field 'wjbLoginUserNameClear' and method 'onClick'");
    target.wjbLoginUserNameClear = Utils.castView(view, R.id.wjb_login_user_name_clear, "field 'wjbLoginUserNameClear'", LinearLayout.class);
    wjbLoginUserNameClearView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, which prevents a
    // double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbTitle = null;
    target.wjbLoginUserNameEdit = null;
    target.wjbLoginUserNameClear = null;
    target.wjbNext = null;

    // Detaching the listeners drops their references to the activity held through target.
    wjbLoginUserNameClearView.setOnClickListener(null);
    wjbLoginUserNameClearView = null;
    wjbBackView.setOnClickListener(null);
    wjbBackView = null;

    this.target = null;
  }
}
