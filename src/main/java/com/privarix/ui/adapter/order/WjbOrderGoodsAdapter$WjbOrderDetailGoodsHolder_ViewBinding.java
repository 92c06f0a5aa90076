/*
 * Connects the goods-row holder's image, name, specification, count, price and group views to the
 * views in the goods item layout, and later disconnects them. The constructor looks each view up
 * by id and type and stores it in the holder. unbind nulls the same fields and clears target, so a
 * second unbind throws.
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

public class WjbOrderGoodsAdapter$WjbOrderDetailGoodsHolder_ViewBinding<T extends WjbOrderGoodsAdapter.WjbOrderDetailGoodsHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbOrderGoodsAdapter$WjbOrderDetailGoodsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another class, raises an exception that names the field; the name
    // view in the layout must therefore be a FixTextView.
    target.wjbGoodsSpecImage = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_image, "field 'wjbGoodsSpecImage'", ImageView.class);
    target.wjbGoodsName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_name, "field 'wjbGoodsName'", FixTextView.class);
    target.wjbGoodsSpecName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_name, "field 'wjbGoodsSpecName'", TextView.class);
    target.wjbGoodsCount = Utils.findRequiredViewAsType(source, R.id.wjb_goods_count, "field 'wjbGoodsCount'", TextView.class);
    target.wjbGoodsSpecPrice = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_price, "field 'wjbGoodsSpecPrice'", TextView.class);
    target.wjbGroupLayout = Utils.findRequiredViewAsType(source, R.id.wjb_group_layout, "field 'wjbGroupLayout'", LinearLayout.class);
    target.wjbGroupNum = Utils.findRequiredViewAsType(source, R.id.wjb_group_num, "field 'wjbGroupNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the holder's references to its views, and the list must stay in
    // step with the constructor's assignments.
    target.wjbGoodsSpecImage = null;
    target.wjbGoodsName = null;
    target.wjbGoodsSpecName = null;
    target.wjbGoodsCount = null;
    target.wjbGoodsSpecPrice = null;
    target.wjbGroupLayout = null;
    target.wjbGroupNum = null;

    this.target = null;
  }
}
