/*
 * Looks up four views by id in a source view, casts each to its widget type and stores it in the
 * matching field of a WjbGoodsTypeFragment, then clears those fields on unbind.
 */
package com.privarix.ui.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbGoodsTypeFragment_ViewBinding<T extends WjbGoodsTypeFragment> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws when its id is missing from source or the view has another type,
   * so the layout must hold all four ids.
   */
  @UiThread
  public WjbGoodsTypeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_sub_menu, "field 'recyclerView'", RecyclerView.class);
    target.typeAd = Utils.findRequiredViewAsType(source, R.id.wjb_type_ad, "field 'typeAd'", ImageView.class);
    target.subNextMenu = Utils.findRequiredViewAsType(source, R.id.wjb_sub_next_menu, "field 'subNextMenu'", RecyclerView.class);
    target.wjbDataEmpty = Utils.findRequiredViewAsType(source, R.id.wjb_data_empty, "field 'wjbDataEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.typeAd = null;
    target.subNextMenu = null;
    target.wjbDataEmpty = null;

    this.target = null;
  }
}
