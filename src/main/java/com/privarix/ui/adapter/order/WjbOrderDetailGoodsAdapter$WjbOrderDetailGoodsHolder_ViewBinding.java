/*
 * Wires the four views of an order goods row into a
 * WjbOrderDetailGoodsAdapter.WjbOrderDetailGoodsHolder and later clears them again. The
 * constructor looks up each view by id in the row's root view and casts it to the field's type.
 * unbind nulls the same fields and drops the holder, so each binding can be cleared once.
 */
package com.privarix.ui.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbOrderDetailGoodsAdapter$WjbOrderDetailGoodsHolder_ViewBinding<T extends WjbOrderDetailGoodsAdapter.WjbOrderDetailGoodsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbOrderDetailGoodsAdapter$WjbOrderDetailGoodsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.wjbGoodsSpecImage = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_image, "field 'wjbGoodsSpecImage'", ImageView.class);
    target.wjbGoodsName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_name, "field 'wjbGoodsName'", FixTextView.class);
    target.wjbGoodsSpecName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_name, "field 'wjbGoodsSpecName'", FixTextView.class);
    target.wjbGoodsCount = Utils.findRequiredViewAsType(source, R.id.wjb_goods_count, "field 'wjbGoodsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind lands here because the first one set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbGoodsSpecImage = null;
    target.wjbGoodsName = null;
    target.wjbGoodsSpecName = null;
    target.wjbGoodsCount = null;

    this.target = null;
  }
}
