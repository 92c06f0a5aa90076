/*
 * Binds the views of WjbFourElementsActivity's layout to the activity's fields, and later releases
 * them. The constructor looks up each view by id inside the given source view and casts it to the
 * field's type. unbind then sets those same fields and the stored target to null, so each binding
 * can be released only once.
 */
package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbFourElementsActivity_ViewBinding<T extends WjbFourElementsActivity> implements Unbinder {
    /**
     * The activity whose fields are filled in here; it becomes null once unbind has run.
     */
    protected T target;

    @UiThread
    public WjbFourElementsActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails while the binding is being built if the id is missing or the view has
        // another type; the quoted text names the field in that error.
        target.cardNum = Utils.findRequiredViewAsType(source, R.id.wjb_edit_card_num, "field 'cardNum'", TextView.class);
        target.cardBank = Utils.findRequiredViewAsType(source, R.id.wjb_edit_card_bank, "field 'cardBank'", TextView.class);
        target.cardOwner = Utils.findRequiredViewAsType(source, R.id.wjb_edit_card_owner, "field 'cardOwner'", EditText.class);
        target.cardIdNum = Utils.findRequiredViewAsType(source, R.id.wjb_edit_card_id_num, "field 'cardIdNum'", EditText.class);
        target.phoneNum = Utils.findRequiredViewAsType(source, R.id.wjb_edit_card_phone_num, "field 'phoneNum'", EditText.class);
        target.backArrow = Utils.findRequiredViewAsType(source, R.id.wjb_bank_input_card_arrow, "field 'backArrow'", LinearLayout.class);
        target.cardBotton = Utils.findRequiredViewAsType(source, R.id.wjb_input_card_botton, "field 'cardBotton'", AppCompatButton.class);
        target.holderName = Utils.findRequiredViewAsType(source, R.id.wjb_holder_name, "field 'holderName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind stops here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cardNum = null;
        target.cardBank = null;
        target.cardOwner = null;
        target.cardIdNum = null;
        target.phoneNum = null;
        target.backArrow = null;
        target.cardBotton = null;
        target.holderName = null;

        this.target = null;
    }
}
