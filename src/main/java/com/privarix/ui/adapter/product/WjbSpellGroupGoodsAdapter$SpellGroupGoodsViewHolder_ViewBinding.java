/*
 * Binds the six views of a spell-group goods row to the holder's fields and releases them again.
 * The constructor looks up each id in the row view and stores the cast view on the holder. unbind
 * clears those fields and its own reference, so it can run only once per binding.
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

public class WjbSpellGroupGoodsAdapter$SpellGroupGoodsViewHolder_ViewBinding<T extends WjbSpellGroupGoodsAdapter.SpellGroupGoodsViewHolder>
  implements Unbinder
{
  /**
   * Holder whose fields are filled here; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  @UiThread
  public WjbSpellGroupGoodsAdapter$SpellGroupGoodsViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing from the row or its view is not of the
    // stated class; the quoted text names the field in that error.
    target.wjbGoodsImg = Utils.findRequiredViewAsType(view, R.id.wjb_goods_img, "field 'wjbGoodsImg'", ImageView.class);
    target.wjbGoodsName = Utils.findRequiredViewAsType(view, R.id.wjb_goods_name, "field 'wjbGoodsName'", FixTextView.class);
    target.wjbGoodsSaleNum = Utils.findRequiredViewAsType(view, R.id.wjb_goods_sale_num, "field 'wjbGoodsSaleNum'", TextView.class);
    target.wjbPrice = Utils.findRequiredViewAsType(view, R.id.wjb_price, "field 'wjbPrice'", TextView.class);
    target.promotionPrice = Utils.findRequiredViewAsType(view, R.id.promotion_price, "field 'promotionPrice'", DrawLineTextView.class);
    target.wjbRuleImg = Utils.findRequiredViewAsType(view, R.id.wjb_rule_img, "field 'wjbRuleImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.wjbGoodsImg = null;
    target.wjbGoodsName = null;
    target.wjbGoodsSaleNum = null;
    target.wjbPrice = null;
    target.promotionPrice = null;
    target.wjbRuleImg = null;
    this.target = null;
  }
}
