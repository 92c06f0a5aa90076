package com.privarix.ui.activity.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * Binds the activity page's progress bar and web view into the activity's fields.
 */
public class WjbActivitiesActivity_ViewBinding<T extends WjbActivitiesActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WjbActivitiesActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.wjb_web_view_progress, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.wjb_bank_web_view, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.progressBar = null;
        target.webView = null;

        this.target = null;
    }
}
