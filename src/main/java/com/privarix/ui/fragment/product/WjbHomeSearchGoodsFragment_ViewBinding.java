/*
 * Binds six views of a goods search fragment's layout into that fragment's fields, and clears them
 * again. The constructor looks up each view by id in source through ButterKnife's Utils. The
 * lookup throws IllegalStateException naming the quoted field if a view is missing or has another
 * type, so the layout must hold all six ids. unbind nulls the fields and then the kept target, so
 * it can run only once per binding.
 */
package com.privarix.ui.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WjbHomeSearchGoodsFragment_ViewBinding<T extends WjbHomeSearchGoodsFragment> implements Unbinder {

    protected T target;

    @UiThread
    public WjbHomeSearchGoodsFragment_ViewBinding(T target, View source) {
        // Kept for unbind, which clears the same fields and uses a null target to mark the binding
        // as already cleared.
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.wjbSearchDetailView = Utils.findRequiredViewAsType(source, R.id.wjb_home_search_detail, "field 'wjbSearchDetailView'", LuRecyclerView.class);
        target.scrollToTop = Utils.findRequiredViewAsType(source, R.id.wjb_to_top, "field 'scrollToTop'", RelativeLayout.class);
        target.toShopCart = Utils.findRequiredViewAsType(source, R.id.wjb_go_shop_cart, "field 'toShopCart'", ImageView.class);
        target.wjbShopGoodsNum = Utils.findRequiredViewAsType(source, R.id.wjb_shop_goods_num, "field 'wjbShopGoodsNum'", TextView.class);
        target.wjbChannelName = Utils.findRequiredViewAsType(source, R.id.wjb_channel_name, "field 'wjbChannelName'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.smartRefreshLayout = null;
        target.wjbSearchDetailView = null;
        target.scrollToTop = null;
        target.toShopCart = null;
        target.wjbShopGoodsNum = null;
        target.wjbChannelName = null;

        this.target = null;
    }
}
