/*
 * Binds the favorites fragment's list, back-to-top button and refresh layout by id from source,
 * and nulls them on unbind. All three ids must be present with matching view types, or the lookup
 * throws IllegalStateException naming the field.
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

public class WjbMyGoodsFavoritesFragement_ViewBinding <T extends WjbMyGoodsFavoritesFragement> implements Unbinder {

    protected T target;

    @UiThread
    public WjbMyGoodsFavoritesFragement_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_my_favorites_detail, "field 'recyclerView'", LuRecyclerView.class);
        target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws; nulling target last, after the
        // fields, is what makes this check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.scrollToTop = null;
        target.smartRefreshLayout = null;
        this.target = null;
    }
}
