package com.privarix.ui.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.tablayout.SlidingTabLayout;

/**
 * Binds the search result screen's tab strip, pager, search text and clear button into the
 * activity's fields (the activity sets its own click listeners).
 */
public class WjbHomeSearchResultActivity_ViewBinding<T extends WjbHomeSearchResultActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WjbHomeSearchResultActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.wjbHomeSearchTab = Utils.findRequiredViewAsType(source, R.id.wjb_home_search_tab, "field 'wjbHomeSearchTab'", SlidingTabLayout.class);
        target.wjbHomeSearchViewpager = Utils.findRequiredViewAsType(source, R.id.wjb_home_search_viewpager, "field 'wjbHomeSearchViewpager'", ViewPager.class);
        target.wjbSearchText = Utils.findRequiredViewAsType(source, R.id.wjb_search_text, "field 'wjbSearchText'", TextView.class);
        target.wjbClean = Utils.findRequiredViewAsType(source, R.id.wjb_clean, "field 'wjbClean'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wjbHomeSearchTab = null;
        target.wjbHomeSearchViewpager = null;
        target.wjbSearchText = null;
        target.wjbClean = null;

        this.target = null;
    }
}
