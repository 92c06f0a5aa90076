/*
 * Wires a goods-serve row holder to its views. The constructor looks up the title TextView and the
 * description FixTextView in source by id and stores them in the holder. unbind nulls both fields
 * and then drops the holder reference.
 */
package com.privarix.ui.adapter.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbGoodsServeAdapter$WjbGoodsServeViewHolder_ViewBinding<T extends WjbGoodsServeAdapter.WjbGoodsServeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbGoodsServeAdapter$WjbGoodsServeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.wjbGoodsServeTitle = Utils.findRequiredViewAsType(source, R.id.wjb_goods_serve_title, "field 'wjbGoodsServeTitle'", TextView.class);
    target.wjbGoodsServeDes = Utils.findRequiredViewAsType(source, R.id.wjb_goods_serve_des, "field 'wjbGoodsServeDes'", FixTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbGoodsServeTitle = null;
    target.wjbGoodsServeDes = null;

    this.target = null;
  }
}
