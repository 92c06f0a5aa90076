/*
 * Shows a form for adding or editing an invoice header of either personal or company type, and
 * hands the result to the presenter. initData takes an optional WjbInvoiceData from the intent
 * extra "wjbInvoiceData", or a new one, and updateInvoice fills the form from it. The radio group
 * sets invoiceTitleType and shows or hides the company-only rows. On confirm, checkInvoiceData
 * validates the input, makeWjbInvoiceParam copies it into that same object, and the presenter
 * edits or adds depending on whether the object has an id. The success callbacks post the object
 * on EventBus under "EVENT_INVOICE_SAVE" and close the screen. The shared state is wjbInvoiceData,
 * invoiceTitleType and defaultOption.
 */
package com.privarix.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.order.WjbInvoiceData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.order.WjbInvoiceContract;
import com.privarix.frame.model.order.WjbInvoiceModel;
import com.privarix.frame.presenter.order.WjbInvoicePresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.ValidatorUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;

import org.simple.eventbus.EventBus;

/**
 * 功能描述: 新增编辑发票抬头
 */
public class WjbInvoiceSaveActivity extends BaseMvpActivity<WjbInvoicePresenter, WjbInvoiceModel> implements
        WjbInvoiceContract.View {
    @BindView(R.id.wjb_title_type_0)
    RadioButton personInvoiceType; // 个人类型
    @BindView(R.id.wjb_title_type_1)
    RadioButton companyInvoiceType; // 企业类型
    @BindView(R.id.wjb_checked)
    ImageView wjbChecked;   // 默认选框
    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_invoice_title_group)
    RadioGroup wjbInvoiceTitleGroup;    // 发票抬头类型
    @BindView(R.id.wjb_invoice_name_edit)
    EditText wjbInvoiceNameEdit;        // 发票抬头
    @BindView(R.id.wjb_invoice_no_layout)
    LinearLayout wjbInvoiceNoLayout;    // 公司类型的特殊元素
    @BindView(R.id.wjb_invoice_no_line)
    View wjbInvoiceNoLine;
    @BindView(R.id.wjb_invoice_no_edit)
    EditText wjbInvoiceNoEdit;    // 公司类型的特殊元素
    @BindView(R.id.wjb_invoice_bank_line)
    View wjbInvoiceBankLine;
    @BindView(R.id.wjb_invoice_bank_layout)
    LinearLayout wjbInvoiceBankLayout;    // 公司类型的特殊元素
    @BindView(R.id.wjb_invoice_bank_edit)
    EditText wjbInvoiceBankEdit;    // 公司类型的特殊元素
    @BindView(R.id.wjb_invoice_bank_no_line)
    View wjbInvoiceBankNoLine;
    @BindView(R.id.wjb_invoice_bank_no_layout)
    LinearLayout wjbInvoiceBankNoLayout;    // 公司类型的特殊元素
    @BindView(R.id.wjb_invoice_bank_no_edit)
    EditText wjbInvoiceBankNoEdit;    // 公司类型的特殊元素
    @BindView(R.id.wjb_invoice_registered_address_line)
    View wjbInvoiceRegisteredAddressLine;
    @BindView(R.id.wjb_invoice_registered_address_layout)
    LinearLayout wjbInvoiceRegisteredAddressLayout;    // 公司类型的特殊元素
    @BindView(R.id.wjb_invoice_registered_address_edit)
    EditText wjbInvoiceRegisteredAddressEdit;    // 公司类型的特殊元素
    @BindView(R.id.wjb_invoice_registered_phone_line)
    View wjbInvoiceRegisteredPhoneLine;
    @BindView(R.id.wjb_invoice_registered_phone_layout)
    LinearLayout wjbInvoiceRegisteredPhoneLayout;    // 公司类型的特殊元素
    @BindView(R.id.wjb_invoice_registered_phone_edit)
    EditText wjbInvoiceRegisteredPhoneEdit;    // 公司类型的特殊元素
    @BindView(R.id.wjb_invoice_email_edit)
    EditText wjbInvoiceEmailEdit;  // mail

    // 当前输入的发票数据
    private WjbInvoiceData wjbInvoiceData = null;
    //发票的抬头类型 0个人 1公司
    private int invoiceTitleType = 1;
    /**
     * "0" marks this header as the default and "1" as not the default. It is loaded in
     * updateInvoice, flipped by wjb_set_default and copied into the data on save.
     */
    private String defaultOption = "1";

    @BindView(R.id.wjb_invoice_confirm)
    LinearLayout wjbInvoiceConfirm;

    @Override
    protected int initLayout() {
        // The layout must contain every id bound with @BindView in this class.
        return R.layout.wjb_invoice_save;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("发票抬头");

        // The company-only rows change only through this listener, so it has to be registered
        // before updateInvoice checks a radio button for those rows to follow the loaded type.
        wjbInvoiceTitleGroup.setOnCheckedChangeListener(radioGroupListener);

        wjbInvoiceConfirm.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // Validation stops at the first bad field and shows its toast, so nothing is sent
                // until every check passes.
                if(!checkInvoiceData(invoiceTitleType)) {
                    return;
                }
                // Writes into the same object that was loaded from the intent, so an id carried in
                // with it survives and selects the edit path below.
                makeWjbInvoiceParam(invoiceTitleType);
                // An object created in initData has an id only if WjbInvoiceData sets one itself;
                // when the id is empty the form goes to addInvoice.
                if (WjbStringUtils.isNotEmpty(wjbInvoiceData.getId())) {
                    mPresenter.editInvoice(wjbInvoiceData);
                } else {
                    mPresenter.addInvoice(wjbInvoiceData);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // getSerializableExtra returns null when the extra is absent. It is replaced below so that
        // later calls never see a null object.
        wjbInvoiceData = (WjbInvoiceData) getIntent().getSerializableExtra("wjbInvoiceData");
        if (WjbStringUtils.isNull(wjbInvoiceData)) {
            wjbInvoiceData = new WjbInvoiceData();
        }
        updateInvoice();
    }

    /**
     * A title type of "0" checks the personal button, and any other value, including null, checks
     * company. The text fields and the default flag load only when an id exists, so a new record
     * keeps defaultOption "1" and an empty form.
     */
    public void updateInvoice() {
        // 是否个人类型
        if (WjbStringUtils.equals("0", wjbInvoiceData.getTitleType())) {
            personInvoiceType.setChecked(true);
        } else {
            companyInvoiceType.setChecked(true);
        }
        if (WjbStringUtils.isNotEmpty(wjbInvoiceData.getId())) {
            // 是否默认开票信息 0 是
            if (WjbStringUtils.equals("0", wjbInvoiceData.getDefaultOption())) {
                wjbChecked.setVisibility(View.VISIBLE);
                defaultOption = "0";
            } else {
                wjbChecked.setVisibility(View.INVISIBLE);
                defaultOption = "1";
            }
            wjbInvoiceNameEdit.setText(wjbInvoiceData.getTitle());
            setEditSelectionEnd(wjbInvoiceNameEdit);
            wjbInvoiceNoEdit.setText(wjbInvoiceData.getInvoiceNo());
            setEditSelectionEnd(wjbInvoiceNoEdit);
            wjbInvoiceEmailEdit.setText(wjbInvoiceData.getEmail());
            setEditSelectionEnd(wjbInvoiceEmailEdit);

            wjbInvoiceBankEdit.setText(wjbInvoiceData.getBank());
            setEditSelectionEnd(wjbInvoiceBankEdit);
            wjbInvoiceBankNoEdit.setText(wjbInvoiceData.getBankNo());
            setEditSelectionEnd(wjbInvoiceBankNoEdit);
            wjbInvoiceRegisteredAddressEdit.setText(wjbInvoiceData.getRegisteredAddress());
            setEditSelectionEnd(wjbInvoiceRegisteredAddressEdit);
            wjbInvoiceRegisteredPhoneEdit.setText(wjbInvoiceData.getRegisteredPhone());
            setEditSelectionEnd(wjbInvoiceRegisteredPhoneEdit);
        }
    }

    @OnClick({R.id.wjb_back, R.id.wjb_set_default})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back:
                finish();
                break;
            case R.id.wjb_set_default:
                // 点击默认的发票
                if (wjbChecked.getVisibility() == View.VISIBLE) {
                    wjbChecked.setVisibility(View.INVISIBLE);
                    defaultOption = "1";
                } else {
                    wjbChecked.setVisibility(View.VISIBLE);
                    defaultOption = "0";
                }
                break;
        }
    }

    private RadioGroup.OnCheckedChangeListener
            radioGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any id other than the personal button counts as company, including the -1 a
            // RadioGroup reports when its check is cleared.
            if (checkedId == personInvoiceType.getId()) {
                invoiceTitleType = 0;
            } else {
                invoiceTitleType = 1;
            }
            // The exception is caught so that a failure inside hidePhoneInput still lets the row
            // visibility update run.
            try {
                hidePhoneInput();
            } catch(Exception e) {
                e.printStackTrace();
            }
            updateInvoiceTitleType(invoiceTitleType);
        }
    };

    /**
     * Type 0 sets every company-only row and divider to GONE, which removes their space from the
     * layout. Any other value makes them all VISIBLE.
     */
    private void updateInvoiceTitleType(int type) {
        if (type == 0) {
            wjbInvoiceNoLayout.setVisibility(View.GONE);
            wjbInvoiceNoLine.setVisibility(View.GONE);
            wjbInvoiceBankLayout.setVisibility(View.GONE);
            wjbInvoiceBankLine.setVisibility(View.GONE);
            wjbInvoiceBankNoLayout.setVisibility(View.GONE);
            wjbInvoiceBankNoLine.setVisibility(View.GONE);
            wjbInvoiceRegisteredAddressLayout.setVisibility(View.GONE);
            wjbInvoiceRegisteredAddressLine.setVisibility(View.GONE);
            wjbInvoiceRegisteredPhoneLayout.setVisibility(View.GONE);
            wjbInvoiceRegisteredPhoneLine.setVisibility(View.GONE);

        } else {
            wjbInvoiceNoLayout.setVisibility(View.VISIBLE);
            wjbInvoiceNoLine.setVisibility(View.VISIBLE);
            wjbInvoiceBankLayout.setVisibility(View.VISIBLE);
            wjbInvoiceBankLine.setVisibility(View.VISIBLE);
            wjbInvoiceBankNoLayout.setVisibility(View.VISIBLE);
            wjbInvoiceBankNoLine.setVisibility(View.VISIBLE);
            wjbInvoiceRegisteredAddressLayout.setVisibility(View.VISIBLE);
            wjbInvoiceRegisteredAddressLine.setVisibility(View.VISIBLE);
            wjbInvoiceRegisteredPhoneLayout.setVisibility(View.VISIBLE);
            wjbInvoiceRegisteredPhoneLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Name and email must be non-empty for both types. Type 1 then also checks tax number, email
     * format, bank, bank account, address and phone, in that order. For example, a company form
     * with an empty tax number and a malformed email shows only the tax-number message.
     */
    public boolean checkInvoiceData(int type) {
        boolean result = true;

        // The isNull check guards against getText returning null before toString is called. The
        // trim makes input of only whitespace count as empty.
        if (WjbStringUtils.isNull(wjbInvoiceNameEdit.getText()) || WjbStringUtils.isEmpty(
                wjbInvoiceNameEdit.getText().toString().trim())) {
            showMsg("请输入发票抬头");
            return false;
        }
        if (WjbStringUtils.isNull(wjbInvoiceEmailEdit.getText()) || WjbStringUtils.isEmpty(
                wjbInvoiceEmailEdit.getText().toString().trim())) {
            showMsg("请输入邮箱");
            return false;
        }
        if (type == 1) {
            if (WjbStringUtils.isNull(wjbInvoiceNoEdit.getText()) || WjbStringUtils.isEmpty(
                    wjbInvoiceNoEdit.getText().toString().trim())) {
                showMsg("请输入税号");
                return false;
            }
            if (!ValidatorUtils.isEmail(wjbInvoiceEmailEdit.getText().toString().trim())) {
                showMsg("请输入正确的邮箱");
                return false;
            }
            if (WjbStringUtils.isNull(wjbInvoiceBankEdit.getText()) || WjbStringUtils.isEmpty(
                    wjbInvoiceBankEdit.getText().toString().trim())) {
                showMsg("请输入开户银行");
                return false;
            }
            if (WjbStringUtils.isNull(wjbInvoiceBankNoEdit.getText()) || WjbStringUtils.isEmpty(
                    wjbInvoiceBankNoEdit.getText().toString().trim())) {
                showMsg("请输入银行账号");
                return false;
            }
            if (WjbStringUtils.isNull(wjbInvoiceRegisteredAddressEdit.getText()) || WjbStringUtils
                    .isEmpty(wjbInvoiceRegisteredAddressEdit.getText().toString().trim())) {
                showMsg("请输入企业地址");
                return false;
            }
            if (WjbStringUtils.isNull(wjbInvoiceRegisteredPhoneEdit.getText()) || WjbStringUtils.isEmpty(
                    wjbInvoiceRegisteredPhoneEdit.getText().toString().trim())) {
                showMsg("请输入企业电话");
                return false;
            }
        }
        return result;
    }

    /**
     * The title type comes from the invoiceTitleType field, while the company fields depend on the
     * type parameter, so callers pass the same value. Text is stored untrimmed. For type 0 the
     * company fields are left as the object already held them.
     */
    public void makeWjbInvoiceParam(int type) {
        // 默认选择 0 是
        wjbInvoiceData.setTitleType(String.valueOf(invoiceTitleType));
        wjbInvoiceData.setDefaultOption(defaultOption);
        wjbInvoiceData.setTitle(wjbInvoiceNameEdit.getText().toString());
        wjbInvoiceData.setEmail(wjbInvoiceEmailEdit.getText().toString());

        if (type == 1) {
            wjbInvoiceData.setInvoiceNo(wjbInvoiceNoEdit.getText().toString());
            wjbInvoiceData.setBank(wjbInvoiceBankEdit.getText().toString());
            wjbInvoiceData.setBankNo(wjbInvoiceBankNoEdit.getText().toString());
            wjbInvoiceData.setRegisteredAddress(wjbInvoiceRegisteredAddressEdit.getText().toString());
            wjbInvoiceData.setRegisteredPhone(wjbInvoiceRegisteredPhoneEdit.getText().toString());
        }
    }

    /**
     * Required by the contract, but this screen never requests a list, so there is nothing to do
     * here.
     */
    @Override
    public void selectInvoiceSuccess(WjbPageDto<WjbInvoiceData> data) {

    }

    @Override
    public void addInvoiceSuccess(WjbInvoiceData data) {
        // The operation tag lets subscribers to "EVENT_INVOICE_SAVE" tell a new header from an
        // edited one. The event is posted before finish, while the screen is still active.
        data.setOperation(WjbConstants.OPERATION_INSERTED);
        EventBus.getDefault().post(data, "EVENT_INVOICE_SAVE");
        finish();
    }

    @Override
    public void editInvoiceSuccess(WjbInvoiceData data) {
        data.setOperation(WjbConstants.OPERATION_UPDATE);
        EventBus.getDefault().post(data, "EVENT_INVOICE_SAVE");
        finish();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The exception is caught so that the loading dialog is still hidden and the message still
        // shown even if hidePhoneInput fails.
        try {
            hidePhoneInput();
        } catch(Exception e) {
            e.printStackTrace();
        }
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * Shows the toast only; unlike showErrorMsg it leaves the loading dialog and the input state
     * as they are.
     */
    public void showMsg(String msg) {
        ToastUtils.showShortToast(this, msg);
    }
}
