/*
 * Fills the nine view fields of a WjbLogisticsHolder by id lookup in a row view and nulls them all
 * on unbind. Typed lookups cast to TextView, LinearLayout, ImageView or FixTextView, while the
 * three line views are fetched as plain View with no cast. Construction must come first, and
 * unbind succeeds only once.
 */
package com.privarix.ui.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbLogisticsAdapter$WjbLogisticsHolder_ViewBinding<T extends WjbLogisticsAdapter.WjbLogisticsHolder> implements Unbinder {
  /**
   * Holder whose fields are written; kept until unbind so they can be cleared there.
   */
  protected T target;

  @UiThread
  public WjbLogisticsAdapter$WjbLogisticsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Any id absent from source makes the constructor throw with the field name in the message;
    // typed lookups also throw on a class mismatch.
    target.wjbLogisticsDate = Utils.findRequiredViewAsType(source, R.id.wjb_logistics_date, "field 'wjbLogisticsDate'", TextView.class);
    target.wjbLogisticsTime = Utils.findRequiredViewAsType(source, R.id.wjb_logistics_time, "field 'wjbLogisticsTime'", TextView.class);
    target.wjbNoStatus = Utils.findRequiredViewAsType(source, R.id.wjb_no_status, "field 'wjbNoStatus'", LinearLayout.class);
    target.wjbLogisticsTopLine = Utils.findRequiredView(source, R.id.wjb_logistics_top_line, "field 'wjbLogisticsTopLine'");
    target.wjbLogisticsBottomLine = Utils.findRequiredView(source, R.id.wjb_logistics_bottom_line, "field 'wjbLogisticsBottomLine'");
    target.wjbHasStatus = Utils.findRequiredViewAsType(source, R.id.wjb_has_status, "field 'wjbHasStatus'", LinearLayout.class);
    target.wjbLogisticsImg = Utils.findRequiredViewAsType(source, R.id.wjb_logistics_img, "field 'wjbLogisticsImg'", ImageView.class);
    target.wjbHasStatusBottomLine = Utils.findRequiredView(source, R.id.wjb_has_status_bottom_line, "field 'wjbHasStatusBottomLine'");
    target.wjbLogisticsContent = Utils.findRequiredViewAsType(source, R.id.wjb_logistics_content, "field 'wjbLogisticsContent'", FixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after a completed unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.wjbLogisticsDate = null;
    target.wjbLogisticsTime = null;
    target.wjbNoStatus = null;
    target.wjbLogisticsTopLine = null;
    target.wjbLogisticsBottomLine = null;
    target.wjbHasStatus = null;
    target.wjbLogisticsImg = null;
    target.wjbHasStatusBottomLine = null;
    target.wjbLogisticsContent = null;

    this.target = null;
  }
}
