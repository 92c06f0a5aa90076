package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * Binds the bargain rule screen's back button (the activity sets its listener).
 */
public class WjbBargainRuleActivity_ViewBinding<T extends WjbBargainRuleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public WjbBargainRuleActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'back'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;

        this.target = null;
    }
}
