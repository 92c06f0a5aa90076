package com.privarix.ui.adapter.product;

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

/**
 * Each view is looked up by id and checked against its declared type; a mismatch throws while the
 * holder is being created.
 */
public class WjbBankHomeAdapter$WjbBankHomeViewHolder_ViewBinding<T extends WjbBankHomeAdapter.WjbBankHomeViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbBankHomeAdapter$WjbBankHomeViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.jump_to_bank_goods_detail, "field 'linearLayout'", LinearLayout.class);
    target.goodImage = Utils.findRequiredViewAsType(source, R.id.wjb_bank_good_image, "field 'goodImage'", ImageView.class);
    // goodName must be a FixTextView in the layout, because setSourceText is called on it during
    // binding.
    target.goodName = Utils.findRequiredViewAsType(source, R.id.wjb_bank_good_name, "field 'goodName'", FixTextView.class);
    target.goodPrice = Utils.findRequiredViewAsType(source, R.id.wjb_bank_good_price, "field 'goodPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayout = null;
    target.goodImage = null;
    target.goodName = null;
    target.goodPrice = null;

    // Clearing target marks this binding as used, so unbind cannot run again.
    this.target = null;
  }
}
