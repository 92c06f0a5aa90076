/*
 * Binds the image and four text views of one goods row in the business goods list to the fields of
 * its holder, and nulls them again on unbind. Each view is found by id inside the row's root view
 * and cast to its field type. The target reference is cleared last, so unbind can run only once.
 */
package com.privarix.ui.activity.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbBusinessDetailActivity$WjbBusinessDetailGoodsListAdapter$WjbBusinessGoodsItemHolder_ViewBinding<T extends WjbBusinessDetailActivity.WjbBusinessDetailGoodsListAdapter.WjbBusinessGoodsItemHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WjbBusinessDetailActivity$WjbBusinessDetailGoodsListAdapter$WjbBusinessGoodsItemHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing under source or the view has another class; the quoted field
        // name is used in that error.
        target.wjbGoodsSpecImage = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_image, "field 'wjbGoodsSpecImage'", ImageView.class);
        target.wjbGoodsName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_name, "field 'wjbGoodsName'", TextView.class);
        target.wjbGoodsSpecName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_name, "field 'wjbGoodsSpecName'", TextView.class);
        target.wjbGoodsSpecPrice = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_price, "field 'wjbGoodsSpecPrice'", TextView.class);
        target.wjbGoodsSpecSaleNum = Utils.findRequiredViewAsType(source, R.id.wjb_goods_spec_sale_num, "field 'wjbGoodsSpecSaleNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind, because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wjbGoodsSpecImage = null;
        target.wjbGoodsName = null;
        target.wjbGoodsSpecName = null;
        target.wjbGoodsSpecPrice = null;
        target.wjbGoodsSpecSaleNum = null;

        this.target = null;
    }
}
