/*
 * Wires a map search row holder to its nine views. The constructor looks each one up in source by
 * id and assigns it to the matching holder field. unbind nulls every field and then the holder
 * reference, so a later unbind throws IllegalStateException.
 */
package com.privarix.ui.adapter.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbMapSearchAdapter$ViewHolder_ViewBinding<T extends WjbMapSearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbMapSearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source or the view is not of
    // the requested class.
    target.wjbStoreImg = Utils.findRequiredViewAsType(source, R.id.wjb_store_img, "field 'wjbStoreImg'", RCImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FixTextView.class);
    target.snippet = Utils.findRequiredViewAsType(source, R.id.snippet, "field 'snippet'", FixTextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    // Fetched without a type because the holder declares this field, like wjbDurationLine, as a
    // plain View.
    target.wjbDistanceLine = Utils.findRequiredView(source, R.id.wjb_distance_line, "field 'wjbDistanceLine'");
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.wjbDurationLine = Utils.findRequiredView(source, R.id.wjb_duration_line, "field 'wjbDurationLine'");
    target.typeDes = Utils.findRequiredViewAsType(source, R.id.type_des, "field 'typeDes'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbStoreImg = null;
    target.title = null;
    target.snippet = null;
    target.distance = null;
    target.wjbDistanceLine = null;
    target.duration = null;
    target.wjbDurationLine = null;
    target.typeDes = null;
    target.tel = null;

    // Clearing target last lets the null check at the start of unbind detect a repeated call.
    this.target = null;
  }
}
