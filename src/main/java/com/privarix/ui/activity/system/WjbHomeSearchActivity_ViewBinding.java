/*
 * Binds five views of the home search screen into a WjbHomeSearchActivity: two text views, one
 * image view and two RecyclerViews. unbind nulls them and the target, and a second unbind throws.
 */
package com.privarix.ui.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbHomeSearchActivity_ViewBinding<T extends WjbHomeSearchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbHomeSearchActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails immediately with an error naming the field if the id is absent under
    // source or the view's class does not match.
    target.wjbSearchText = Utils.findRequiredViewAsType(source, R.id.wjb_search_text, "field 'wjbSearchText'", TextView.class);
    target.wjbClean = Utils.findRequiredViewAsType(source, R.id.wjb_clean, "field 'wjbClean'", TextView.class);
    target.wjbCleanLocal = Utils.findRequiredViewAsType(source, R.id.wjb_clean_local, "field 'wjbCleanLocal'", ImageView.class);
    target.wjbSearchMany = Utils.findRequiredViewAsType(source, R.id.wjb_search_many, "field 'wjbSearchMany'", RecyclerView.class);
    target.wjbSearchLocal = Utils.findRequiredViewAsType(source, R.id.wjb_search_local, "field 'wjbSearchLocal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means these bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbSearchText = null;
    target.wjbClean = null;
    target.wjbCleanLocal = null;
    target.wjbSearchMany = null;
    target.wjbSearchLocal = null;

    // Dropping target makes any repeat unbind hit the guard above.
    this.target = null;
  }
}
