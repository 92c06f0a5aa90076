/*
 * Fills the four view fields of one favorites row holder by finding each required view in the row
 * layout by id and type, and nulls them again in unbind. The constructor sets target, and unbind
 * clears it, so unbind can succeed only once per binding.
 */
package com.privarix.ui.fragment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbMyBussFavoritesFragement$WjbMyBussFavoritesAdapter$WjbMyBussFavoritesViewHoder_ViewBinding<T extends WjbMyBussFavoritesFragement.WjbMyBussFavoritesAdapter.WjbMyBussFavoritesViewHoder> implements Unbinder {
  protected T target;

  @UiThread
  public WjbMyBussFavoritesFragement$WjbMyBussFavoritesAdapter$WjbMyBussFavoritesViewHoder_ViewBinding(
      T target, View source) {
    this.target = target;

    target.bussIcon = Utils.findRequiredViewAsType(source, R.id.wjb_buss_favorites_icon, "field 'bussIcon'", ImageView.class);
    target.bussName = Utils.findRequiredViewAsType(source, R.id.wjb_buss_favorites_name, "field 'bussName'", TextView.class);
    target.bussNum = Utils.findRequiredViewAsType(source, R.id.wjb_buss_favorites_num, "field 'bussNum'", TextView.class);
    target.bussAddress = Utils.findRequiredViewAsType(source, R.id.wjb_buss_favorites_address, "field 'bussAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails fast with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bussIcon = null;
    target.bussName = null;
    target.bussNum = null;
    target.bussAddress = null;

    this.target = null;
  }
}
