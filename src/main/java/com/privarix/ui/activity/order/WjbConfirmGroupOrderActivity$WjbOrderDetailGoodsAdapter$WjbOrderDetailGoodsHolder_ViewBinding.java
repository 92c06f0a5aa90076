/*
 * Binds seven views of a goods row to the given holder. The constructor looks each one up by id in
 * the row view and assigns it. Unbind sets the same seven fields back to null and then forgets the
 * holder. Calls must come in that order: construction first, then at most one unbind.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbConfirmGroupOrderActivity$WjbOrderDetailGoodsAdapter$WjbOrderDetailGoodsHolder_ViewBinding<T extends WjbConfirmGroupOrderActivity.WjbOrderDetailGoodsAdapter.WjbOrderDetailGoodsHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WjbConfirmGroupOrderActivity$WjbOrderDetailGoodsAdapter$WjbOrderDetailGoodsHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.wjbGoodsSpecImage = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_image, "field 'wjbGoodsSpecImage'", ImageView.class);
        // The name view is requested as FixTextView, so if the layout puts a plain TextView at
        // this id, the lookup throws instead of returning the wrong type.
        target.wjbGoodsName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_name, "field 'wjbGoodsName'", FixTextView.class);
        target.wjbGoodsSpecName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_name, "field 'wjbGoodsSpecName'", TextView.class);
        target.wjbGoodsSpecPrice = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_price, "field 'wjbGoodsSpecPrice'", TextView.class);
        target.wjbGoodsCount = Utils.findRequiredViewAsType(source, R.id.wjb_goods_count, "field 'wjbGoodsCount'", TextView.class);
        target.wjbGroupLayout = Utils.findRequiredViewAsType(source, R.id.wjb_group_layout, "field 'wjbGroupLayout'", LinearLayout.class);
        target.wjbGroupNum = Utils.findRequiredViewAsType(source, R.id.wjb_group_num, "field 'wjbGroupNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means this binding was already unbound, and a repeated call raises
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields means the holder no longer keeps these views referenced after unbind.
        target.wjbGoodsSpecImage = null;
        target.wjbGoodsName = null;
        target.wjbGoodsSpecName = null;
        target.wjbGoodsSpecPrice = null;
        target.wjbGoodsCount = null;
        target.wjbGroupLayout = null;
        target.wjbGroupNum = null;

        this.target = null;
    }
}
