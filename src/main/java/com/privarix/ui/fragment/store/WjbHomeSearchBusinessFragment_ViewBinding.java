/*
 * Attaches the search fragment's list, scroll container, cart icon and cart badge to its fields
 * from the inflated root, and releases them in unbind. All four lookups are required, so the
 * layout must contain these ids. The fragment's initView dereferences these fields, so they must
 * be bound before it runs.
 */
package com.privarix.ui.fragment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbHomeSearchBusinessFragment_ViewBinding<T extends WjbHomeSearchBusinessFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WjbHomeSearchBusinessFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.wjbSearchDetailView = Utils.findRequiredViewAsType(source, R.id.wjb_home_search_detail, "field 'wjbSearchDetailView'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.toShopCart = Utils.findRequiredViewAsType(source, R.id.wjb_go_shop_cart, "field 'toShopCart'", ImageView.class);
    target.wjbShopGoodsNum = Utils.findRequiredViewAsType(source, R.id.wjb_shop_goods_num, "field 'wjbShopGoodsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbSearchDetailView = null;
    target.nestedScrollView = null;
    target.toShopCart = null;
    target.wjbShopGoodsNum = null;

    this.target = null;
  }
}
