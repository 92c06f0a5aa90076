/*
 * Looks up seven views of the bank goods list screen inside a given root view and stores them in
 * the matching fields of the activity. unbind later sets those same fields back to null. The
 * constructor must run before the activity reads the fields, and unbind may run only once.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The bound type T can be the activity or any subclass of it, because the binder only touches
 * fields that the activity declares.
 */
public class WjbBankGoodsListActivity_ViewBinding<T extends WjbBankGoodsListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WjbBankGoodsListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field when the id is not found under
        // source or the view has another class, so a layout change shows up at bind time rather
        // than as a later null.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
        target.luRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_bank_goods_list, "field 'luRecyclerView'", LuRecyclerView.class);
        target.listTitle = Utils.findRequiredViewAsType(source, R.id.bank_goods_list_title, "field 'listTitle'", TextView.class);
        target.goodsListArrow = Utils.findRequiredViewAsType(source, R.id.wjb_bank_goods_list_arrow, "field 'goodsListArrow'", LinearLayout.class);
        target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.wjb_bank_good_list_empty_icon, "field 'emptyIcon'", ImageView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.wjb_bank_good_list_empty_text, "field 'emptyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of doing nothing, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.smartRefreshLayout = null;
        target.scrollToTop = null;
        target.luRecyclerView = null;
        target.listTitle = null;
        target.goodsListArrow = null;
        target.emptyIcon = null;
        target.emptyText = null;

        // Dropping the reference frees the activity from this binder and marks the binding as
        // cleared.
        this.target = null;
    }
}
