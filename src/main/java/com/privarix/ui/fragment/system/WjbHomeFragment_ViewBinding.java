/*
 * Connects the views of an inflated WjbHomeFragment layout to that fragment's fields, then clears
 * them again. The constructor looks up seven views by resource id and assigns them. unbind sets
 * the same seven fields to null and drops the target, so each binding can be unbound only once.
 */
package com.privarix.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.CenterEdittext;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbHomeFragment_ViewBinding<T extends WjbHomeFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WjbHomeFragment_ViewBinding(T target, View source) {
        // Kept so unbind can reach the same fragment; whether it is null also tells unbind whether
        // the binding is still live.
        this.target = target;

        // Each lookup throws if source has no view with the id or the view is not of the given
        // class; the quoted text names the field in that error.
        target.searchLinearLayout = Utils.findRequiredViewAsType(source, R.id.wjb_home_sreach, "field 'searchLinearLayout'", LinearLayout.class);
        target.toSearchActivity = Utils.findRequiredViewAsType(source, R.id.wjb_edit_text, "field 'toSearchActivity'", CenterEdittext.class);
        target.msgIcon = Utils.findRequiredViewAsType(source, R.id.wjb_msg_icon, "field 'msgIcon'", RelativeLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
        target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
        target.wjbScan = Utils.findRequiredViewAsType(source, R.id.wjb_sao_icon, "field 'wjbScan'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.searchLinearLayout = null;
        target.toSearchActivity = null;
        target.msgIcon = null;
        target.smartRefreshLayout = null;
        target.mRecyclerView = null;
        target.scrollToTop = null;
        target.wjbScan = null;

        this.target = null;
    }
}
