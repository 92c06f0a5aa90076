/*
 * Wires the invoice form's views from a layout into fields of a WjbInvoiceSaveActivity and routes
 * two of its clicks to the activity's onClick. The constructor looks up each view by resource id
 * and stores it on the target, so the activity may use those fields only after binding and until
 * unbind. unbind reverses this: it nulls every field the constructor set, detaches the two click
 * listeners and drops the target, so a second call fails.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbInvoiceSaveActivity_ViewBinding<T extends WjbInvoiceSaveActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; set in the constructor and cleared by unbind, which treats
   * null here as a sign that unbind already ran.
   */
  protected T target;

  /**
   * Back view, kept after binding only so unbind can remove the click listener attached to it.
   */
  private View view2131297016;

  /**
   * Set-default view, held for the same reason as the back view.
   */
  private View view2131297606;

  /**
   * Must run on the main thread because it touches views. Each lookup fails with an exception
   * naming the quoted field or method when the id is absent from source, and the AsType variants
   * also fail when the view is of another class, so a layout change shows up here rather than as a
   * later null.
   */
  @UiThread
  public WjbInvoiceSaveActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that receives a click listener.
    View view;
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.wjbInvoiceTitleGroup = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_title_group, "field 'wjbInvoiceTitleGroup'", RadioGroup.class);
    // The company button is bound to the id ending in 1 and the person button to the id ending in
    // 0; keep these pairings when editing the layout.
    target.companyInvoiceType = Utils.findRequiredViewAsType(source, R.id.wjb_title_type_1, "field 'companyInvoiceType'", RadioButton.class);
    target.personInvoiceType = Utils.findRequiredViewAsType(source, R.id.wjb_title_type_0, "field 'personInvoiceType'", RadioButton.class);
    target.wjbInvoiceNoLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_no_layout, "field 'wjbInvoiceNoLayout'", LinearLayout.class);
    // The divider lines are bound as plain View, so any view class in the layout satisfies them.
    target.wjbInvoiceNoLine = Utils.findRequiredView(source, R.id.wjb_invoice_no_line, "field 'wjbInvoiceNoLine'");
    target.wjbInvoiceBankLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_bank_layout, "field 'wjbInvoiceBankLayout'", LinearLayout.class);
    target.wjbInvoiceBankLine = Utils.findRequiredView(source, R.id.wjb_invoice_bank_line, "field 'wjbInvoiceBankLine'");
    target.wjbInvoiceBankNoLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_bank_no_layout, "field 'wjbInvoiceBankNoLayout'", LinearLayout.class);
    target.wjbInvoiceBankNoLine = Utils.findRequiredView(source, R.id.wjb_invoice_bank_no_line, "field 'wjbInvoiceBankNoLine'");
    target.wjbInvoiceRegisteredAddressLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_registered_address_layout, "field 'wjbInvoiceRegisteredAddressLayout'", LinearLayout.class);
    target.wjbInvoiceRegisteredAddressLine = Utils.findRequiredView(source, R.id.wjb_invoice_registered_address_line, "field 'wjbInvoiceRegisteredAddressLine'");
    target.wjbInvoiceRegisteredPhoneLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_registered_phone_layout, "field 'wjbInvoiceRegisteredPhoneLayout'", LinearLayout.class);
    target.wjbInvoiceRegisteredPhoneLine = Utils.findRequiredView(source, R.id.wjb_invoice_registered_phone_line, "field 'wjbInvoiceRegisteredPhoneLine'");
    target.wjbInvoiceNameEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_name_edit, "field 'wjbInvoiceNameEdit'", EditText.class);
    target.wjbInvoiceNoEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_no_edit, "field 'wjbInvoiceNoEdit'", EditText.class);
    target.wjbInvoiceEmailEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_email_edit, "field 'wjbInvoiceEmailEdit'", EditText.class);
    target.wjbInvoiceBankEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_bank_edit, "field 'wjbInvoiceBankEdit'", EditText.class);
    target.wjbInvoiceBankNoEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_bank_no_edit, "field 'wjbInvoiceBankNoEdit'", EditText.class);
    target.wjbInvoiceRegisteredAddressEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_registered_address_edit, "field 'wjbInvoiceRegisteredAddressEdit'", EditText.class);
    target.wjbInvoiceRegisteredPhoneEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_registered_phone_edit, "field 'wjbInvoiceRegisteredPhoneEdit'", EditText.class);
    target.wjbChecked = Utils.findRequiredViewAsType(source, R.id.wjb_checked, "field 'wjbChecked'", ImageView.class);
    target.wjbInvoiceConfirm = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_confirm, "field 'wjbInvoiceConfirm'", LinearLayout.class);
    // Both clickable views forward to the same target.onClick, which must tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    view2131297016 = view;
    // The debouncing listener lets one click through and drops further ones until it re-enables on
    // the next main-loop pass, so a double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_set_default, "method 'onClick'");
    view2131297606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears everything the constructor set so the views can be released with the activity. Throws
   * IllegalStateException when called after a previous unbind, and overrides must call this
   * method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wjbTitle = null;
    target.wjbInvoiceTitleGroup = null;
    target.companyInvoiceType = null;
    target.personInvoiceType = null;
    target.wjbInvoiceNoLayout = null;
    target.wjbInvoiceNoLine = null;
    target.wjbInvoiceBankLayout = null;
    target.wjbInvoiceBankLine = null;
    target.wjbInvoiceBankNoLayout = null;
    target.wjbInvoiceBankNoLine = null;
    target.wjbInvoiceRegisteredAddressLayout = null;
    target.wjbInvoiceRegisteredAddressLine = null;
    target.wjbInvoiceRegisteredPhoneLayout = null;
    target.wjbInvoiceRegisteredPhoneLine = null;
    target.wjbInvoiceNameEdit = null;
    target.wjbInvoiceNoEdit = null;
    target.wjbInvoiceEmailEdit = null;
    target.wjbInvoiceBankEdit = null;
    target.wjbInvoiceBankNoEdit = null;
    target.wjbInvoiceRegisteredAddressEdit = null;
    target.wjbInvoiceRegisteredPhoneEdit = null;
    target.wjbChecked = null;
    target.wjbInvoiceConfirm = null;

    // Each anonymous listener holds the target, so detaching them stops the views from keeping the
    // activity reachable.
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131297606.setOnClickListener(null);
    view2131297606 = null;

    // Nulled last, so the guard above rejects any later call.
    this.target = null;
  }
}
