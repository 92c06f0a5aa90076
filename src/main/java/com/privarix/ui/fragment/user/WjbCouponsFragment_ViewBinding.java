/*
 * Binds the three views the coupon list fragment uses, its refresh layout, back-to-top button and
 * list, from the inflated layout onto its fields, and nulls them again in unbind.
 */
package com.privarix.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbCouponsFragment_ViewBinding<T extends WjbCouponsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WjbCouponsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each id must exist in source with the given type; otherwise the lookup throws, naming
        // the field.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
        target.luRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_coupons_list, "field 'luRecyclerView'", LuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.smartRefreshLayout = null;
        target.scrollToTop = null;
        target.luRecyclerView = null;

        this.target = null;
    }
}
