/*
 * Looks up nine views by id in a source view and stores each in a field of the given activity,
 * then sets those fields back to null on unbind. The constructor keeps the target so that unbind
 * clears the same object. After unbind, target is null, so a second unbind throws
 * IllegalStateException instead of doing nothing.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbActivityWebViewActivity_ViewBinding<T extends WjbActivityWebViewActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WjbActivityWebViewActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another class, and
        // puts the quoted field description in the message. Construction stops at the first
        // failure.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wjb_bank_web_view, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.wjb_web_view_progress, "field 'progressBar'", ProgressBar.class);
        target.wjbWebViewArrow = Utils.findRequiredViewAsType(source, R.id.wjb_web_view_arrow, "field 'wjbWebViewArrow'", LinearLayout.class);
        target.wjbWebViewTitle = Utils.findRequiredViewAsType(source, R.id.wjb_web_view_title, "field 'wjbWebViewTitle'", TextView.class);
        target.wjbTopLinearLayout = Utils.findRequiredViewAsType(source, R.id.wjb_top_linear_layout, "field 'wjbTopLinearLayout'", LinearLayout.class);
        target.wjbBackImg = Utils.findRequiredViewAsType(source, R.id.wjb_back_img, "field 'wjbBackImg'", ImageView.class);
        target.wjbShare = Utils.findRequiredViewAsType(source, R.id.wjb_share, "field 'wjbShare'", ImageView.class);
        target.wjbRightLinearLayout = Utils.findRequiredViewAsType(source, R.id.wjb_right_linear_layout, "field 'wjbRightLinearLayout'", LinearLayout.class);
        // The line is stored as a plain View, so only its presence is checked, not its class.
        target.wjbLine = Utils.findRequiredView(source, R.id.wjb_line, "field 'wjbLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.webView = null;
        target.progressBar = null;
        target.wjbWebViewArrow = null;
        target.wjbWebViewTitle = null;
        target.wjbTopLinearLayout = null;
        target.wjbBackImg = null;
        target.wjbShare = null;
        target.wjbRightLinearLayout = null;
        target.wjbLine = null;

        // Clearing the target last is what makes any later unbind hit the check above.
        this.target = null;
    }
}
