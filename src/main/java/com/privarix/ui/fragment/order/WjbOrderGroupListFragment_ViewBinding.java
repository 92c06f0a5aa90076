/*
 * Binds the three views of WjbOrderGroupListFragment by id onto its fields when constructed, and
 * nulls them again on unbind. Each lookup is required, so a missing or mistyped view fails
 * immediately with the field name in the message.
 */
package com.privarix.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbOrderGroupListFragment_ViewBinding<T extends WjbOrderGroupListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WjbOrderGroupListFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
        target.wjbOrderList = Utils.findRequiredViewAsType(source, R.id.wjb_order_list, "field 'wjbOrderList'", LuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the target reference is cleared at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.smartRefreshLayout = null;
        target.scrollToTop = null;
        target.wjbOrderList = null;

        this.target = null;
    }
}
