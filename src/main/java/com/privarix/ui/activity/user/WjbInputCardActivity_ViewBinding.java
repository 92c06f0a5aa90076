/*
 * Binds the four views of the card entry layout into WjbInputCardActivity's fields by id, each
 * checked for type, so a missing or mismatched view fails when the binding is made; unbind nulls
 * those fields and clears the target.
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

public class WjbInputCardActivity_ViewBinding<T extends WjbInputCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WjbInputCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editCardNum = Utils.findRequiredViewAsType(source, R.id.wjb_edit_card_num, "field 'editCardNum'", EditText.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.wjb_bank_input_card_arrow, "field 'backArrow'", LinearLayout.class);
    target.cardBotton = Utils.findRequiredViewAsType(source, R.id.wjb_input_card_botton, "field 'cardBotton'", AppCompatButton.class);
    target.holderName = Utils.findRequiredViewAsType(source, R.id.wjb_holder_name, "field 'holderName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A binding can be cleared once; unbinding it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editCardNum = null;
    target.backArrow = null;
    target.cardBotton = null;
    target.holderName = null;

    this.target = null;
  }
}
