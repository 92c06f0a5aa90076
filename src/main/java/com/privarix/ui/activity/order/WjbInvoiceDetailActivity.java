/*
 * Shows the invoice attached to an order passed in by intent, and lets the user open an issued
 * invoice or track one sent by post. initData reads the order, takes its first invoice entry and
 * fills the screen in four steps: the order header, the visibility of the company-only rows, the
 * invoice text fields, and the status row at the bottom. The status row's tap action depends on
 * the invoice's type value, so a listener is attached only in the issued and mailed cases. The
 * order and the invoice are kept in fields that the click handlers read later.
 */
package com.privarix.ui.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseActivity;
import com.privarix.entity.order.WjbInvoiceData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.activity.user.WjbLoginActivity;

/**
 * 发票详情
 */
public class WjbInvoiceDetailActivity extends BaseActivity {
    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_order_code)
    TextView wjbOrderCode;
    @BindView(R.id.wjb_order_status)
    TextView wjbOrderStatus;
    @BindView(R.id.wjb_order_create_time)
    TextView wjbOrderCreateTime;
    @BindView(R.id.wjb_order_invoice_type)
    TextView wjbOrderInvoiceType;
    @BindView(R.id.wjb_invoice_name)
    TextView wjbInvoiceName;
    @BindView(R.id.wjb_invoice_no)
    TextView wjbInvoiceNo;
    @BindView(R.id.wjb_invoice_no_layout)
    LinearLayout wjbInvoiceNoLayout;
    /**
     * Each _line view is a separator that is shown and hidden together with the row above it. The
     * registered phone row has no separator of its own.
     */
    @BindView(R.id.wjb_invoice_no_line)
    View wjbInvoiceNoLine;
    @BindView(R.id.wjb_invoice_email)
    TextView wjbInvoiceEmail;
    @BindView(R.id.wjb_invoice_bank)
    TextView wjbInvoiceBank;
    @BindView(R.id.wjb_invoice_bank_layout)
    LinearLayout wjbInvoiceBankLayout;
    @BindView(R.id.wjb_invoice_bank_line)
    View wjbInvoiceBankLine;
    @BindView(R.id.wjb_invoice_bank_no)
    TextView wjbInvoiceBankNo;
    @BindView(R.id.wjb_invoice_bank_no_layout)
    LinearLayout wjbInvoiceBankNoLayout;
    @BindView(R.id.wjb_invoice_bank_no_line)
    View wjbInvoiceBankNoLine;
    @BindView(R.id.wjb_invoice_registered_address)
    TextView wjbInvoiceRegisteredAddress;
    @BindView(R.id.wjb_invoice_registered_address_layout)
    LinearLayout wjbInvoiceRegisteredAddressLayout;
    @BindView(R.id.wjb_invoice_registered_address_line)
    View wjbInvoiceRegisteredAddressLine;
    @BindView(R.id.wjb_invoice_registered_phone)
    TextView wjbInvoiceRegisteredPhone;
    @BindView(R.id.wjb_invoice_registered_phone_layout)
    LinearLayout wjbInvoiceRegisteredPhoneLayout;
    @BindView(R.id.wjb_invoice_status)
    TextView wjbInvoiceStatus;
    @BindView(R.id.wjb_look_detail)
    TextView wjbLookDetail;
    @BindView(R.id.wjb_detail_look_img)
    ImageView wjbDetailLookImg;
    @BindView(R.id.wjb_look_invoice)
    RelativeLayout wjbLookInvoice;

    /**
     * Order received from the launching intent. The mailed-invoice click handler also writes
     * logistics fields into it before forwarding it.
     */
    private WjbOrderInfoData wjbOrderInfoData;
    /**
     * The first entry of the order's invoice list, which is the only invoice this screen shows.
     */
    private WjbInvoiceData wjbInvoiceData;

    @Override
    protected int initLayout() {
        return R.layout.wjb_invoice_detail;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("发票详情");
    }

    @Override
    protected void initData() {
        super.initData();
        // The launching intent must carry the order under the key wjbOrderInfoData.
        // getSerializableExtra returns null otherwise, and the next line would then throw
        // NullPointerException.
        wjbOrderInfoData = (WjbOrderInfoData) getIntent().getSerializableExtra("wjbOrderInfoData");
        wjbInvoiceData = (WjbInvoiceData) wjbOrderInfoData.getInvoiceDto().get(0);

        updateOrderInfo();
        // The title type arrives as a string and is parsed here. A value that is not a decimal
        // integer makes Integer.parseInt throw NumberFormatException before the invoice fields are
        // filled.
        updateInvoiceTitleType(Integer.parseInt(wjbInvoiceData.getTitleType()));
        updateInvoice();
        updateInvoiceLook();
    }

    /**
     * Only the back button is routed here. The invoice row gets its own listener in
     * updateInvoiceLook.
     */
    @OnClick({R.id.wjb_back})
    public void onClick(View view) {
        if (view.getId() == R.id.wjb_back) {
            finish();
        }
    }

    public void showMsg(String msg) {
        ToastUtils.showShortToast(this, msg);
    }

    private void updateOrderInfo() {
        wjbOrderCode.setText(wjbOrderInfoData.getCode());
        wjbOrderStatus.setText(WjbConstants.OrderStatus.valueOf(wjbOrderInfoData.getStatus()).getMessage());
        wjbOrderCreateTime.setText(WjbTimeFormatUtil.parseDateToStr(WjbTimeFormatUtil.YYYY_N_MM_Y_DD_D_HH_MM_SS, wjbOrderInfoData.getCreateTime()));

        String invoiceType;
        // Maps the invoice type code to a label. "0" gives the electronic ordinary invoice and "1"
        // the paper ordinary invoice. Any other value falls through to the VAT special invoice
        // label.
        if (WjbStringUtils.equals("0", wjbInvoiceData.getInvoiceType())) {
            invoiceType = "电子普通发票";
        } else if (WjbStringUtils.equals("1", wjbInvoiceData.getInvoiceType())) {
            invoiceType = "纸质普通发票";
        } else {
            invoiceType = "增值税专用发票";
        }
        wjbOrderInvoiceType.setText(invoiceType);
    }

    /**
     * Title type 0 hides the tax number, bank, bank account, registered address and registered
     * phone rows together with their separators. Any other value, for example 1, shows all nine
     * views. The email row is left unchanged in both cases.
     */
    private void updateInvoiceTitleType(int titleType) {
        if (titleType == 0) {
            wjbInvoiceNoLayout.setVisibility(View.GONE);
            wjbInvoiceNoLine.setVisibility(View.GONE);
            wjbInvoiceBankLayout.setVisibility(View.GONE);
            wjbInvoiceBankLine.setVisibility(View.GONE);
            wjbInvoiceBankNoLayout.setVisibility(View.GONE);
            wjbInvoiceBankNoLine.setVisibility(View.GONE);
            wjbInvoiceRegisteredAddressLayout.setVisibility(View.GONE);
            wjbInvoiceRegisteredAddressLine.setVisibility(View.GONE);
            wjbInvoiceRegisteredPhoneLayout.setVisibility(View.GONE);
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
        }
    }

    private void updateInvoice() {
        wjbInvoiceName.setText(wjbInvoiceData.getTitle());
        wjbInvoiceNo.setText(wjbInvoiceData.getInvoiceNo());
        wjbInvoiceEmail.setText(wjbInvoiceData.getEmail());
        wjbInvoiceBank.setText(wjbInvoiceData.getBank());
        wjbInvoiceBankNo.setText(wjbInvoiceData.getBankNo());
        wjbInvoiceRegisteredAddress.setText(wjbInvoiceData.getRegisteredAddress());
        wjbInvoiceRegisteredPhone.setText(wjbInvoiceData.getRegisteredPhone());
    }

    private void updateInvoiceLook() {
        // The invoice type value selects the status row's state. "1" means issued and opens the
        // PDF, and "2" means mailed and opens logistics tracking. Anything else shows the
        // not-issued text with the arrow and link text hidden.
        if (WjbStringUtils.equals("1", wjbInvoiceData.getType())) {
            wjbInvoiceStatus.setText("已开票");
            wjbDetailLookImg.setVisibility(View.VISIBLE);
            wjbLookDetail.setVisibility(View.VISIBLE);
            wjbLookDetail.setText("查看发票");
            wjbLookInvoice.setEnabled(true);
            wjbLookInvoice.setOnClickListener(new OnClickFastListener() {
                @Override
                public void onFastClick(View v) {
                    // The PDF link must pass both the isEmpty and isNull checks, or the tap does
                    // nothing. A link that passes is handed to whatever app handles ACTION_VIEW
                    // for that URI.
                    if (!WjbStringUtils.isEmpty(wjbInvoiceData.getPdfUrl()) && !WjbStringUtils.isNull(wjbInvoiceData.getPdfUrl())) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(wjbInvoiceData.getPdfUrl()));
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                    }
                }
            });
        } else if (WjbStringUtils.equals("2", wjbInvoiceData.getType())) {
            wjbInvoiceStatus.setText("已邮寄");
            wjbDetailLookImg.setVisibility(View.VISIBLE);
            wjbLookDetail.setVisibility(View.VISIBLE);
            wjbLookDetail.setText("查看物流");
            wjbLookInvoice.setEnabled(true);
            wjbLookInvoice.setOnClickListener(new OnClickFastListener() {
                @Override
                public void onFastClick(View v) {
                    // A signed-out user is sent to the login screen, and the logistics screen is
                    // not opened on that tap.
                    if (!checkLogin()) {
                        Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WjbOrderLogisticsActivity.class);
                    // The logistics screen receives the order object, so the invoice's logistics
                    // company, number and type are copied onto it first. This overwrites those
                    // fields on the held order for as long as this screen is open.
                    wjbOrderInfoData.setLogisticsCompanyId(wjbInvoiceData.getLogisticsCompanyId());
                    wjbOrderInfoData.setLogisticsNo(wjbInvoiceData.getLogisticsNo());
                    wjbOrderInfoData.setLogisticsType(wjbInvoiceData.getLogisticsType());
                    intent.putExtra("wjbOrderInfoData", wjbOrderInfoData);
                    startActivity(intent);
                }
            });
        } else {
            wjbInvoiceStatus.setText("未开票");
            wjbDetailLookImg.setVisibility(View.GONE);
            wjbLookDetail.setVisibility(View.GONE);
            // This branch attaches no listener and disables the row, so the row has no tap action.
            wjbLookInvoice.setEnabled(false);
        }
    }
}
