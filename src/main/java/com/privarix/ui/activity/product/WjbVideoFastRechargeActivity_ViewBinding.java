/*
 * Connects WjbVideoFastRechargeActivity to its layout. The constructor looks up the five views the
 * activity uses by id and assigns them to its fields, and it attaches listeners on the back button
 * and the agreement row that forward clicks to onViewClicked. unbind reverses this, clearing the
 * fields and listeners, and calling it a second time throws IllegalStateException.
 */
package com.privarix.ui.activity.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;

public class WjbVideoFastRechargeActivity_ViewBinding<T extends WjbVideoFastRechargeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the back-button view so unbind can remove its listener; view2131296600 does the same for
   * the agreement row.
   */
  private View view2131297018;

  private View view2131296600;

  @UiThread
  public WjbVideoFastRechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent from the layout or the
    // view has another type.
    target.imageChargeTypePic = Utils.findRequiredViewAsType(source, R.id.image_charge_type_pic, "field 'imageChargeTypePic'", ImageView.class);
    target.tvChargeTypeText = Utils.findRequiredViewAsType(source, R.id.tv_charge_type_text, "field 'tvChargeTypeText'", TextView.class);
    target.edInputRecharge = Utils.findRequiredViewAsType(source, R.id.ed_input_recharge, "field 'edInputRecharge'", EditText.class);
    target.lrecyclerViewRecharge = Utils.findRequiredViewAsType(source, R.id.lrecycler_view_recharge, "field 'lrecyclerViewRecharge'", LuRecyclerView.class);
    target.tvSubRechargeVideo = Utils.findRequiredViewAsType(source, R.id.tv_sub_recharge_video, "field 'tvSubRechargeVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wjb_back_new, "method 'onViewClicked'");
    view2131297018 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_charge_xie_yi, "method 'onViewClicked'");
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageChargeTypePic = null;
    target.tvChargeTypeText = null;
    target.edInputRecharge = null;
    target.lrecyclerViewRecharge = null;
    target.tvSubRechargeVideo = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    view2131297018.setOnClickListener(null);
    view2131297018 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;

    this.target = null;
  }
}
