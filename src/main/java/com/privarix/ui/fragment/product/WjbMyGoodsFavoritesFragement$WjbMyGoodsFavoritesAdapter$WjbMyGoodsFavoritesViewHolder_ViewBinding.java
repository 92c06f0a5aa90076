/*
 * Binds the four views of one favorites list row (image, name, specification, price) into a row
 * holder's fields, and clears them on unbind. Each lookup throws IllegalStateException naming its
 * field if the id is missing from the row view or holds another view type. unbind can run only
 * once, because it nulls target after clearing the fields.
 */
package com.privarix.ui.fragment.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbMyGoodsFavoritesFragement$WjbMyGoodsFavoritesAdapter$WjbMyGoodsFavoritesViewHolder_ViewBinding<T extends WjbMyGoodsFavoritesFragement.WjbMyGoodsFavoritesAdapter.WjbMyGoodsFavoritesViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public WjbMyGoodsFavoritesFragement$WjbMyGoodsFavoritesAdapter$WjbMyGoodsFavoritesViewHolder_ViewBinding(T target, View source) {
        // Stored so that unbind clears these same fields; the holder's constructor calls
        // ButterKnife.bind, so one binding exists for each inflated row.
        this.target = target;

        target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.wjb_goods_favorites_icon, "field 'goodsIcon'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_favorites_name, "field 'goodsName'", TextView.class);
        target.goodSpeName = Utils.findRequiredViewAsType(source, R.id.wjb_goods_favorites_spe, "field 'goodSpeName'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.wjb_goods_favorites_price, "field 'goodsPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.goodsIcon = null;
        target.goodsName = null;
        target.goodSpeName = null;
        target.goodsPrice = null;

        this.target = null;
    }
}
