package com.privarix.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.privarix.OrderTestBase;
import com.privarix.R;
import com.privarix.entity.order.WjbInvoiceData;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Invoice titles for an order (WjbOrderInvoiceActivity, opened from the order confirmation) and
 * their editor (WjbInvoiceSaveActivity): adding a company title and picking it for the order,
 * editing a saved title, and the editor refusing a title without a name.
 */
public class WjbOrderInvoiceActivityTest extends OrderTestBase {

    /** Opens the invoice screen as the order confirmation does, for an order without an invoice yet. */
    private static WjbOrderInvoiceActivity invoices() {
        WjbOrderInvoiceActivity page = open(WjbOrderInvoiceActivity.class, new Intent());
        settle();
        return page;
    }

    private static void fillCompany(Activity page, String title) {
        type(page, R.id.wjb_invoice_name_edit, title);
        type(page, R.id.wjb_invoice_no_edit, "91320100MA1XXXXX0X");
        type(page, R.id.wjb_invoice_email_edit, "finance@example.com");
        type(page, R.id.wjb_invoice_bank_edit, "工商银行南京分行");
        type(page, R.id.wjb_invoice_bank_no_edit, "4301012345678901234");
        type(page, R.id.wjb_invoice_registered_address_edit, "南京市鼓楼区中山路1号");
        type(page, R.id.wjb_invoice_registered_phone_edit, "025-88888888");
    }

    private static List<JSONObject> titles(String phone) {
        return records("invoices", "userId", userId(phone));
    }

    @Test
    public void aNewCompanyTitleIsSavedAndPickedForTheOrder() {
        String phone = "13720000001";
        loginAs(phone);
        WjbOrderInvoiceActivity page = invoices();
        assertTrue(shown(page, R.id.wjb_invoice_no_layout));   // 单位 is the first choice
        tap(page, R.id.wjb_select_invoice);   // the saved titles and 新增 open over the form
        assertTrue(shown(page, R.id.wjb_invoice_list_empty));

        tap(page, R.id.wjb_invoice_add);
        Intent add = started(page, WjbInvoiceSaveActivity.class);
        WjbInvoiceSaveActivity save = launch(add);
        fillCompany(save, "南京某某科技有限公司");
        tap(save, R.id.wjb_invoice_confirm);
        idleUntil(save::isFinishing);
        assertEquals(1, titles(phone).size());
        assertEquals("南京某某科技有限公司", titles(phone).get(0).getString("title"));
        assertEquals("1", titles(phone).get(0).getString("titleType"));

        View list = page.findViewById(R.id.wjb_invoice_list);
        idleUntil(() -> count(list) == 1);
        assertEquals("企业抬头", text(row(list, 0), R.id.wjb_invoice_type));
        tap(row(list, 0));
        assertEquals("南京某某科技有限公司", text(page, R.id.wjb_invoice_name_edit));
        assertEquals("91320100MA1XXXXX0X", text(page, R.id.wjb_invoice_no_edit));

        tap(page, R.id.wjb_invoice_confirm);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        WjbInvoiceData chosen = (WjbInvoiceData) shadowOf(page).getResultIntent().getSerializableExtra("wjbInvoiceData");
        assertEquals(titles(phone).get(0).getString("id"), chosen.getId());
        assertEquals("1", chosen.getTitleType());
        assertEquals("0", chosen.getInvoiceType());
    }

    @Test
    public void aSavedTitleIsEdited() {
        String phone = "13720000002";
        String token = loginAs(phone);
        JSONObject saved = new JSONObject();
        saved.put("titleType", "1");
        saved.put("title", "旧公司名称");
        saved.put("invoiceNo", "91320100MA1XXXXX0X");
        saved.put("email", "finance@example.com");
        saved.put("defaultOption", "1");
        assertTrue(post("order/addInvoice", token, saved).getBooleanValue("success"));
        WjbOrderInvoiceActivity page = invoices();
        View list = page.findViewById(R.id.wjb_invoice_list);
        idleUntil(() -> count(list) == 1);

        tap(page, R.id.wjb_select_invoice);
        tap(row(list, 0).findViewById(R.id.wjb_update_operation));
        WjbInvoiceSaveActivity save = launch(started(page, WjbInvoiceSaveActivity.class));
        assertEquals("旧公司名称", text(save, R.id.wjb_invoice_name_edit));
        fillCompany(save, "新公司名称");
        tap(save, R.id.wjb_invoice_confirm);
        idleUntil(save::isFinishing);
        assertEquals(1, titles(phone).size());
        assertEquals("新公司名称", titles(phone).get(0).getString("title"));
        assertEquals("025-88888888", titles(phone).get(0).getString("registeredPhone"));
        idleUntil(() -> "新公司名称".equals(text(row(list, 0), R.id.wjb_invoice_name)));
    }

    @Test
    public void aTitleWithoutANameIsRefused() {
        String phone = "13720000003";
        loginAs(phone);
        WjbInvoiceData blank = new WjbInvoiceData();
        blank.setTitleType("0");
        WjbInvoiceSaveActivity save = open(WjbInvoiceSaveActivity.class, new Intent().putExtra("wjbInvoiceData", blank));
        type(save, R.id.wjb_invoice_email_edit, "me@example.com");
        tap(save, R.id.wjb_invoice_confirm);
        assertEquals("请输入发票抬头", lastToast());
        assertTrue(titles(phone).isEmpty());
        assertTrue(!save.isFinishing());
    }
}
