/*
 * Looks up the fragment's three annotated views by id in its layout, and sets the fields back to
 * null on unbind. If any id is missing or of another type, the constructor fails through
 * findRequiredViewAsType. Unbind works once, and any later call throws IllegalStateException.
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

public class WjbProductSubTypeFragment_ViewBinding<T extends WjbProductSubTypeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WjbProductSubTypeFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_product_list, "field 'recyclerView'", LuRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.smartRefreshLayout = null;
        target.scrollToTop = null;
        target.recyclerView = null;

        // Dropping the target makes a repeated unbind throw.
        this.target = null;
    }
}
