/*
 * Binds the views of the invoice detail layout into fields of the target activity and routes
 * clicks on the back view to the activity's onClick, then releases all of it again in unbind. The
 * constructor looks up each id under the given source view and stores the result straight into the
 * target, so the target's fields are filled as soon as the constructor returns. unbind reverses
 * that work: it nulls every field, detaches the click listener and clears target, so it is meant
 * to run exactly once after the constructor.
 */
package com.privarix.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privarix.R;

/**
 * The type parameter lets the same binding serve the activity or any subclass of it, with every
 * bound field written through target.
 */
public class WjbInvoiceDetailActivity_ViewBinding<T extends WjbInvoiceDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null value marks the bindings as
     * already cleared.
     */
    protected T target;
    /**
     * Keeps the back view after binding so unbind can remove its click listener, which captures
     * target.
     */
    private View view2131297016;

    @UiThread
    public WjbInvoiceDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.wjbTitle = Utils.findRequiredViewAsType(source, R.id.wjb_title,
                "field 'wjbTitle'", TextView.class);
        target.wjbInvoiceNoLayout = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_no_layout, "field 'wjbInvoiceNoLayout'", LinearLayout.class);
        // Bound with findRequiredView instead of the typed variant because the field is a plain
        // View, so any view class is accepted.
        target.wjbInvoiceNoLine = Utils.findRequiredView(source,
                R.id.wjb_invoice_no_line, "field 'wjbInvoiceNoLine'");
        target.wjbInvoiceBankLayout = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_bank_layout, "field 'wjbInvoiceBankLayout'", LinearLayout.class);
        target.wjbInvoiceBankLine = Utils.findRequiredView(source,
                R.id.wjb_invoice_bank_line, "field 'wjbInvoiceBankLine'");
        target.wjbInvoiceBankNoLayout = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_bank_no_layout, "field 'wjbInvoiceBankNoLayout'", LinearLayout.class);
        target.wjbInvoiceBankNoLine = Utils.findRequiredView(source,
                R.id.wjb_invoice_bank_no_line, "field 'wjbInvoiceBankNoLine'");
        target.wjbInvoiceRegisteredAddressLayout = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_registered_address_layout, "field 'wjbInvoiceRegisteredAddressLayout'",
                LinearLayout.class);
        target.wjbInvoiceRegisteredAddressLine = Utils.findRequiredView(source,
                R.id.wjb_invoice_registered_address_line, "field 'wjbInvoiceRegisteredAddressLine'");
        target.wjbInvoiceRegisteredPhoneLayout = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_registered_phone_layout, "field 'wjbInvoiceRegisteredPhoneLayout'",
                LinearLayout.class);
        target.wjbInvoiceName = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_name, "field 'wjbInvoiceName'", TextView.class);
        target.wjbInvoiceNo = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_no, "field 'wjbInvoiceNo'", TextView.class);
        target.wjbInvoiceEmail = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_email, "field 'wjbInvoiceEmail'", TextView.class);
        target.wjbInvoiceBank = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_bank, "field 'wjbInvoiceBank'", TextView.class);
        target.wjbInvoiceBankNo = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_bank_no, "field 'wjbInvoiceBankNo'", TextView.class);
        target.wjbInvoiceRegisteredAddress = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_registered_address, "field 'wjbInvoiceRegisteredAddress'", TextView
                .class);
        target.wjbInvoiceRegisteredPhone = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_registered_phone, "field 'wjbInvoiceRegisteredPhone'", TextView
                .class);
        target.wjbOrderCode = Utils.findRequiredViewAsType(source,
                R.id.wjb_order_code, "field 'wjbOrderCode'", TextView.class);
        target.wjbOrderStatus = Utils.findRequiredViewAsType(source,
                R.id.wjb_order_status, "field 'wjbOrderStatus'", TextView.class);
        target.wjbOrderCreateTime = Utils.findRequiredViewAsType(source,
                R.id.wjb_order_create_time, "field 'wjbOrderCreateTime'", TextView.class);
        target.wjbOrderInvoiceType = Utils.findRequiredViewAsType(source,
                R.id.wjb_order_invoice_type, "field 'wjbOrderInvoiceType'", TextView.class);
        target.wjbLookInvoice = Utils.findRequiredViewAsType(source,
                R.id.wjb_look_invoice, "field 'wjbLookInvoice'", RelativeLayout.class);
        target.wjbInvoiceStatus = Utils.findRequiredViewAsType(source,
                R.id.wjb_invoice_status, "field 'wjbInvoiceStatus'", TextView.class);
        target.wjbDetailLookImg = Utils.findRequiredViewAsType(source,
                R.id.wjb_detail_look_img, "field 'wjbDetailLookImg'", ImageView.class);
        target.wjbLookDetail = Utils.findRequiredViewAsType(source,
                R.id.wjb_look_detail, "field 'wjbLookDetail'", TextView.class);
        // The description string is used only in the error message raised if wjb_back is absent
        // from the layout.
        view2131297016 = Utils.findRequiredView(source, R.id.wjb_back, "method 'onClick'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a fast double tap calls onClick once.
        view2131297016.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // Uses the final constructor parameter, so the listener keeps the activity
                // reachable for as long as it stays set on the view.
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fields drops the activity's references to these views once it no longer
        // needs the layout.
        target.wjbTitle = null;
        target.wjbInvoiceNoLayout = null;
        target.wjbInvoiceNoLine = null;
        target.wjbInvoiceBankLayout = null;
        target.wjbInvoiceBankLine = null;
        target.wjbInvoiceBankNoLayout = null;
        target.wjbInvoiceBankNoLine = null;
        target.wjbInvoiceRegisteredAddressLayout = null;
        target.wjbInvoiceRegisteredAddressLine = null;
        target.wjbInvoiceRegisteredPhoneLayout = null;
        target.wjbInvoiceName = null;
        target.wjbInvoiceNo = null;
        target.wjbInvoiceEmail = null;
        target.wjbInvoiceBank = null;
        target.wjbInvoiceBankNo = null;
        target.wjbInvoiceRegisteredAddress = null;
        target.wjbInvoiceRegisteredPhone = null;
        target.wjbOrderCode = null;
        target.wjbOrderStatus = null;
        target.wjbOrderCreateTime = null;
        target.wjbOrderInvoiceType = null;
        target.wjbLookInvoice = null;
        target.wjbInvoiceStatus = null;
        target.wjbDetailLookImg = null;
        target.wjbLookDetail = null;

        // Removing the listener breaks the link from the view back to the activity that the
        // anonymous listener holds.
        view2131297016.setOnClickListener(null);
        view2131297016 = null;

        // Cleared last, after all fields are released, so the null check above reports any repeat
        // call.
        this.target = null;
    }
}
