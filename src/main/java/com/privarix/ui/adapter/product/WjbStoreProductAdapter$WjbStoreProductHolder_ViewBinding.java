/*
 * Binds the five views of a store product row to the holder's fields. unbind nulls them and the
 * target so the holder stops referencing the views, and a second unbind throws.
 */
package com.privarix.ui.adapter.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbStoreProductAdapter$WjbStoreProductHolder_ViewBinding<T extends WjbStoreProductAdapter.WjbStoreProductHolder>
  implements Unbinder
{
  /**
   * Holder being bound; it is null after unbind.
   */
  protected T target;

  @UiThread
  public WjbStoreProductAdapter$WjbStoreProductHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each lookup throws, naming the quoted field, when the id is absent from the row or its view
    // has another class.
    target.wjbGoodsSpecImage = Utils.findRequiredViewAsType(view, R.id.wjb_goods_spec_image, "field 'wjbGoodsSpecImage'", ImageView.class);
    target.wjbGoodsName = Utils.findRequiredViewAsType(view, R.id.wjb_goods_name, "field 'wjbGoodsName'", TextView.class);
    target.wjbGoodsSpecName = Utils.findRequiredViewAsType(view, R.id.wjb_goods_spec_name, "field 'wjbGoodsSpecName'", TextView.class);
    target.wjbStoreName = Utils.findRequiredViewAsType(view, R.id.wjb_store_name, "field 'wjbStoreName'", TextView.class);
    target.wjbGoodsSpecPrice = Utils.findRequiredViewAsType(view, R.id.wjb_goods_spec_price, "field 'wjbGoodsSpecPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.wjbGoodsSpecImage = null;
    target.wjbGoodsName = null;
    target.wjbGoodsSpecName = null;
    target.wjbStoreName = null;
    target.wjbGoodsSpecPrice = null;
    // Clearing the target last makes any later unbind hit the check above.
    this.target = null;
  }
}
