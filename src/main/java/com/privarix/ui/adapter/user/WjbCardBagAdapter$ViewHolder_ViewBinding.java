/*
 * Fills the five view fields of a card-bag row holder by looking up each id in the row view, and
 * sets them back to null on unbind. The constructor must run before unbind. Unbind can run only
 * once, because its last step clears target.
 */
package com.privarix.ui.adapter.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbCardBagAdapter$ViewHolder_ViewBinding<T extends WjbCardBagAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are written. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public WjbCardBagAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the row layout must contain all five ids with these types.
    target.wjbCoffeeName = Utils.findRequiredViewAsType(source, R.id.wjb_coffee_name, "field 'wjbCoffeeName'", TextView.class);
    target.wjbEndTime = Utils.findRequiredViewAsType(source, R.id.wjb_end_time, "field 'wjbEndTime'", TextView.class);
    target.wjbCoffeeDescribe = Utils.findRequiredViewAsType(source, R.id.wjb_coffee_describe, "field 'wjbCoffeeDescribe'", TextView.class);
    target.wjbPrice = Utils.findRequiredViewAsType(source, R.id.wjb_price, "field 'wjbPrice'", TextView.class);
    target.wjbLookCard = Utils.findRequiredViewAsType(source, R.id.wjb_look_card, "field 'wjbLookCard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbCoffeeName = null;
    target.wjbEndTime = null;
    target.wjbCoffeeDescribe = null;
    target.wjbPrice = null;
    target.wjbLookCard = null;

    this.target = null;
  }
}
