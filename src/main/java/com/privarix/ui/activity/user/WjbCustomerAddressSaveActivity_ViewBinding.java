/*
 * Binds the address activity's views: the constructor looks up each id in the source view and
 * stores the typed view in the matching activity field, and unbind sets every one of those fields
 * back to null.
 */
package com.privarix.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privarix.R;

public class WjbCustomerAddressSaveActivity_ViewBinding<T extends WjbCustomerAddressSaveActivity> implements Unbinder {
	/**
	 * Held until unbind; null marks that the bindings are cleared.
	 */
	protected T target;

	@UiThread
	public WjbCustomerAddressSaveActivity_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup needs the id to exist under source with the given class; the quoted text
		// names the field in the error raised when it does not.
		target.wjbBackNew = Utils.findRequiredViewAsType(source, R.id.wjb_back_new, "field 'wjbBackNew'", LinearLayout.class);
		target.wjbAddressSave = Utils.findRequiredViewAsType(source, R.id.wjb_address_save, "field 'wjbAddressSave'", LinearLayout.class);
		target.wjbAddressEdit = Utils.findRequiredViewAsType(source, R.id.wjb_address_edit, "field 'wjbAddressEdit'", EditText.class);
		target.wjbAddressDetail = Utils.findRequiredViewAsType(source, R.id.wjb_address_detail_edit, "field 'wjbAddressDetail'", EditText.class);
		target.wjbCustomerNameEdit = Utils.findRequiredViewAsType(source, R.id.wjb_customer_name_edit, "field 'wjbCustomerNameEdit'", EditText.class);
		target.wjbCustomerMobileEdit = Utils.findRequiredViewAsType(source, R.id.wjb_customer_mobile_edit, "field 'wjbCustomerMobileEdit'", EditText.class);
		target.wjbFreeAgreement = Utils.findRequiredViewAsType(source, R.id.wjb_free_agreement, "field 'wjbFreeAgreement'", RelativeLayout.class);
		target.wjbCheck = Utils.findRequiredViewAsType(source, R.id.wjb_check, "field 'wjbCheck'", TextView.class);
		target.wjbChecked = Utils.findRequiredViewAsType(source, R.id.wjb_checked, "field 'wjbChecked'", ImageView.class);
		target.wjbAddressDelete = Utils.findRequiredViewAsType(source, R.id.wjb_address_delete, "field 'wjbAddressDelete'", TextView.class);
		target.wjbPageTitle = Utils.findRequiredViewAsType(source, R.id.wjb_page_title, "field 'wjbPageTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind fails here because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.wjbBackNew = null;
		target.wjbAddressSave = null;
		target.wjbAddressEdit = null;
		target.wjbAddressDetail = null;
		target.wjbCustomerNameEdit = null;
		target.wjbCustomerMobileEdit = null;
		target.wjbFreeAgreement = null;
		target.wjbCheck = null;
		target.wjbChecked = null;
		target.wjbAddressDelete = null;
		target.wjbPageTitle = null;

		// Dropping the reference lets the activity be released and makes any later unbind fail.
		this.target = null;
	}
}
