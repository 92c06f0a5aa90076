/*
 * Attaches the fragment's list, scroll-to-top button and refresh container by finding each
 * required view by id and type, and nulls those fields in unbind. unbind clears target, so a
 * second call throws IllegalStateException.
 */
package com.privarix.ui.fragment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbMyBussFavoritesFragement_ViewBinding<T extends WjbMyBussFavoritesFragement> implements Unbinder {
  protected T target;

  @UiThread
  public WjbMyBussFavoritesFragement_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_my_favorites_detail, "field 'recyclerView'", LuRecyclerView.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.scrollToTop = null;
    target.smartRefreshLayout = null;

    this.target = null;
  }
}
