package com.privarix.ui.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.R;
import com.privarix.entity.user.WjbCustomerAddressData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Delivery addresses: the list, adding one (city picker; missing fields refused), editing and
 * deleting one, and picking one for an order.
 */
public class WjbCustomerAddressActivityTest extends AccountTestBase {

    private static RecyclerView.Adapter list(WjbCustomerAddressActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.wjb_address_list)).getAdapter();
    }

    private static List<JSONObject> addressesOf(String phone) {
        return server.where("addresses", "customerId", userId(phone));
    }

    /** An address of the user, made on the server as the app's save screen would. */
    private static void hasAddress(String token, String name) {
        Map<String, Object> a = new HashMap<>();
        a.put("name", name);
        a.put("mobile", "13900000000");
        a.put("provinceName", "北京市");
        a.put("cityName", "北京市");
        a.put("districtName", "东城区");
        a.put("address", "长安街1号");
        a.put("defaultAdd", 1);
        post("account/insertAddress", token, a);
    }

    /** Picks province, city and district by position in the picker and confirms. */
    private static void pickPlace(int province, int city, int district) {
        Dialog picker = ShadowDialog.getLatestDialog();
        int[] columns = {R.id.widget_city_province, R.id.widget_city_city, R.id.widget_city_district};
        int[] positions = {province, city, district};
        for (int i = 0; i < 3; i++) {
            ListView column = picker.findViewById(columns[i]);
            column.performItemClick(null, positions[i], positions[i]);
        }
        picker.findViewById(R.id.widget_city_confirm).performClick();
    }

    /** The save screen's answer reaches the list, as on returning to it. */
    private static void returnTo(WjbCustomerAddressActivity addresses, Activity save) {
        Intent request = shadowOf(addresses).getNextStartedActivityForResult().intent;
        shadowOf(addresses).receiveResult(request, shadowOf(save).getResultCode(), shadowOf(save).getResultIntent());
        settle();
    }

    @Test
    public void newAddressIsSavedWithThePickedPlaceAndListed() {
        loginAs("13800009001");
        WjbCustomerAddressActivity addresses = open(WjbCustomerAddressActivity.class, new Intent());
        settle();
        assertEquals(0, list(addresses).getItemCount());
        tap(addresses.findViewById(R.id.wjb_address_create));
        Intent intent = shadowOf(addresses).peekNextStartedActivityForResult().intent;
        WjbCustomerAddressSaveActivity save = open(WjbCustomerAddressSaveActivity.class, intent);

        tap(save.findViewById(R.id.wjb_address_save));
        assertEquals("请选择地址", lastToast());                                 // nothing filled in
        tap(save.findViewById(R.id.wjb_address_edit));
        pickPlace(4, 1, 2);                                                  // 广东省 深圳市 南山区
        assertEquals("广东省 深圳市 南山区", ((TextView) save.findViewById(R.id.wjb_address_edit)).getText().toString());
        type(save, R.id.wjb_address_detail_edit, "科技园1栋");
        tap(save.findViewById(R.id.wjb_address_save));
        assertEquals("请输入收货人姓名", lastToast());
        type(save, R.id.wjb_customer_name_edit, "张三");
        type(save, R.id.wjb_customer_mobile_edit, "13900009001");
        tap(save.findViewById(R.id.wjb_check));                              // default address
        tap(save.findViewById(R.id.wjb_address_save));
        idleUntil(save::isFinishing);

        JSONObject saved = addressesOf("13800009001").get(0);
        assertEquals("张三", saved.getString("name"));
        assertEquals("440305", saved.getString("district"));
        assertEquals(1, saved.getIntValue("defaultAdd"));
        returnTo(addresses, save);
        idleUntil(() -> list(addresses).getItemCount() == 1);
        View row = row(list(addresses), 0);
        assertEquals("广东省 深圳市 南山区科技园1栋", text(row, R.id.wjb_customer_address));
        assertEquals(View.VISIBLE, row.findViewById(R.id.wjb_address_default).getVisibility());
    }

    @Test
    public void addressIsEditedThenDeleted() {
        String token = loginAs("13800009002");
        hasAddress(token, "李四");
        WjbCustomerAddressActivity addresses = open(WjbCustomerAddressActivity.class, new Intent());
        idleUntil(() -> list(addresses).getItemCount() == 1);

        row(list(addresses), 0).findViewById(R.id.wjb_address_update).performClick();
        Intent intent = shadowOf(addresses).peekNextStartedActivityForResult().intent;
        WjbCustomerAddressSaveActivity edit = open(WjbCustomerAddressSaveActivity.class, intent);
        assertEquals("李四", ((TextView) edit.findViewById(R.id.wjb_customer_name_edit)).getText().toString());
        type(edit, R.id.wjb_customer_name_edit, "李四光");
        tap(edit.findViewById(R.id.wjb_address_save));
        idleUntil(edit::isFinishing);
        assertEquals("李四光", addressesOf("13800009002").get(0).getString("name"));
        returnTo(addresses, edit);
        idleUntil(() -> "李四光".equals(text(row(list(addresses), 0), R.id.wjb_customer_name)));

        row(list(addresses), 0).findViewById(R.id.wjb_address_update).performClick();
        WjbCustomerAddressSaveActivity delete = open(WjbCustomerAddressSaveActivity.class,
                shadowOf(addresses).peekNextStartedActivityForResult().intent);
        tap(delete.findViewById(R.id.wjb_address_delete));
        idleUntil(delete::isFinishing);
        assertTrue(addressesOf("13800009002").isEmpty());
        returnTo(addresses, delete);
        idleUntil(() -> list(addresses).getItemCount() == 0);
    }

    @Test
    public void orderPicksAnAddressFromTheList() {
        String token = loginAs("13800009003");
        hasAddress(token, "王五");
        WjbCustomerAddressActivity picker = open(WjbCustomerAddressActivity.class,
                new Intent().putExtra("jumpIntentFlag", "order"));
        idleUntil(() -> list(picker).getItemCount() == 1);
        row(list(picker), 0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        WjbCustomerAddressData chosen = (WjbCustomerAddressData) shadowOf(picker).getResultIntent()
                .getSerializableExtra("customerAddressData");
        assertEquals("王五", chosen.getName());
        assertEquals(addressesOf("13800009003").get(0).getString("id"), chosen.getId());
    }
}
