/*
 * Lets the user fill in invoice details for an order, choosing a personal or company title and one
 * of three invoice types. The screen can be seeded from a previously chosen invoice and a delivery
 * address passed in the launching intent. Saved invoices for the current title type are loaded
 * through the presenter into an overlay list, and picking one copies it into the form. Event-bus
 * messages and the address picker result keep the list and the address current. Confirming
 * validates the form, writes it into wjbInvoiceData and returns it to the caller with RESULT_OK.
 */
package com.privarix.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.order.WjbInvoiceData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbCustomerAddressData;
import com.privarix.frame.contract.order.WjbInvoiceContract;
import com.privarix.frame.model.order.WjbInvoiceModel;
import com.privarix.frame.presenter.order.WjbInvoicePresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.ValidatorUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.user.WjbCustomerAddressActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.adapter.order.WjbInvoiceListAdapter;

import org.simple.eventbus.Subscriber;

/**
 * 开具发票
 */
public class WjbOrderInvoiceActivity extends BaseMvpActivity<WjbInvoicePresenter, WjbInvoiceModel> implements WjbInvoiceContract.View, WjbInvoiceListAdapter.UpdateDataListener {

    @BindView(R.id.wjb_title)
    TextView wjbTitle;

    /**
     * Title-type radio group; its change listener drives which company-only fields show and which
     * saved-invoice list is loaded.
     */
    @BindView(R.id.wjb_invoice_title_group)
    RadioGroup wjbInvoiceTitleGroup;
    @BindView(R.id.wjb_title_type_0)
    RadioButton personInvoiceType;      //个人
    @BindView(R.id.wjb_title_type_1)
    RadioButton companyInvoiceType;     //单位

    @BindView(R.id.wjb_invoice_name_edit)
    EditText wjbInvoiceNameEdit;
    @BindView(R.id.wjb_invoice_no_layout)
    LinearLayout wjbInvoiceNoLayout;
    @BindView(R.id.wjb_invoice_no_line)
    View wjbInvoiceNoLine;
    @BindView(R.id.wjb_invoice_no_edit)
    EditText wjbInvoiceNoEdit;
    @BindView(R.id.wjb_invoice_bank_layout)
    LinearLayout wjbInvoiceBankLayout;
    @BindView(R.id.wjb_invoice_bank_line)
    View wjbInvoiceBankLine;
    @BindView(R.id.wjb_invoice_bank_edit)
    EditText wjbInvoiceBankEdit;
    @BindView(R.id.wjb_invoice_bank_no_layout)
    LinearLayout wjbInvoiceBankNoLayout;
    @BindView(R.id.wjb_invoice_bank_no_line)
    View wjbInvoiceBankNoLine;
    @BindView(R.id.wjb_invoice_bank_no_edit)
    EditText wjbInvoiceBankNoEdit;
    @BindView(R.id.wjb_invoice_registered_address_layout)
    LinearLayout wjbInvoiceRegisteredAddressLayout;
    @BindView(R.id.wjb_invoice_registered_address_line)
    View wjbInvoiceRegisteredAddressLine;
    @BindView(R.id.wjb_invoice_registered_address_edit)
    EditText wjbInvoiceRegisteredAddressEdit;
    @BindView(R.id.wjb_invoice_registered_phone_layout)
    LinearLayout wjbInvoiceRegisteredPhoneLayout;
    @BindView(R.id.wjb_invoice_registered_phone_line)
    View wjbInvoiceRegisteredPhoneLine;
    @BindView(R.id.wjb_invoice_registered_phone_edit)
    EditText wjbInvoiceRegisteredPhoneEdit;

    /**
     * Three invoice-type tiles; the chosen one is drawn in the accent colour with no stroke, and
     * tile 2 is hidden while the personal title is chosen.
     */
    @BindView(R.id.wjb_invoice_type_0)
    TextView wjbInvoiceType0;
    @BindView(R.id.wjb_invoice_type_img_0)
    RCImageView wjbInvoiceTypeImg0;
    @BindView(R.id.wjb_invoice_type_1)
    TextView wjbInvoiceType1;
    @BindView(R.id.wjb_invoice_type_img_1)
    RCImageView wjbInvoiceTypeImg1;
    @BindView(R.id.wjb_invoice_type_layout_2)
    LinearLayout wjbInvoiceTypeLayout2;
    @BindView(R.id.wjb_invoice_type_2)
    TextView wjbInvoiceType2;
    @BindView(R.id.wjb_invoice_type_img_2)
    RCImageView wjbInvoiceTypeImg2;

