/*
 * Binds the five views of a spell-group list row to the holder's fields and clears them again on
 * unbind, which throws if it is called a second time.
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
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.widget.DrawLineTextView;

public class WjbSpellGroupListAdapter$ViewHolder_ViewBinding<T extends WjbSpellGroupListAdapter.ViewHolder>
  implements Unbinder
{
  /**
   * Holder being bound; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public WjbSpellGroupListAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    target.wjbGoodsImg = Utils.findRequiredViewAsType(view, R.id.wjb_goods_img, "field 'wjbGoodsImg'", ImageView.class);
    target.wjbGoodsName = Utils.findRequiredViewAsType(view, R.id.wjb_goods_name, "field 'wjbGoodsName'", FixTextView.class);
    target.wjbGoodsSaleNum = Utils.findRequiredViewAsType(view, R.id.wjb_goods_sale_num, "field 'wjbGoodsSaleNum'", TextView.class);
    // Each lookup throws, naming the quoted field, if the id is missing from the row or its view
    // is not of the stated class.
    target.wjbSpellPrice = Utils.findRequiredViewAsType(view, R.id.wkb_spell_price, "field 'wjbSpellPrice'", TextView.class);
    target.wjbBuyPrice = Utils.findRequiredViewAsType(view, R.id.wkb_buy_price, "field 'wjbBuyPrice'", DrawLineTextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // Read into a local once, so the null check and the clearing below act on the same holder.
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.wjbGoodsImg = null;
    target.wjbGoodsName = null;
    target.wjbGoodsSaleNum = null;
    target.wjbSpellPrice = null;
    target.wjbBuyPrice = null;
    this.target = null;
  }
}
