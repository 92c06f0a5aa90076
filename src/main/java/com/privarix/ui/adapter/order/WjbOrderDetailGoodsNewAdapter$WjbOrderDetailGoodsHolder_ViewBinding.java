/*
 * Wires the three views of a WjbOrderDetailGoodsNewAdapter row into its holder and clears them
 * again on unbind. Unlike the older row, this one has no count view. The constructor looks up each
 * view by id and checks its type, and unbind nulls the fields and drops the holder.
 */
package com.privarix.ui.adapter.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbOrderDetailGoodsNewAdapter$WjbOrderDetailGoodsHolder_ViewBinding<T extends WjbOrderDetailGoodsNewAdapter.WjbOrderDetailGoodsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbOrderDetailGoodsNewAdapter$WjbOrderDetailGoodsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, naming the field in the message.
    target.wjbGoodsSpecImage = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_image, "field 'wjbGoodsSpecImage'", ImageView.class);
    target.wjbGoodsName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_name, "field 'wjbGoodsName'", FixTextView.class);
    target.wjbGoodsSpecName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_name, "field 'wjbGoodsSpecName'", FixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbGoodsSpecImage = null;
    target.wjbGoodsName = null;
    target.wjbGoodsSpecName = null;

    this.target = null;
  }
}