    /**
     * Email row, shown only for invoice type 0, which is also the only type whose email is
     * validated and submitted.
     */
    @BindView(R.id.wjb_email_layout)
    LinearLayout wjbEmailLayout;
    @BindView(R.id.wjb_email_line)
    View wjbEmailLine;
    @BindView(R.id.wjb_invoice_email_edit)
    EditText wjbInvoiceEmailEdit;

    /**
     * Address card: either the "no address" hint or the filled layout is visible, never both, as
     * switched by updateAddress.
     */
    @BindView(R.id.wjb_no_default_address)
    TextView wjbNoDefaultAddress;
    @BindView(R.id.wjb_invoice_has_address_layout)
    RelativeLayout wjbInvoiceHasAddressLayout;
    @BindView(R.id.wjb_invoice_default_img)
    ImageView wjbInvoiceDefaultImg;
    @BindView(R.id.wjb_invoice_address_name)
    TextView wjbInvoiceAddressName;
    @BindView(R.id.wjb_invoice_address_phone)
    TextView wjbInvoiceAddressPhone;
    @BindView(R.id.wjb_invoice_address)
    FixTextView wjbInvoiceAddress;
    @BindView(R.id.wjb_invoice_address_layout)
    RelativeLayout wjbInvoiceAddressLayout;

    /**
     * Visible checkmark pairs with defaultOption "0" on wjbInvoiceData and hidden with "1", as
     * toggled in onClick and restored in updateInvoice.
     */
    @BindView(R.id.wjb_checked)
    ImageView wjbChecked;
    @BindView(R.id.wjb_invoice_explain)
    RelativeLayout wjbInvoiceExplain;

    /**
     * Overlay holding the saved-invoice list; the back key and the close controls hide it before
     * the screen can finish.
     */
    @BindView(R.id.wjb_invoice_list_bg_layout)
    RelativeLayout wjbInvoiceListBgLayout;
    @BindView(R.id.wjb_invoice_list)
    LuRecyclerView wjbInvoiceList;
    @BindView(R.id.wjb_invoice_list_empty)
    LinearLayout wjbInvoiceListEmpty;

    @BindView(R.id.wjb_invoice_add)
    LinearLayout wjbInvoiceAdd;
    @BindView(R.id.wjb_invoice_confirm)
    LinearLayout wjbInvoiceConfirm;

    /**
     * Inner adapter holding the invoice rows; luRecyclerViewAdapter wraps it, so change
     * notifications go through the wrapper.
     */
    private WjbInvoiceListAdapter wjbInvoiceListAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;

    /**
     * Invoice that is filled on confirm and returned to the caller; initData replaces null with a
     * fresh instance, so later code can use it directly.
     */
    private WjbInvoiceData wjbInvoiceData = null;
    /**
     * Query object for selectInvoice; only its title type is set, each time just before a reload.
     */
    WjbInvoiceData param = new WjbInvoiceData();
    /**
     * Starts at 1, so the company list is requested first unless a passed invoice checks the
     * personal button.
     */
    private int invoiceTitleType = 1;       //发票抬头类型Id 0:个人, 1:单位
    /**
     * Selected invoice type 0, 1 or 2; checkInvoiceData and makeWjbInvoiceParam branch on it.
     */
    private int invoiceType = 0;            //发票类型Id

    /**
     * Delivery address for invoice types 1 and 2; null or an empty id means no address, which
     * blocks confirming those types.
     */
    private WjbCustomerAddressData customerAddressData = null;

