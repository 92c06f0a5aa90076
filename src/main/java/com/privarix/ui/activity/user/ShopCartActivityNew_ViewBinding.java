package com.privarix.ui.activity.user;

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

/**
 * Binds the cart screen's views and routes taps on edit, pay and delete to onViewClicked.
 */
public class ShopCartActivityNew_ViewBinding<T extends ShopCartActivityNew> implements Unbinder {
    protected T target;

    private View tvEditView;

    private View tvPayView;

    private View tvDeleteView;

    @UiThread
    public ShopCartActivityNew_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        target.rvValid = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvValid'", ScrollRecyclerView.class);
        target.wjbBottomLayout = Utils.findRequiredViewAsType(source, R.id.wjb_bottom_layout, "field 'wjbBottomLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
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
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.wjb_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
        target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
        target.shopCartArrow = Utils.findRequiredViewAsType(source, R.id.wjb_shop_cart_arrow, "field 'shopCartArrow'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.wjbTotal = Utils.findRequiredViewAsType(source, R.id.wjb_total, "field 'wjbTotal'", LinearLayout.class);
        target.cartLike = Utils.findRequiredViewAsType(source, R.id.wjb_cart_like, "field 'cartLike'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cbAll = null;
        target.rvValid = null;
        target.wjbBottomLayout = null;
        target.tvEdit = null;
        target.tvNum = null;
        target.tvAllMoney = null;
        target.tvPay = null;
        target.tvDelete = null;
        target.llEmpty = null;
        target.nestedScrollView = null;
        target.scrollToTop = null;
        target.shopCartArrow = null;
        target.recyclerView = null;
        target.wjbTotal = null;
        target.cartLike = null;

        tvEditView.setOnClickListener(null);
        tvEditView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;

        this.target = null;
    }
}
