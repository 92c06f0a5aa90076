/*
 * Looks up the bank fragment's views by resource id in a given root view, assigns them to that
 * fragment's package-visible fields, and clears them again in unbind. The constructor must run on
 * the UI thread after the layout is inflated. Every lookup is required, so ButterKnife's Utils
 * throws when an id is absent or the view has another type. unbind may be called only once. The
 * stored target records whether the bindings are still live.
 */
package com.privarix.ui.fragment.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_bannerview.BannerView;
import com.privarix.library.widget.wjb_pagement.PageMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbBankFragment_ViewBinding<T extends WjbBankFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public WjbBankFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field name only appears in the error message when the lookup fails.
    target.mPageMenuLayout = Utils.findRequiredViewAsType(source, R.id.wjb_bank_type, "field 'mPageMenuLayout'", PageMenuLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_bank_home_good, "field 'recyclerView'", RecyclerView.class);
    target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
    target.topAdv1 = Utils.findRequiredViewAsType(source, R.id.wjb_bank_topAdv_1, "field 'topAdv1'", BannerView.class);
    target.topAdv2 = Utils.findRequiredViewAsType(source, R.id.wjb_bank_topAdv_2, "field 'topAdv2'", BannerView.class);
    target.topAdv3 = Utils.findRequiredViewAsType(source, R.id.wjb_bank_topAdv_3, "field 'topAdv3'", BannerView.class);
    target.topAdv4 = Utils.findRequiredViewAsType(source, R.id.wjb_bank_topAdv_4, "field 'topAdv4'", BannerView.class);
    target.topText1 = Utils.findRequiredViewAsType(source, R.id.wjb_bank_topText_1, "field 'topText1'", TextView.class);
    target.topText2 = Utils.findRequiredViewAsType(source, R.id.wjb_bank_topText_2, "field 'topText2'", TextView.class);
    target.topText3 = Utils.findRequiredViewAsType(source, R.id.wjb_bank_topText_3, "field 'topText3'", TextView.class);
    target.topText4 = Utils.findRequiredViewAsType(source, R.id.wjb_bank_topText_4, "field 'topText4'", TextView.class);
    target.midAdv = Utils.findRequiredViewAsType(source, R.id.wjb_bank_midAdv, "field 'midAdv'", BannerView.class);
    // The four click areas are bound as plain View, so no type is checked for them.
    target.click1 = Utils.findRequiredView(source, R.id.wjb_bank_topAdv_click1, "field 'click1'");
    target.click2 = Utils.findRequiredView(source, R.id.wjb_bank_topAdv_click2, "field 'click2'");
    target.click3 = Utils.findRequiredView(source, R.id.wjb_bank_topAdv_click3, "field 'click3'");
    target.click4 = Utils.findRequiredView(source, R.id.wjb_bank_topAdv_click4, "field 'click4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPageMenuLayout = null;
    target.smartRefreshLayout = null;
    target.nestedScrollView = null;
    target.recyclerView = null;
    target.scrollToTop = null;
    target.topAdv1 = null;
    target.topAdv2 = null;
    target.topAdv3 = null;
    target.topAdv4 = null;
    target.topText1 = null;
    target.topText2 = null;
    target.topText3 = null;
    target.topText4 = null;
    target.midAdv = null;
    target.click1 = null;
    target.click2 = null;
    target.click3 = null;
    target.click4 = null;

    // Dropping the reference last releases the fragment and makes any later unbind hit the check
    // above.
    this.target = null;
  }
}
