/*
 * Fills the dialog's view fields from a source view by id, and clears them again. The constructor
 * looks up each id, throwing if a view is missing or has the wrong type, and stores the result in
 * the target's package-visible fields. unbind sets each of those fields back to null and drops the
 * target. A binding can be cleared only once: a second unbind finds no target and throws.
 */
package com.privarix.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.NumberProgressBar;

public class AlertDialog_ViewBinding<T extends AlertDialog> implements Unbinder {
  protected T target;

  @UiThread
  public AlertDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // viewInterval is declared as a plain View, so it is looked up without a type check.
    target.viewInterval = Utils.findRequiredView(source, R.id.view_interval, "field 'viewInterval'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.psbProgressbar = Utils.findRequiredViewAsType(source, R.id.psb_progressbar, "field 'psbProgressbar'", NumberProgressBar.class);
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.btnAlert = Utils.findRequiredViewAsType(source, R.id.btn_alert, "field 'btnAlert'", Button.class);
    target.llAlert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'llAlert'", LinearLayout.class);
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'btnNegative'", TextView.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'btnPositive'", TextView.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of this method, so this check makes a second unbind fail
    // with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llTitle = null;
    target.viewInterval = null;
    target.tvContent = null;
    target.llContent = null;
    target.tvProgress = null;
    target.psbProgressbar = null;
    target.llProgressbar = null;
    target.llProgress = null;
    target.btnAlert = null;
    target.llAlert = null;
    target.btnNegative = null;
    target.btnPositive = null;
    target.llChoice = null;

    // Releasing the reference means this binding no longer keeps the dialog reachable, even if the
    // binding object itself is still held.
    this.target = null;
  }
}
