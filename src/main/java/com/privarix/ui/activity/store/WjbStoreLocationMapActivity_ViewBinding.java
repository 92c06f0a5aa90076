/*
 * Binds the activity's annotated view fields from a root view and wires debounced clicks on the
 * search layout and back button to the activity's onClick. unbind reverses this: it clears the
 * fields and listeners, then the target itself.
 */
package com.privarix.ui.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;

public class WjbStoreLocationMapActivity_ViewBinding<T extends WjbStoreLocationMapActivity> implements Unbinder {
  protected T target;

  private View wjbSearchLayoutView;

  private View wjbBackView;

  @UiThread
  public WjbStoreLocationMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.wjbMapSearchListView = Utils.findRequiredViewAsType(source, R.id.wjb_map_search_list_view, "field 'wjbMapSearchListView'", LuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wjb_search_layout, "field 'wjbSearchLayout' and method 'onClick'");
    target.wjbSearchLayout = Utils.castView(view, R.id.wjb_search_layout, "field 'wjbSearchLayout'", LinearLayout.class);
    // The click views are kept in their own fields so unbind can detach their listeners after the
    // target's fields are nulled.
    wjbSearchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wjbToShowSearchResult = Utils.findRequiredViewAsType(source, R.id.wjb_to_show_search_result, "field 'wjbToShowSearchResult'", LinearLayout.class);
    target.wjbCloseSearchResult = Utils.findRequiredViewAsType(source, R.id.wjb_close_search_result, "field 'wjbCloseSearchResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    wjbBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbTitle = null;
    target.wjbMapSearchListView = null;
    target.wjbSearchLayout = null;
    target.wjbToShowSearchResult = null;
    target.wjbCloseSearchResult = null;

    // Detaching the listeners stops clicks from calling onClick on an activity that is being
    // unbound.
    wjbSearchLayoutView.setOnClickListener(null);
    wjbSearchLayoutView = null;
    wjbBackView.setOnClickListener(null);
    wjbBackView = null;

    this.target = null;
  }
}
