/*
 * Butter Knife view binder for WjbGoodsListActivity: the constructor looks up eight views by id in
 * the source view and assigns them to the activity's fields, and unbind sets those fields to null.
 * The binder keeps a reference to the activity until unbind clears it, so the binding works once.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbGoodsListActivity_ViewBinding<T extends WjbGoodsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbGoodsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the field type. Butter Knife throws if
    // the view is missing or has another type, and the quoted field name appears in the error
    // message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_goods_list, "field 'recyclerView'", LuRecyclerView.class);
    target.goodsTypeTile = Utils.findRequiredViewAsType(source, R.id.goods_type_title, "field 'goodsTypeTile'", TextView.class);
    target.goodsListArrow = Utils.findRequiredViewAsType(source, R.id.wjb_goods_list_arrow, "field 'goodsListArrow'", LinearLayout.class);
    target.goodsListSwitch = Utils.findRequiredViewAsType(source, R.id.goods_list_click, "field 'goodsListSwitch'", LinearLayout.class);
    target.goodListIcon = Utils.findRequiredViewAsType(source, R.id.goods_to_list, "field 'goodListIcon'", ImageView.class);
    target.goodGridIcon = Utils.findRequiredViewAsType(source, R.id.goods_to_grid, "field 'goodGridIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartRefreshLayout = null;
    target.scrollToTop = null;
    target.recyclerView = null;
    target.goodsTypeTile = null;
    target.goodsListArrow = null;
    target.goodsListSwitch = null;
    target.goodListIcon = null;
    target.goodGridIcon = null;

    // Dropping the activity reference marks the binding as cleared.
    this.target = null;
  }
}
