/*
 * Binds the password-change screen's title, the two password inputs with their show-password
 * checkboxes, and the next button onto fields of the target activity, and routes clicks on the
 * back view to target.onClick. Each lookup is required, so a missing id or a view of the wrong
 * type makes the constructor throw. unbind undoes the constructor: it nulls the fields, detaches
 * the click listener and drops the target, so it works only once.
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

public class WjbModifyPasswordActivity_ViewBinding<T extends WjbModifyPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back view so that unbind can remove the listener that the constructor set on it.
   */
  private View view2131297016;

  @UiThread
  public WjbModifyPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.wjbOldPassword = Utils.findRequiredViewAsType(source, R.id.wjb_old_password, "field 'wjbOldPassword'", EditText.class);
    target.cbxPasswordShowFirst = Utils.findRequiredViewAsType(source, R.id.cbx_password_show_first, "field 'cbxPasswordShowFirst'", CheckBox.class);
    target.wjbNewPassword = Utils.findRequiredViewAsType(source, R.id.wjb_new_password, "field 'wjbNewPassword'", EditText.class);
    target.cbxPasswordShowSecond = Utils.findRequiredViewAsType(source, R.id.cbx_password_show_second, "field 'cbxPasswordShowSecond'", CheckBox.class);
    target.wjbNext = Utils.findRequiredViewAsType(source, R.id.wjb_next, "field 'wjbNext'", Button.class);
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    view2131297016 = view;
    // The debouncing listener drops a click that comes straight after another one, so a double tap
    // on back calls target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of failing on
    // the listener reset below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbTitle = null;
    target.wjbOldPassword = null;
    target.cbxPasswordShowFirst = null;
    target.wjbNewPassword = null;
    target.cbxPasswordShowSecond = null;
    target.wjbNext = null;

    // Clearing the listener first stops the anonymous listener, which holds target, from keeping
    // the activity reachable through the view.
    view2131297016.setOnClickListener(null);
    view2131297016 = null;

    this.target = null;
  }
}
