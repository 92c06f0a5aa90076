/*
 * Wires a WjbCommentReleaseActivity to its layout: the constructor finds each required view under
 * the given root, stores it in the activity's fields, and attaches debounced click listeners that
 * all forward to the activity's one onClick. The five star views and the back view are also kept
 * here so unbind can detach their listeners. Construction comes first; unbind then clears the
 * activity's fields and these holders, and a second unbind throws.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_ninegridview.NineGridView;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.library.widget.wjb_widget.FixTextView;

/**
 * T lets subclasses of the activity use this binding; target stays non-null from construction
 * until unbind.
 */
public class WjbCommentReleaseActivity_ViewBinding<T extends WjbCommentReleaseActivity> implements Unbinder {
    protected T target;
    /**
     * These hold views that carry click listeners so unbind can remove them; backView is the only
     * reference to the back view, which has no activity field.
     */
    private View commentStart1View;
    private View commentStart2View;
    private View commentStart3View;
    private View commentStart4View;
    private View commentStart5View;
    private View backView;

    @UiThread
    public WjbCommentReleaseActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
        target.wjbRight = Utils.findRequiredViewAsType(source, R.id.wjb_right, "field 'wjbRight'", LinearLayout.class);
        target.wjbRightText = Utils.findRequiredViewAsType(source, R.id.wjb_right_text, "field 'wjbRightText'", TextView.class);
        target.nineGridView = Utils.findRequiredViewAsType(source, R.id.wjb_nine, "field 'nineGridView'", NineGridView.class);
        // Stars need both a field and a listener, so the raw view is fetched once, then cast and
        // kept.
        view = Utils.findRequiredView(source, R.id.wjb_comment_start_1, "field 'wjbCommentStart1' and method 'onClick'");
        target.wjbCommentStart1 = Utils.castView(view, R.id.wjb_comment_start_1, "field 'wjbCommentStart1'", ImageView.class);
        commentStart1View = view;
        // DebouncingOnClickListener ignores clicks that arrive before its shared enable flag is
        // reset by a posted runnable, so a fast double tap reaches onClick once; the activity
        // tells the stars apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_comment_start_2, "field 'wjbCommentStart2' and method 'onClick'");
        target.wjbCommentStart2 = Utils.castView(view, R.id.wjb_comment_start_2, "field 'wjbCommentStart2'", ImageView.class);
        commentStart2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_comment_start_3, "field 'wjbCommentStart3' and method 'onClick'");
        target.wjbCommentStart3 = Utils.castView(view, R.id.wjb_comment_start_3, "field 'wjbCommentStart3'", ImageView.class);
        commentStart3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_comment_start_4, "field 'wjbCommentStart4' and method 'onClick'");
        target.wjbCommentStart4 = Utils.castView(view, R.id.wjb_comment_start_4, "field 'wjbCommentStart4'", ImageView.class);
        commentStart4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wjb_comment_start_5, "field 'wjbCommentStart5' and method 'onClick'");
        target.wjbCommentStart5 = Utils.castView(view, R.id.wjb_comment_start_5, "field 'wjbCommentStart5'", ImageView.class);
        commentStart5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.wjbProductImg = Utils.findRequiredViewAsType(source, R.id.wjb_product_img, "field 'wjbProductImg'", RCImageView.class);
        target.wjbProductName = Utils.findRequiredViewAsType(source, R.id.wjb_product_name, "field 'wjbProductName'", FixTextView.class);
        target.wjbCommentContent = Utils.findRequiredViewAsType(source, R.id.wjb_comment_content, "field 'wjbCommentContent'", EditText.class);
        // Only the method is bound here, so no activity field is set for the back view.
        view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is cleared last, so a second call finds null and
        // throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.wjbTitle = null;
        target.wjbRight = null;
        target.wjbRightText = null;
        target.nineGridView = null;
        target.wjbCommentStart1 = null;
        target.wjbCommentStart2 = null;
        target.wjbCommentStart3 = null;
        target.wjbCommentStart4 = null;
        target.wjbCommentStart5 = null;
        target.wjbProductImg = null;
        target.wjbProductName = null;
        target.wjbCommentContent = null;
        // The listeners are anonymous classes that capture target, so they are removed before the
        // references are dropped; otherwise the views would keep the activity reachable.
        commentStart1View.setOnClickListener(null);
        commentStart1View = null;
        commentStart2View.setOnClickListener(null);
        commentStart2View = null;
        commentStart3View.setOnClickListener(null);
        commentStart3View = null;
        commentStart4View.setOnClickListener(null);
        commentStart4View = null;
        commentStart5View.setOnClickListener(null);
        commentStart5View = null;
        backView.setOnClickListener(null);
        backView = null;
        this.target = null;
    }
}
