/*
 * Binds the invoice screen's views to fields of a WjbOrderInvoiceActivity and routes clicks on
 * thirteen of them to that activity's onClick. The constructor looks up every view in the source
 * hierarchy, assigns fields on the target, and attaches a debounced listener where a click is
 * needed, keeping those clickable views in private fields. unbind reverses this: it nulls the
 * target's fields, detaches every listener it attached and clears its own state. The constructor
 * must run once before unbind, and unbind may run only once, because the cleared target reference
 * is what marks the binding as spent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.library.widget.wjb_widget.FixTextView;

/**
 * The type parameter lets the binding take any WjbOrderInvoiceActivity subclass while assigning
 * the fields that class inherits; as an Unbinder it gives the caller a single handle to release
 * everything bound here.
 */
public class WjbOrderInvoiceActivity_ViewBinding<T extends WjbOrderInvoiceActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; that null is the only record that
   * unbinding has happened.
   */
  protected T target;

  /**
   * This and the twelve fields after it keep each view that got a click listener, so unbind can
   * remove exactly those listeners even when the view is not also stored on the target.
   */
  private View invoiceTypeLayout2View;

  private View invoiceListBgLayoutView;

  private View invoiceExplainView;

  private View backView;

  private View invoiceTypeLayout0View;

  private View invoiceTypeLayout1View;

  private View selectInvoiceView;

  private View invoiceListLayoutCloseView;

  private View invoiceBackgroundView;

  private View invoiceHelpDescriptionView;

  private View invoiceExplainCloseView;

  private View invoiceExplainBackgroundView;

  private View setDefaultView;

  /**
   * Expects to run on the main thread, since it reads and changes views. Any missing id or wrong
   * widget type makes the Utils lookup throw, and the quoted description names the field or
   * method, so a layout that lacks one of these ids fails here rather than later with a null
   * field.
   */
  @UiThread
  public WjbOrderInvoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, so the same reference can be cast into a field,
    // stored for unbind and given a listener.
    View view;
    // Finds and casts in one step; a view whose class is not TextView fails here with the field
    // named in the error.
    target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title, "field 'wjbTitle'", TextView.class);
    target.wjbInvoiceTitleGroup = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_title_group, "field 'wjbInvoiceTitleGroup'", RadioGroup.class);
    target.companyInvoiceType = Utils.findRequiredViewAsType(source, R.id.wjb_title_type_1, "field 'companyInvoiceType'", RadioButton.class);
    target.personInvoiceType = Utils.findRequiredViewAsType(source, R.id.wjb_title_type_0, "field 'personInvoiceType'", RadioButton.class);
    target.wjbInvoiceTypeImg0 = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_type_img_0, "field 'wjbInvoiceTypeImg0'", RCImageView.class);
    target.wjbInvoiceType0 = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_type_0, "field 'wjbInvoiceType0'", TextView.class);
    target.wjbInvoiceTypeImg1 = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_type_img_1, "field 'wjbInvoiceTypeImg1'", RCImageView.class);
    target.wjbInvoiceType1 = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_type_1, "field 'wjbInvoiceType1'", TextView.class);
    // Looked up as a plain View and then cast separately, because the uncast reference is also
    // needed for the listener and for unbind; the description lists both uses so an error points
    // at both.
    view = Utils.findRequiredView(source, R.id.wjb_invoice_type_layout_2, "field 'wjbInvoiceTypeLayout2' and method 'onClick'");
    target.wjbInvoiceTypeLayout2 = Utils.castView(view, R.id.wjb_invoice_type_layout_2, "field 'wjbInvoiceTypeLayout2'", LinearLayout.class);
    // Kept so unbind can detach the listener; without it the listener, which captures target,
    // would keep the activity reachable from the view.
    invoiceTypeLayout2View = view;
    // The debouncing listener ignores a click that arrives before an earlier click's handling has
    // been released on the main thread, so fast repeated taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same onClick with the tapped view, so the
        // activity must tell the thirteen sources apart by the view, for example by its id.
        target.onClick(v);
      }
    });
    target.wjbInvoiceTypeImg2 = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_type_img_2, "field 'wjbInvoiceTypeImg2'", RCImageView.class);
    target.wjbInvoiceType2 = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_type_2, "field 'wjbInvoiceType2'", TextView.class);
    // Both stored and made clickable, so the activity can change this layout directly and also
    // react when it is tapped.
    view = Utils.findRequiredView(source, R.id.wjb_invoice_list_bg_layout, "field 'wjbInvoiceListBgLayout' and method 'onClick'");
    target.wjbInvoiceListBgLayout = Utils.castView(view, R.id.wjb_invoice_list_bg_layout, "field 'wjbInvoiceListBgLayout'", RelativeLayout.class);
    invoiceListBgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Treated like the list background: assigned to a field and sent to the shared onClick.
    view = Utils.findRequiredView(source, R.id.wjb_invoice_explain, "field 'wjbInvoiceExplain' and method 'onClick'");
    target.wjbInvoiceExplain = Utils.castView(view, R.id.wjb_invoice_explain, "field 'wjbInvoiceExplain'", RelativeLayout.class);
    invoiceExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row layouts and the plain divider Views that follow come in pairs, one pair per optional
    // invoice field, so the activity can show or hide a row together with its line.
    target.wjbInvoiceNoLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_no_layout, "field 'wjbInvoiceNoLayout'", LinearLayout.class);
    // Bound with findRequiredView and no cast because the field is a plain View; only the id must
    // exist.
    target.wjbInvoiceNoLine = Utils.findRequiredView(source, R.id.wjb_invoice_no_line, "field 'wjbInvoiceNoLine'");
    target.wjbInvoiceBankLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_bank_layout, "field 'wjbInvoiceBankLayout'", LinearLayout.class);
    target.wjbInvoiceBankLine = Utils.findRequiredView(source, R.id.wjb_invoice_bank_line, "field 'wjbInvoiceBankLine'");
    target.wjbInvoiceBankNoLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_bank_no_layout, "field 'wjbInvoiceBankNoLayout'", LinearLayout.class);
    target.wjbInvoiceBankNoLine = Utils.findRequiredView(source, R.id.wjb_invoice_bank_no_line, "field 'wjbInvoiceBankNoLine'");
    target.wjbInvoiceRegisteredAddressLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_registered_address_layout, "field 'wjbInvoiceRegisteredAddressLayout'", LinearLayout.class);
    target.wjbInvoiceRegisteredAddressLine = Utils.findRequiredView(source, R.id.wjb_invoice_registered_address_line, "field 'wjbInvoiceRegisteredAddressLine'");
    target.wjbInvoiceRegisteredPhoneLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_registered_phone_layout, "field 'wjbInvoiceRegisteredPhoneLayout'", LinearLayout.class);
    target.wjbInvoiceRegisteredPhoneLine = Utils.findRequiredView(source, R.id.wjb_invoice_registered_phone_line, "field 'wjbInvoiceRegisteredPhoneLine'");
    target.wjbEmailLayout = Utils.findRequiredViewAsType(source, R.id.wjb_email_layout, "field 'wjbEmailLayout'", LinearLayout.class);
    target.wjbEmailLine = Utils.findRequiredView(source, R.id.wjb_email_line, "field 'wjbEmailLine'");
    // The seven text inputs that follow hold the invoice details the user types; they get no
    // listeners here, so any input handling belongs to the activity.
    target.wjbInvoiceNameEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_name_edit, "field 'wjbInvoiceNameEdit'", EditText.class);
    target.wjbInvoiceNoEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_no_edit, "field 'wjbInvoiceNoEdit'", EditText.class);
    target.wjbInvoiceEmailEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_email_edit, "field 'wjbInvoiceEmailEdit'", EditText.class);
    target.wjbInvoiceBankEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_bank_edit, "field 'wjbInvoiceBankEdit'", EditText.class);
    target.wjbInvoiceBankNoEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_bank_no_edit, "field 'wjbInvoiceBankNoEdit'", EditText.class);
    target.wjbInvoiceRegisteredAddressEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_registered_address_edit, "field 'wjbInvoiceRegisteredAddressEdit'", EditText.class);
    target.wjbInvoiceRegisteredPhoneEdit = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_registered_phone_edit, "field 'wjbInvoiceRegisteredPhoneEdit'", EditText.class);
    // The address block uses two relative layouts, a general container and one for when an address
    // exists, so the activity can switch between them.
    target.wjbInvoiceAddressLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_address_layout, "field 'wjbInvoiceAddressLayout'", RelativeLayout.class);
    target.wjbInvoiceHasAddressLayout = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_has_address_layout, "field 'wjbInvoiceHasAddressLayout'", RelativeLayout.class);
    target.wjbInvoiceDefaultImg = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_default_img, "field 'wjbInvoiceDefaultImg'", ImageView.class);
    target.wjbInvoiceAddressName = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_address_name, "field 'wjbInvoiceAddressName'", TextView.class);
    target.wjbInvoiceAddressPhone = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_address_phone, "field 'wjbInvoiceAddressPhone'", TextView.class);
    // FixTextView, a library widget, must be the view class at this id or the typed lookup throws.
    target.wjbInvoiceAddress = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_address, "field 'wjbInvoiceAddress'", FixTextView.class);
    target.wjbNoDefaultAddress = Utils.findRequiredViewAsType(source, R.id.wjb_no_default_address, "field 'wjbNoDefaultAddress'", TextView.class);
    target.wjbChecked = Utils.findRequiredViewAsType(source, R.id.wjb_checked, "field 'wjbChecked'", ImageView.class);
    // The list of saved entries is a LuRecyclerView from the project's own library; the empty
    // layout bound next lets the activity show a placeholder when that list has nothing.
    target.wjbInvoiceList = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_list, "field 'wjbInvoiceList'", LuRecyclerView.class);
    target.wjbInvoiceListEmpty = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_list_empty, "field 'wjbInvoiceListEmpty'", LinearLayout.class);
    target.wjbInvoiceAdd = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_add, "field 'wjbInvoiceAdd'", LinearLayout.class);
    target.wjbInvoiceConfirm = Utils.findRequiredViewAsType(source, R.id.wjb_invoice_confirm, "field 'wjbInvoiceConfirm'", LinearLayout.class);
    // Views from here on are bound only for clicks: none is assigned to the target, so the
    // description names only the method, and the private field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The first two invoice type options take clicks on their layouts only, unlike the third
    // option, which the activity also holds as a field.
    view = Utils.findRequiredView(source, R.id.wjb_invoice_type_layout_0, "method 'onClick'");
    invoiceTypeLayout0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_invoice_type_layout_1, "method 'onClick'");
    invoiceTypeLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_select_invoice, "method 'onClick'");
    selectInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Closing the list and tapping the background behind it both go to the same onClick, so the
    // activity decides what each one does from the view.
    view = Utils.findRequiredView(source, R.id.wjb_invoice_list_layout_close, "method 'onClick'");
    invoiceListLayoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_invoice_background, "method 'onClick'");
    invoiceBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_invoice_help_description, "method 'onClick'");
    invoiceHelpDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The explain panel likewise has a separate close control and a background, each with its own
    // listener.
    view = Utils.findRequiredView(source, R.id.wjb_invoice_explain_close, "method 'onClick'");
    invoiceExplainCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wjb_invoice_explain_background, "method 'onClick'");
    invoiceExplainBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last listener; unbind clears it along with the other twelve.
    view = Utils.findRequiredView(source, R.id.wjb_set_default, "method 'onClick'");
    setDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the target's fields and the listeners stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field on the activity stops it from keeping the released view hierarchy
    // alive.
    target.wjbTitle = null;
    target.wjbInvoiceTitleGroup = null;
    target.companyInvoiceType = null;
    target.personInvoiceType = null;
    target.wjbInvoiceTypeImg0 = null;
    target.wjbInvoiceType0 = null;
    target.wjbInvoiceTypeImg1 = null;
    target.wjbInvoiceType1 = null;
    target.wjbInvoiceTypeLayout2 = null;
    target.wjbInvoiceTypeImg2 = null;
    target.wjbInvoiceType2 = null;
    target.wjbInvoiceListBgLayout = null;
    target.wjbInvoiceExplain = null;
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
    target.wjbEmailLayout = null;
    target.wjbEmailLine = null;
    target.wjbInvoiceNameEdit = null;
    target.wjbInvoiceNoEdit = null;
    target.wjbInvoiceEmailEdit = null;
    target.wjbInvoiceBankEdit = null;
    target.wjbInvoiceBankNoEdit = null;
    target.wjbInvoiceRegisteredAddressEdit = null;
    target.wjbInvoiceRegisteredPhoneEdit = null;
    target.wjbInvoiceAddressLayout = null;
    target.wjbInvoiceHasAddressLayout = null;
    target.wjbInvoiceDefaultImg = null;
    target.wjbInvoiceAddressName = null;
    target.wjbInvoiceAddressPhone = null;
    target.wjbInvoiceAddress = null;
    target.wjbNoDefaultAddress = null;
    target.wjbChecked = null;
    target.wjbInvoiceList = null;
    target.wjbInvoiceListEmpty = null;
    target.wjbInvoiceAdd = null;
    target.wjbInvoiceConfirm = null;

    // Each listener is removed before its field is cleared, since the anonymous listeners capture
    // target and would otherwise keep the activity reachable from views that outlive it.
    invoiceTypeLayout2View.setOnClickListener(null);
    invoiceTypeLayout2View = null;
    invoiceListBgLayoutView.setOnClickListener(null);
    invoiceListBgLayoutView = null;
    invoiceExplainView.setOnClickListener(null);
    invoiceExplainView = null;
    backView.setOnClickListener(null);
    backView = null;
    invoiceTypeLayout0View.setOnClickListener(null);
    invoiceTypeLayout0View = null;
    invoiceTypeLayout1View.setOnClickListener(null);
    invoiceTypeLayout1View = null;
    selectInvoiceView.setOnClickListener(null);
    selectInvoiceView = null;
    invoiceListLayoutCloseView.setOnClickListener(null);
    invoiceListLayoutCloseView = null;
    invoiceBackgroundView.setOnClickListener(null);
    invoiceBackgroundView = null;
    invoiceHelpDescriptionView.setOnClickListener(null);
    invoiceHelpDescriptionView = null;
    invoiceExplainCloseView.setOnClickListener(null);
    invoiceExplainCloseView = null;
    invoiceExplainBackgroundView.setOnClickListener(null);
    invoiceExplainBackgroundView = null;
    setDefaultView.setOnClickListener(null);
    setDefaultView = null;

    // Cleared last, so the guard above only trips after a complete unbind.
    this.target = null;
  }
}
