/*
 * Binds the views of a ShopCartFragment layout to the fragment's fields and sends clicks on the
 * edit, pay and delete views to its single onViewClicked method. Fourteen views are found by id in
 * the constructor, and the three clickable ones are also remembered in private fields. unbind
 * nulls the fragment fields, removes those listeners and clears the target, so it may run only
 * once per binding.
 */
package com.privarix.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.ScrollRecyclerView;

public class ShopCartFragment_ViewBinding<T extends ShopCartFragment> implements Unbinder {
    protected T target;

    /**
     * Private copy used only by unbind to take the listener off the edit view.
     */
    private View tvEditView;

    private View tvPayView;

    private View tvDeleteView;

    /**
     * The final target is shared by the three click listeners, each forwarding to the same
     * onViewClicked, which has to branch on the clicked view.
     */
    @UiThread
    public ShopCartFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        // Uses an untyped lookup first so the View can get a listener, then castView checks it is
        // a TextView; either step throws with the quoted description on failure.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        // The debouncing listener ignores quick repeat taps before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // rvValid and recyclerView are two different lists under different ids; both must be
        // present in the layout.
        target.rvValid = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvValid'", ScrollRecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.cartLike = Utils.findRequiredViewAsType(source, R.id.wjb_cart_like, "field 'cartLike'", LinearLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
        target.wjbBottomLayout = Utils.findRequiredViewAsType(source, R.id.wjb_bottom_layout, "field 'wjbBottomLayout'", LinearLayout.class);
        target.wjbTotal = Utils.findRequiredViewAsType(source, R.id.wjb_total, "field 'wjbTotal'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws if the binding was already unbound, since target is nulled at the end of the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvNum = null;
        target.tvAllMoney = null;
        target.cbAll = null;
        target.tvEdit = null;
        target.tvPay = null;
        target.rvValid = null;
        target.recyclerView = null;
        target.tvDelete = null;
        target.llEmpty = null;
        target.cartLike = null;
        target.nestedScrollView = null;
        target.scrollToTop = null;
        target.wjbBottomLayout = null;
        target.wjbTotal = null;

        // Listener removal goes through the stored Views because the fragment fields were just
        // nulled; it also drops the listeners' reference to the fragment.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;

        // Marks the binding as spent for the guard above.
        this.target = null;
    }
}
