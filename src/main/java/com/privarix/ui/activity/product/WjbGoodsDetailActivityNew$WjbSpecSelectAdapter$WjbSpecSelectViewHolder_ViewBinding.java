package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * Binds the views of the spec chip layout (wjb_goods_detail_select_spec)
 * to the fields of WjbGoodsDetailActivityNew.WjbSpecSelectAdapter.WjbSpecSelectViewHolder.
 */
public class WjbGoodsDetailActivityNew$WjbSpecSelectAdapter$WjbSpecSelectViewHolder_ViewBinding<T extends WjbGoodsDetailActivityNew.WjbSpecSelectAdapter.WjbSpecSelectViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbGoodsDetailActivityNew$WjbSpecSelectAdapter$WjbSpecSelectViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.specSelectItem = Utils.findRequiredViewAsType(source, R.id.wjb_spec_select_item, "field 'specSelectItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.specSelectItem = null;

    this.target = null;
  }
}
