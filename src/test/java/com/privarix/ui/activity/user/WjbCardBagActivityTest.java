package com.privarix.ui.activity.user;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.privarix.R;
import com.privarix.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/** The card bag: the coffee tickets the user won in coffee groups, each code shown and copied. */
public class WjbCardBagActivityTest extends AccountTestBase {

    /**
     * The user starts a coffee group that four friends join; all five pay through the bank, the
     * group succeeds and the user takes a ticket. Returns the ticket code.
     */
    private static String wonCoffeeTicket(String phone) {
        String token = loginAs(phone);
        post("coffee/startCoffeeGroup", token, new HashMap<>());
        String groupId = server.find("coffeeGroups", "masterId", userId(phone)).getString("coffeeGroupId");
        post("coffee/payment/" + groupId, token, new HashMap<>());
        for (int i = 1; i <= 4; i++) {
            post("coffee/payment/" + groupId, loginAs(phone.substring(0, 9) + "9" + i), new HashMap<>());
        }
        for (JSONObject order : server.where("coffeeOrders", "coffeeGroupId", groupId)) {
            post("coffee/notify/" + order.getString("orderCode"), null, new HashMap<>());
        }
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "TOKEN_DATA", token);
        refreshStoredUser();
        return post("coffee/distributeTicket/" + groupId, token, new HashMap<>()).getString("dataObject");
    }

    @Test
    public void wonTicketIsListedAndItsCodeCopied() {
        String code = wonCoffeeTicket("13800011001");
        WjbCardBagActivity bag = open(WjbCardBagActivity.class, new Intent());
        RecyclerView list = bag.findViewById(R.id.wjb_recycler_view);
        idleUntil(() -> count(list) > 0 && row(list, 0).findViewById(R.id.wjb_coffee_name) != null);
        View row = row(list, 0);
        assertEquals("瑞幸咖啡拼团", text(row, R.id.wjb_coffee_name));
        assertEquals("瑞幸咖啡任意大杯饮品一杯", text(row, R.id.wjb_coffee_describe));
        assertEquals("1", text(row, R.id.wjb_price));

        tap(row.findViewById(R.id.wjb_look_card));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_positive).performClick();
        ClipboardManager clipboard = (ClipboardManager) bag.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", lastToast());
    }
}
