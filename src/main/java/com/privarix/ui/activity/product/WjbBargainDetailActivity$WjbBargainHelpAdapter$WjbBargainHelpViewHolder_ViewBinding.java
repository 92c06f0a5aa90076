/*
 * Binds the avatar image, name text and phone text of one helper row into the view holder's
 * fields, and sets them back to null on unbind. The holder's constructor creates this binder
 * through ButterKnife.bind, once for each inflated row.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbBargainDetailActivity$WjbBargainHelpAdapter$WjbBargainHelpViewHolder_ViewBinding<T extends WjbBargainDetailActivity.WjbBargainHelpAdapter.WjbBargainHelpViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public WjbBargainDetailActivity$WjbBargainHelpAdapter$WjbBargainHelpViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups are scoped to source, the row's own view, so the same ids in other rows do not
        // clash.
        target.helpImage = Utils.findRequiredViewAsType(source, R.id.bargain_help_image, "field 'helpImage'", ImageView.class);
        target.helpName = Utils.findRequiredViewAsType(source, R.id.bargain_help_name, "field 'helpName'", TextView.class);
        target.helpPhone = Utils.findRequiredViewAsType(source, R.id.bargain_help_phone, "field 'helpPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a repeated call, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.helpImage = null;
        target.helpName = null;
        target.helpPhone = null;

        this.target = null;
    }
}
