/*
 * Fills WjbPaymentThirdActivity's back button and WebView fields from the layout by id, with no
 * click listeners attached, and unbind nulls those fields and the target.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbPaymentThirdActivity_ViewBinding<T extends WjbPaymentThirdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbPaymentThirdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    target.wjbPayThirdHtml = Utils.findRequiredViewAsType(source, R.id.wjb_pay_third_html, "field 'wjbPayThirdHtml'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbBackNew = null;
    target.wjbPayThirdHtml = null;

    this.target = null;
  }
}
