/*
 * Connects a WjbHomeSearchGoodsHolder to the six views of one item layout. The constructor looks
 * each view up by id under the source view and stores it in the holder's fields, and unbind clears
 * those fields so the holder stops referencing the views.
 */
package com.privarix.ui.adapter.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.ui.widget.DrawLineTextView;

public class WjbHomeSearchGoodsAdapter$WjbHomeSearchGoodsHolder_ViewBinding<T extends WjbHomeSearchGoodsAdapter.WjbHomeSearchGoodsHolder> implements Unbinder {
  /**
   * The holder being filled, set by the constructor and cleared by unbind, so null means the
   * bindings are already gone.
   */
  protected T target;

  @UiThread
  public WjbHomeSearchGoodsAdapter$WjbHomeSearchGoodsHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is absent under source or the view is
    // not of the given class, and the quoted field name appears in that error.
    target.wjbGoodsSpecImage = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_image, "field 'wjbGoodsSpecImage'", ImageView.class);
    target.wjbGoodsName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_name, "field 'wjbGoodsName'", TextView.class);
    target.wjbGoodsSpecName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_name, "field 'wjbGoodsSpecName'", TextView.class);
    target.wjbGoodsSpecPrice = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_price, "field 'wjbGoodsSpecPrice'", TextView.class);
    target.wjbMarketPrice = Utils.findRequiredViewAsType(source, R.id.wjb_market_price, "field 'wjbMarketPrice'", DrawLineTextView.class);
    target.wjbToBuy = Utils.findRequiredViewAsType(source, R.id.wjb_to_buy, "field 'wjbToBuy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.wjbGoodsSpecImage = null;
    target.wjbGoodsName = null;
    target.wjbGoodsSpecName = null;
    target.wjbGoodsSpecPrice = null;
    target.wjbMarketPrice = null;
    target.wjbToBuy = null;

    this.target = null;
  }
}
