/*
 * Connects the payment screen's layout to fields of a WjbPaymentActivity and routes its clicks
 * back to it. The constructor looks up each view by resource id in source, casts it to the field's
 * type and stores it on the target. Eight of those views also get a debouncing click listener, and
 * every one of them calls the same target.onClick. unbind reverses the constructor: it nulls the
 * target's fields, detaches the eight listeners and drops the target. It may run only once per
 * binding.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbPaymentActivity_ViewBinding<T extends WjbPaymentActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how unbind recognises
   * a second call.
   */
  protected T target;

  /**
   * Each of the eight *ClickView fields keeps the exact view that received a listener, so unbind
   * can detach it without reading the target's field.
   */
  private View wjbBackNewClickView;

  private View wjbIcbcChannelClickView;

  private View questionMarkClickView;

  private View payInFullClickView;

  private View wjbAbcLayoutClickView;

  private View wjbBackListWenAbcClickView;

  private View wjbInFullAbcClickView;

  private View bankListLayoutClickView;

  @UiThread
  public WjbPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.wjb_back_new, "field 'wjbBackNew' and method 'onClick'");
    target.wjbBackNew = Utils.castView(view, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
    wjbBackNewClickView = view;
    // Every listener in this constructor forwards to the same target.onClick, so the activity must
    // tell the views apart by id. The debouncing base class drops rapid repeated clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a listener use findRequiredViewAsType, which does the lookup and the cast in
    // one call, so no click view needs to be kept for them.
    target.wjbPaymentTimer = Utils.findRequiredViewAsType(source, R.id.wjb_payment_timer, "field 'wjbPaymentTimer'", TextView.class);
    target.payAmount = Utils.findRequiredViewAsType(source, R.id.wjb_payment_amount, "field 'payAmount'", TextView.class);
    target.wjbPaymentOrder = Utils.findRequiredViewAsType(source, R.id.wjb_payment_order, "field 'wjbPaymentOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wjb_icbc_channel, "field 'wjbIcbcChannel' and method 'onClick'");
    target.wjbIcbcChannel = Utils.castView(view, R.id.wjb_icbc_channel, "field 'wjbIcbcChannel'", LinearLayout.class);
    wjbIcbcChannelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This clickable view is bound as a TextView, while the other clickable views are bound as
    // LinearLayouts; a layout that changes its type makes the cast fail.
    view = Utils.findRequiredView(source, R.id.wjb_bank_list_wen, "field 'questionMark' and method 'onClick'");
    target.questionMark = Utils.castView(view, R.id.wjb_bank_list_wen, "field 'questionMark'", TextView.class);
    questionMarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wjbPaymentFreeCheck = Utils.findRequiredViewAsType(source, R.id.wjb_payment_free_check, "field 'wjbPaymentFreeCheck'", ImageView.class);
    target.wjbFreeIcbcDetail = Utils.findRequiredViewAsType(source, R.id.wjb_free_icbc_detail, "field 'wjbFreeIcbcDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_in_full, "field 'payInFull' and method 'onClick'");
    target.payInFull = Utils.castView(view, R.id.pay_in_full, "field 'payInFull'", LinearLayout.class);
    payInFullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payInFullText = Utils.findRequiredViewAsType(source, R.id.pay_in_full_text, "field 'payInFullText'", TextView.class);
    target.wjbPeriodSelectView = Utils.findRequiredViewAsType(source, R.id.wjb_period_select_view, "field 'wjbPeriodSelectView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wjb_abc_layout, "field 'wjbAbcLayout' and method 'onClick'");
    target.wjbAbcLayout = Utils.castView(view, R.id.wjb_abc_layout, "field 'wjbAbcLayout'", LinearLayout.class);
    wjbAbcLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wjbAbcTitle = Utils.findRequiredViewAsType(source, R.id.wjb_abc_title, "field 'wjbAbcTitle'", TextView.class);
    // Binding goes by resource id, not by name: this field is filled from
    // wjb_payment_quick_check_abc, even though the field's name does not match that id.
    target.wjbPaymentFreeCheckAbc = Utils.findRequiredViewAsType(source, R.id.wjb_payment_quick_check_abc, "field 'wjbPaymentFreeCheckAbc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wjb_bank_list_wen_abc, "field 'wjbBackListWenAbc' and method 'onClick'");
    target.wjbBackListWenAbc = Utils.castView(view, R.id.wjb_bank_list_wen_abc, "field 'wjbBackListWenAbc'", LinearLayout.class);
    wjbBackListWenAbcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wjbFreeAbcDetail = Utils.findRequiredViewAsType(source, R.id.wjb_free_abc_detail, "field 'wjbFreeAbcDetail'", LinearLayout.class);
    // Here too the field name and the id differ: pay_in_full_abc fills wjbInFullAbc, and the view
    // is also kept as a click view.
    view = Utils.findRequiredView(source, R.id.pay_in_full_abc, "field 'wjbInFullAbc' and method 'onClick'");
    target.wjbInFullAbc = Utils.castView(view, R.id.pay_in_full_abc, "field 'wjbInFullAbc'", LinearLayout.class);
    wjbInFullAbcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wjbInFullTextAbc = Utils.findRequiredViewAsType(source, R.id.pay_in_full_text_abc, "field 'wjbInFullTextAbc'", TextView.class);
    target.wjbPeriodSelectViewAbc = Utils.findRequiredViewAsType(source, R.id.wjb_period_select_view_abc, "field 'wjbPeriodSelectViewAbc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wjb_bank_list_layout, "field 'bankListLayout' and method 'onClick'");
    target.bankListLayout = Utils.castView(view, R.id.wjb_bank_list_layout, "field 'bankListLayout'", LinearLayout.class);
    bankListLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wjbFreeAgreement = Utils.findRequiredViewAsType(source, R.id.wjb_free_agreement, "field 'wjbFreeAgreement'", RelativeLayout.class);
    target.wjbChecked = Utils.findRequiredViewAsType(source, R.id.wjb_checked, "field 'wjbChecked'", ImageView.class);
    target.wjbCheck = Utils.findRequiredViewAsType(source, R.id.wjb_check, "field 'wjbCheck'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so the activity must call unbind only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the target from holding on to views of a layout that is
    // being torn down.
    target.wjbBackNew = null;
    target.wjbPaymentTimer = null;
    target.payAmount = null;
    target.wjbPaymentOrder = null;
    target.wjbIcbcChannel = null;
    target.questionMark = null;
    target.wjbPaymentFreeCheck = null;
    target.wjbFreeIcbcDetail = null;
    target.payInFull = null;
    target.payInFullText = null;
    target.wjbPeriodSelectView = null;
    target.wjbAbcLayout = null;
    target.wjbAbcTitle = null;
    target.wjbPaymentFreeCheckAbc = null;
    target.wjbBackListWenAbc = null;
    target.wjbFreeAbcDetail = null;
    target.wjbInFullAbc = null;
    target.wjbInFullTextAbc = null;
    target.wjbPeriodSelectViewAbc = null;
    target.bankListLayout = null;
    target.wjbFreeAgreement = null;
    target.wjbChecked = null;
    target.wjbCheck = null;

    // Each listener captured target, so removing it cuts the link from the view back to the
    // activity; the stored view reference is cleared right after.
    wjbBackNewClickView.setOnClickListener(null);
    wjbBackNewClickView = null;
    wjbIcbcChannelClickView.setOnClickListener(null);
    wjbIcbcChannelClickView = null;
    questionMarkClickView.setOnClickListener(null);
    questionMarkClickView = null;
    payInFullClickView.setOnClickListener(null);
    payInFullClickView = null;
    wjbAbcLayoutClickView.setOnClickListener(null);
    wjbAbcLayoutClickView = null;
    wjbBackListWenAbcClickView.setOnClickListener(null);
    wjbBackListWenAbcClickView = null;
    wjbInFullAbcClickView.setOnClickListener(null);
    wjbInFullAbcClickView = null;
    bankListLayoutClickView.setOnClickListener(null);
    bankListLayoutClickView = null;

    // Clearing target last marks this binding as used up and makes any later unbind throw.
    this.target = null;
  }
}
