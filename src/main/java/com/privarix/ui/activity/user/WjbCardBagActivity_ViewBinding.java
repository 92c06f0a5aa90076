package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the card-bag screen's title, refresh layout and list, and routes back to onClick.
 */
public class WjbCardBagActivity_ViewBinding<T extends WjbCardBagActivity> implements Unbinder {
    protected T target;

    private View wjbBackView;

    @UiThread
    public WjbCardBagActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wjb_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.luRecyclerView = Utils.findRequiredViewAsType(source, R.id.wjb_recycler_view, "field 'luRecyclerView'", LuRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
        wjbBackView = view;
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
        target.smartRefreshLayout = null;
        target.luRecyclerView = null;

        wjbBackView.setOnClickListener(null);
        wjbBackView = null;

        this.target = null;
    }
}
