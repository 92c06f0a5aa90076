package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.tablayout.SlidingTabLayout;

/**
 * Binds the comment centre's title, tab strip and pager, and routes the back button to onClick.
 */
public class WjbCommentActivity_ViewBinding<T extends WjbCommentActivity> implements Unbinder {
    protected T target;

    private View viewWjbBack;

    @UiThread
    public WjbCommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
        viewWjbBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wjbTitle = null;
        target.tabLayout = null;
        target.viewPager = null;

        viewWjbBack.setOnClickListener(null);
        viewWjbBack = null;

        this.target = null;
    }
}
