package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * Binds the bank-card list screen and routes back and "add card" to onClick.
 */
public class WjbBankCardListActivity_ViewBinding<T extends WjbBankCardListActivity> implements Unbinder {
    protected T target;

    private View wjbBackView;

    private View wjbAddCardView;

    @UiThread
    public WjbBankCardListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
        target.wjbRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_recycler_view, "field 'wjbRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
        wjbBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_add_card, "method 'onClick'");
        wjbAddCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wjbTitle = null;
        target.wjbRecyclerView = null;

        wjbBackView.setOnClickListener(null);
        wjbBackView = null;
        wjbAddCardView.setOnClickListener(null);
        wjbAddCardView = null;

        this.target = null;
    }
}