    //抬头类型改变响应事件
    private RadioGroup.OnCheckedChangeListener radioGroupListener = new RadioGroup.OnCheckedChangeListener() {
        // Runs when the title radio changes. Switching to personal while type 2 is selected first
        // falls back to type 0, because the type-2 tile is hidden for personal titles. It then
        // updates the company fields and reloads the saved list for the new title type, so the
        // overlay only ever lists invoices of the current title.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == personInvoiceType.getId()) {
                if (invoiceType == 2) {
                    invoiceType = 0;
                    updateInvoiceType(0);
                }
                wjbInvoiceTypeLayout2.setVisibility(View.INVISIBLE);
                invoiceTitleType = 0;
            } else {
                wjbInvoiceTypeLayout2.setVisibility(View.VISIBLE);
                invoiceTitleType = 1;
            }
            // hidePhoneInput comes from the base class; any exception is only printed so the title
            // switch still completes.
            try {
                hidePhoneInput();
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateInvoiceTitleType(invoiceTitleType);       //更新抬头类型信息
            param.setTitleType(String.valueOf(invoiceTitleType));
            mPresenter.selectInvoice(param);
        }
    };

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_invoice_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires click handlers and the list. The list adapter reports row selection and edit positions
     * back to this activity through UpdateDataListener.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("开具发票");
        wjbInvoiceTitleGroup.setOnCheckedChangeListener(radioGroupListener);
        // The address row needs a logged-in user: without one it opens login; otherwise it opens
        // the address picker with request code 1, whose result onActivityResult reads.
        wjbInvoiceAddressLayout.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if (!checkLogin()) {
                    Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(intent);
                    hideDialogLoading();
                } else {
                    Intent intent = new Intent(getActivity(), WjbCustomerAddressActivity.class);
                    // The "order" flag is handed to the address screen, which uses it for its own
                    // behaviour on return.
                    intent.putExtra("jumpIntentFlag", "order");
                    startActivityForResult(intent, 1);
                }
            }
        });
        // Opens the add-invoice screen with a blank invoice carrying only the current title type;
        // the saved result comes back through eventInvoiceSave, not an activity result.
        wjbInvoiceAdd.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(getActivity(), WjbInvoiceSaveActivity.class);
                WjbInvoiceData data = new WjbInvoiceData();
                data.setTitleType(String.valueOf(invoiceTitleType));
                intent.putExtra("wjbInvoiceData", data);
                startActivity(intent);
            }
        });

        // Load-more is off because selectInvoice results replace the whole list in one page.
        wjbInvoiceListAdapter = new WjbInvoiceListAdapter(this);
        wjbInvoiceListAdapter.setmUpdateDataListener(this);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbInvoiceListAdapter);
        wjbInvoiceList.setHasFixedSize(true);
        wjbInvoiceList.setLayoutManager(new LinearLayoutManager(this));
        wjbInvoiceList.setAdapter(luRecyclerViewAdapter);
        wjbInvoiceList.setLoadMoreEnabled(false);
        // Confirm: validation must pass first, then building the parameters, which can still fail
        // when a paper type has no address. Only then is wjbInvoiceData put into the launching
        // intent and returned, so a failed step leaves the screen open.
        wjbInvoiceConfirm.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if (!checkInvoiceData(invoiceTitleType))
                    return;

                if (!makeWjbInvoiceParam(invoiceTitleType, invoiceType))
                    return;

                // Reusing getIntent() as the result means the returned extras also carry whatever
                // the caller passed in, with wjbInvoiceData overwritten by the edited one.
                Intent data = getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("wjbInvoiceData", wjbInvoiceData);
                data.putExtras(bundle);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Reads the optional address and invoice passed in by the caller, shows them, then requests
     * the saved invoices for the current title type.
     */
    @Override
    protected void initData() {
        super.initData();
        // A missing extra leaves the address null, and updateAddress then shows the no-address
        // hint.
        customerAddressData = (WjbCustomerAddressData) getIntent().getSerializableExtra("customerAddressData");
        updateAddress();
        wjbInvoiceData = (WjbInvoiceData) getIntent().getSerializableExtra("wjbInvoiceData");
        // With a passed invoice its fields fill the form; checking a radio button inside
        // updateInvoice also goes through radioGroupListener when the checked button changes.
        if (WjbStringUtils.isNotNull(wjbInvoiceData)) {
            updateInvoice(wjbInvoiceData);
            // invoiceType is parsed from the string field, so it must hold a number; for example
            // "2" selects the third tile.
            invoiceType = Integer.parseInt(wjbInvoiceData.getInvoiceType());
            updateInvoiceType(invoiceType);
        } else {
            // A fresh object keeps later setters in onClick and makeWjbInvoiceParam from acting on
            // null.
            wjbInvoiceData = new WjbInvoiceData();
        }
        // Reload for the title type now in force, which updateInvoice may have changed to 0
        // through the radio listener.
        param.setTitleType(String.valueOf(invoiceTitleType));
        mPresenter.selectInvoice(param);
    }

    /**
     * The annotation's id list routes these clicks here; the switch below tells the views apart by
     * their resource ids.
     */
    @OnClick({2131297016, 2131297385, 2131297386, 2131297387, 2131297596, 2131297357, 2131297360, 2131297328,
            2131297348, 2131297343, 2131297345, 2131297344, 2131297606})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_invoice_type_layout_0:
                invoiceType = 0;
                updateInvoiceType(0);
                break;
            case R.id.wjb_invoice_type_layout_1:
                invoiceType = 1;
                updateInvoiceType(1);
                break;
            case R.id.wjb_invoice_type_layout_2:
                invoiceType = 2;
                updateInvoiceType(2);
                break;
            // Toggles the default checkmark and records the matching defaultOption on the invoice
            // being edited.
            case R.id.wjb_set_default:
                if (wjbChecked.getVisibility() == View.VISIBLE) {
                    wjbChecked.setVisibility(View.INVISIBLE);
                    wjbInvoiceData.setDefaultOption("1");
                } else {
                    wjbChecked.setVisibility(View.VISIBLE);
                    wjbInvoiceData.setDefaultOption("0");
                }
                break;
            // Shows the saved-invoice overlay after hiding the keyboard; its contents come from
            // the last selectInvoice result.
            case R.id.wjb_select_invoice:
                try {
                    hidePhoneInput();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                wjbInvoiceListBgLayout.setVisibility(View.VISIBLE);
                break;
            // Opens the help panel; tapping the panel itself or its close control hides it again.
            case R.id.wjb_invoice_help_description:
                try {
                    hidePhoneInput();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                wjbInvoiceExplain.setVisibility(View.VISIBLE);
                break;
            case R.id.wjb_invoice_explain:
            case R.id.wjb_invoice_explain_close:
                wjbInvoiceExplain.setVisibility(View.GONE);
                break;
            case R.id.wjb_invoice_list_bg_layout:
            case R.id.wjb_invoice_list_layout_close:
                wjbInvoiceListBgLayout.setVisibility(View.GONE);
                break;
            // The on-screen back control shares toFinish with the hardware back key.
            case R.id.wjb_back:
                toFinish();
                break;
            default:
                break;
        }
    }

    //更新发票类型View数据
    private void updateInvoiceType(int invoiceType) {
        // Paints the tile for the given type as selected and the other two as plain. Type 0 hides
        // the address row and shows email; types 1 and 2 show the address row and hide email.
        // Values outside 0 to 2 change nothing.
        if (invoiceType == 0) {
            wjbInvoiceTypeImg0.setBackgroundColor(Color.parseColor("#A71D33"));
            wjbInvoiceTypeImg0.setStrokeWidth(0);
            wjbInvoiceType0.setTextColor(Color.parseColor("#A71D33"));
            wjbInvoiceAddressLayout.setVisibility(View.GONE);
            wjbInvoiceTypeImg1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            wjbInvoiceTypeImg1.setStrokeWidth(1);
            wjbInvoiceType1.setTextColor(Color.parseColor("#313131"));
            wjbInvoiceTypeImg2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            wjbInvoiceTypeImg2.setStrokeWidth(1);
            wjbInvoiceType2.setTextColor(Color.parseColor("#313131"));
            wjbEmailLayout.setVisibility(View.VISIBLE);
            wjbEmailLine.setVisibility(View.VISIBLE);
        } else if (invoiceType == 1) {
            wjbInvoiceTypeImg1.setBackgroundColor(Color.parseColor("#A71D33"));
            wjbInvoiceTypeImg1.setStrokeWidth(0);
            wjbInvoiceType1.setTextColor(Color.parseColor("#A71D33"));
            wjbInvoiceAddressLayout.setVisibility(View.VISIBLE);
            wjbInvoiceTypeImg0.setBackgroundColor(Color.parseColor("#FFFFFF"));
            wjbInvoiceTypeImg0.setStrokeWidth(1);
            wjbInvoiceType0.setTextColor(Color.parseColor("#313131"));
            wjbInvoiceTypeImg2.setBackgroundColor(Color.parseColor("#FFFFFF"));
            wjbInvoiceTypeImg2.setStrokeWidth(1);
            wjbInvoiceType2.setTextColor(Color.parseColor("#313131"));
            wjbEmailLayout.setVisibility(View.GONE);
            wjbEmailLine.setVisibility(View.GONE);
        } else if (invoiceType == 2) {
            wjbInvoiceTypeImg2.setBackgroundColor(Color.parseColor("#A71D33"));
            wjbInvoiceTypeImg2.setStrokeWidth(0);
            wjbInvoiceType2.setTextColor(Color.parseColor("#A71D33"));
            wjbInvoiceAddressLayout.setVisibility(View.VISIBLE);
            wjbInvoiceTypeImg1.setBackgroundColor(Color.parseColor("#FFFFFF"));
            wjbInvoiceTypeImg1.setStrokeWidth(1);
            wjbInvoiceType1.setTextColor(Color.parseColor("#313131"));
            wjbInvoiceTypeImg0.setBackgroundColor(Color.parseColor("#FFFFFF"));
            wjbInvoiceTypeImg0.setStrokeWidth(1);
            wjbInvoiceType0.setTextColor(Color.parseColor("#313131"));
            wjbEmailLayout.setVisibility(View.GONE);
            wjbEmailLine.setVisibility(View.GONE);
        }
    }

    //更新发票抬头相关View信息
    private void updateInvoiceTitleType(int titleType) {
        // Personal titles (0) hide every company field with its divider; any other value shows
        // them all. checkInvoiceData mirrors this by requiring those fields only for title type 1.
        if (titleType == 0) {       //个人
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
        } else {                    //单位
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

    //更新地址相关View信息
    private void updateAddress() {
        // Shows the address card only when the address exists and has a non-empty id; otherwise it
        // shows the "no address" hint.
        if (WjbStringUtils.isNotNull(customerAddressData) && WjbStringUtils.isNotEmpty(customerAddressData.getId())) {
            wjbInvoiceHasAddressLayout.setVisibility(View.VISIBLE);
            wjbNoDefaultAddress.setVisibility(View.GONE);
            // defaultAdd of 1 shows the default badge; INVISIBLE keeps its space so the layout
            // does not shift.
            if (customerAddressData.getDefaultAdd() == 1) {
                wjbInvoiceDefaultImg.setVisibility(View.VISIBLE);
            } else {
                wjbInvoiceDefaultImg.setVisibility(View.INVISIBLE);
            }
            wjbInvoiceAddressName.setText(customerAddressData.getName());
            wjbInvoiceAddressPhone.setText(customerAddressData.getMobile());
            // Province, city, district and street are joined with single spaces, for example "A B
            // C 1 Road".
            wjbInvoiceAddress.setSourceText(customerAddressData.getProvinceName() + " " + customerAddressData.getCityName()+ " "
                    + customerAddressData.getDistrictName() + " " + customerAddressData.getAddress());
        } else {
            wjbNoDefaultAddress.setVisibility(View.VISIBLE);
            wjbInvoiceHasAddressLayout.setVisibility(View.GONE);
        }
    }

    //检验提交数据有效性
    public boolean checkInvoiceData(int titleType) {
        // Checks the form in display order and stops at the first problem, showing one toast and
        // returning false. The title is always required, email only for type 0, and the five
        // company fields only for title type 1. Each check trims, so text of only spaces counts as
        // empty.
        if (WjbStringUtils.isNull(wjbInvoiceNameEdit.getText()) || WjbStringUtils.isEmpty(wjbInvoiceNameEdit.getText().toString().trim())) {
            showMsg("请输入发票抬头");
            return false;
        }
        // Email must also pass ValidatorUtils.isEmail after trimming, so "a@b" style input is
        // judged by that helper alone.
        if (invoiceType == 0) {
            if (WjbStringUtils.isNull(wjbInvoiceEmailEdit.getText()) || WjbStringUtils.isEmpty(wjbInvoiceEmailEdit.getText().toString().trim())) {
                showMsg("请输入邮箱");
                return false;
            } else if (!ValidatorUtils.isEmail(wjbInvoiceEmailEdit.getText().toString().trim())) {
                showMsg("请输入正确的邮箱");
                return false;
            }
        }
        if (titleType == 1) {               //单位
            if (WjbStringUtils.isNull(wjbInvoiceNoEdit.getText()) || WjbStringUtils.isEmpty(wjbInvoiceNoEdit.getText().toString().trim())) {
                showMsg("请输入税号");
                return false;
            }
            if (WjbStringUtils.isNull(wjbInvoiceBankEdit.getText()) || WjbStringUtils.isEmpty(wjbInvoiceBankEdit.getText().toString().trim())) {
                showMsg("请输入开户银行");
                return false;
            }
            if (WjbStringUtils.isNull(wjbInvoiceBankNoEdit.getText()) || WjbStringUtils.isEmpty(wjbInvoiceBankNoEdit.getText().toString().trim())) {
                showMsg("请输入银行账号");
                return false;
            }
            if (WjbStringUtils.isNull(wjbInvoiceRegisteredAddressEdit.getText()) || WjbStringUtils.isEmpty(wjbInvoiceRegisteredAddressEdit.getText().toString().trim())) {
                showMsg("请输入企业地址");
                return false;
            }
            if (WjbStringUtils.isNull(wjbInvoiceRegisteredPhoneEdit.getText()) || WjbStringUtils.isEmpty(wjbInvoiceRegisteredPhoneEdit.getText().toString().trim())) {
                showMsg("请输入企业电话");
                return false;
            }
        }
        return true;
    }

    //构造发票参数
    public boolean makeWjbInvoiceParam(int titleType, int invoiceType) {
        // Copies the form into wjbInvoiceData. Company fields are copied untrimmed for title 1 and
        // cleared to "" otherwise, so a personal invoice never carries stale company data. Type 0
        // stores the email and clears the address id; other types need an address id and clear the
        // email.
        wjbInvoiceData.setTitleType(String.valueOf(invoiceTitleType));
        wjbInvoiceData.setInvoiceType(String.valueOf(this.invoiceType));
        wjbInvoiceData.setTitle(wjbInvoiceNameEdit.getText().toString());
        if (titleType == 1) {           //单位
            wjbInvoiceData.setInvoiceNo(wjbInvoiceNoEdit.getText().toString());         //税号
            wjbInvoiceData.setBank(wjbInvoiceBankEdit.getText().toString());            //开户银行
            wjbInvoiceData.setBankNo(wjbInvoiceBankNoEdit.getText().toString());        //开户账号
            wjbInvoiceData.setRegisteredAddress(wjbInvoiceRegisteredAddressEdit.getText().toString());      //企业地址
            wjbInvoiceData.setRegisteredPhone(wjbInvoiceRegisteredPhoneEdit.getText().toString());      //企业电话
        } else {
            // Blanking rather than leaving the previous values matters because wjbInvoiceData may
            // hold a company invoice passed in by the caller.
            wjbInvoiceData.setInvoiceNo("");        //税号
            wjbInvoiceData.setBank("");             //开户银行
            wjbInvoiceData.setBankNo("");           //开户账号
            wjbInvoiceData.setRegisteredAddress("");        //企业地址
            wjbInvoiceData.setRegisteredPhone("");          //企业电话
        }
        if (invoiceType == 0) {     //电子发票 地址ID为空
            wjbInvoiceData.setLogisticsId("");
            wjbInvoiceData.setEmail(wjbInvoiceEmailEdit.getText().toString());
        } else {
            // Example: company title, type 1, no address chosen; checkInvoiceData passes, but this
            // shows "请选择地址" and returns false, so the confirm handler stops before returning a
            // result.
            if (WjbStringUtils.isNull(customerAddressData) || WjbStringUtils.isEmpty(customerAddressData.getId())) {
                showErrorMsg("请选择地址");
                return false;
            }
            wjbInvoiceData.setLogisticsId(customerAddressData.getId());
            wjbInvoiceData.setEmail("");        //邮箱
        }

        return true;
    }

    //将响应数据更新到界面数据中
    public void updateInvoice(WjbInvoiceData wjbInvoiceData) {
        // Only the id is copied into wjbInvoiceData; the rest goes into the views, and
        // makeWjbInvoiceParam reads it back from them on confirm. The invoice type is not touched
        // here, so the current tile stays selected.
        this.wjbInvoiceData.setId(wjbInvoiceData.getId());
        if (WjbStringUtils.equals("0", wjbInvoiceData.getTitleType())) {
            personInvoiceType.setChecked(true);
        } else {
            companyInvoiceType.setChecked(true);
        }
        // defaultOption "0" shows the checkmark; any other value, including null, hides it.
        if (WjbStringUtils.equals("0", wjbInvoiceData.getDefaultOption())) {
            wjbChecked.setVisibility(View.VISIBLE);
        } else {
            wjbChecked.setVisibility(View.INVISIBLE);
        }
        // Each setText is followed by moving the cursor to the end of that field.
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

    @Override
    public void selectInvoiceSuccess(WjbPageDto<WjbInvoiceData> pageDto) {
        // A non-null, non-empty page replaces the rows and shows the list; otherwise the rows are
        // cleared and the empty view is shown.
        if (WjbStringUtils.isNotNull(pageDto.getList()) && WjbStringUtils.isNotEmpty(pageDto.getList())) {
            wjbInvoiceListAdapter.clear();
            wjbInvoiceList.setVisibility(View.VISIBLE);
            wjbInvoiceListEmpty.setVisibility(View.GONE);
            wjbInvoiceListAdapter.setData(pageDto.getList());
        } else {
            wjbInvoiceListAdapter.clear();
            wjbInvoiceList.setVisibility(View.GONE);
            wjbInvoiceListEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addInvoiceSuccess(WjbInvoiceData invoiceData) {

    }

    @Override
    public void editInvoiceSuccess(WjbInvoiceData invoiceData) {

    }

    /**
     * Also hides the keyboard and any loading dialog, since it is the presenter's error path as
     * well as the missing-address message.
     */
    @Override
    public void showErrorMsg(String msg) {
        try {
            hidePhoneInput();
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * Plain toast used by validation, without touching the keyboard or the loading dialog.
     */
    public void showMsg(String msg) {
        ToastUtils.showShortToast(this, msg);
    }


    /**
     * Row index last reported by the adapter as being edited; -1 until then, which makes
     * eventInvoiceSave skip its edit branch.
     */
    private int lastEditPosition = -1;
    @Override
    public void lastSelectPosition(int position, WjbInvoiceData invoiceData) {
        // Picking a saved invoice closes the overlay and fills the form from it through
        // updateInvoice.
        if (wjbInvoiceListBgLayout.getVisibility() == View.VISIBLE) {
            wjbInvoiceListBgLayout.setVisibility(View.GONE);
        }
        updateInvoice(invoiceData);
    }

    @Override
    public void lastEditPosition(int position) {
        lastEditPosition = position;
    }

    /**
     * Applies an invoice saved elsewhere to the list, matching the current title type. New
     * invoices marked default trigger a full reload; other new ones are inserted at the top. Edits
     * use lastEditPosition only when it is inside the list.
     */
    @Subscriber(tag = "EVENT_INVOICE_SAVE")
    public void eventInvoiceSave(WjbInvoiceData invoice) {
        if (WjbStringUtils.equals(invoice.getOperation(), WjbConstants.OPERATION_INSERTED)) {           //新增
            // A new invoice of the other title type is ignored, since the list only shows the
            // current one.
            if (WjbStringUtils.equals(invoice.getTitleType(), String.valueOf(invoiceTitleType))) {
                if (WjbStringUtils.equals(invoice.getDefaultOption(), "0")) {
                    param.setTitleType(String.valueOf(invoiceTitleType));
                    mPresenter.selectInvoice(param);
                } else {
                    // Inserting at 0 and scrolling there shows the new row at once; an empty list
                    // is swapped back to visible.
                    wjbInvoiceListAdapter.getData().add(0, invoice);
                    luRecyclerViewAdapter.notifyItemInserted(0);
                    wjbInvoiceList.scrollToPosition(0);
                    if (wjbInvoiceList.getVisibility() == View.GONE) {
                        wjbInvoiceList.setVisibility(View.VISIBLE);
                        wjbInvoiceListEmpty.setVisibility(View.GONE);
                    }
                }
            }
        } else if (lastEditPosition >= 0 && wjbInvoiceListAdapter.getData().size() > lastEditPosition) {                                //编辑
            // An edit that makes a non-default invoice ("1") the default ("0") reloads the whole
            // list.
            if (WjbStringUtils.equals(wjbInvoiceListAdapter.getData().get(lastEditPosition).getDefaultOption(), "1") &&
                    WjbStringUtils.equals(invoice.getDefaultOption(), "0")) {           //以前不是默认 现在设成默认
                param.setTitleType(String.valueOf(invoiceTitleType));
                mPresenter.selectInvoice(param);
            } else if (WjbStringUtils.equals(invoice.getTitleType(), String.valueOf(invoiceTitleType))) {            //抬头类型未变
                // Same title type: the row is replaced and refreshed with the "invoice" payload at
                // the wrapper's position for that index.
                wjbInvoiceListAdapter.getData().set(lastEditPosition, invoice);
                luRecyclerViewAdapter.notifyItemChanged(luRecyclerViewAdapter.getAdapterPosition(false, lastEditPosition), "invoice");
            } else {                //抬头类型已改变，从当前列表移除
                // Title type changed: the row leaves this list. Example: rows A, B, C with
                // lastEditPosition 1 leave A, C; an emptied list shows the empty view.
                wjbInvoiceListAdapter.getData().remove(lastEditPosition);
                luRecyclerViewAdapter.notifyItemRemoved(lastEditPosition);
                if (WjbStringUtils.isEmpty(wjbInvoiceListAdapter.getData())) {
                    wjbInvoiceList.setVisibility(View.GONE);
                    wjbInvoiceListEmpty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // ###################### 监听back键 ################################
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key goes to toFinish, which may close an overlay
        // instead of the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            toFinish();
        }
        // Returning false leaves the key unmarked as consumed by this method.
        return false;
    }

    /**
     * Back closes one layer per press: first the invoice list overlay, then the help panel, and
     * only then the activity.
     */
    private void toFinish() {
        try {
            hidePhoneInput();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wjbInvoiceListBgLayout.getVisibility() == View.VISIBLE) {
            wjbInvoiceListBgLayout.setVisibility(View.GONE);
        } else if (wjbInvoiceExplain.getVisibility() == View.VISIBLE) {
            wjbInvoiceExplain.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Reacts only when the broadcast address has the same id as the one shown; a delete clears it
     * and anything else replaces it, then the card is redrawn.
     */
    @Subscriber(tag = "EVENT_UPDATE_ORDER_ADDRESS")
    public void eventUpdateOrderAddress(WjbCustomerAddressData customerAddressData) {
        // With no current address nothing happens, so this event never fills an empty card; only
        // the picker result does.
        if (WjbStringUtils.isNotNull(customerAddressData) && WjbStringUtils.isNotNull(this.customerAddressData) &&
                WjbStringUtils.equals(customerAddressData.getId(), this.customerAddressData.getId())) {           //更新地址
            if (WjbStringUtils.equals(WjbConstants.OPERATION_DELETE, customerAddressData.getOperation())) {     //删除
                this.customerAddressData = null;
            } else {                                                                                            //更新
                this.customerAddressData = customerAddressData;
            }
            updateAddress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the address picker started from the address row; other codes and
        // cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {//结果回调
                // The picker must return customerAddressData in its extras; the returned address
                // replaces the shown one, and updateAddress redraws the card.
                customerAddressData = (WjbCustomerAddressData) data.getExtras().getSerializable("customerAddressData");
                updateAddress();
            }
        }
    }

}
