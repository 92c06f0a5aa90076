/*
 * Binds WjbProductCommentFragment's four view fields to the views with the matching IDs inside the
 * given root view, and clears them again in unbind. Each lookup is required and typed, so a
 * missing ID or wrong view class fails at binding time instead of later.
 */
package com.privarix.ui.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ================================================
 * 项目中的商品评论：
 *
 */

public class WjbProductCommentFragment_ViewBinding<T extends WjbProductCommentFragment> implements Unbinder {
    protected T target;


    @UiThread
    public WjbProductCommentFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.luRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_recycler_view, "field 'luRecyclerView'", LuRecyclerView.class);
        target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
        target.wjbCommonRecycleView = Utils.findRequiredViewAsType(source,R.id.wjb_common_recycle_view,"field 'wjbCommonRecycleView'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.smartRefreshLayout = null;
        target.luRecyclerView = null;
        target.scrollToTop = null;
        target.wjbCommonRecycleView = null;

        // Dropping the target reference lets the fragment be collected and makes a repeated unbind
        // detectable.
        this.target = null;
    }
}
