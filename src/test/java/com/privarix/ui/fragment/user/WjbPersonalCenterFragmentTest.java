package com.privarix.ui.fragment.user;

import android.content.Intent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.privarix.R;
import com.privarix.ui.activity.product.WjbCommentActivity;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.ui.activity.user.AccountTestBase;
import com.privarix.ui.activity.user.WjbBankCardListActivity;
import com.privarix.ui.activity.user.WjbCardBagActivity;
import com.privarix.ui.activity.user.WjbCouponsActivity;
import com.privarix.ui.activity.user.WjbCustomerAddressActivity;
import com.privarix.ui.activity.user.WjbMyFavoritesActivity;
import com.privarix.ui.activity.user.WjbSettingActivity;
import com.privarix.ui.activity.order.WjbOrderActivity;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab of MainActivity: the user's name and avatar, and the entries to the user's screens. */
public class WjbPersonalCenterFragmentTest extends AccountTestBase {

    @Test
    public void showsTheUserAndOpensTheirScreens() {
        String token = loginAs("13800007001");
        Map<String, String> profile = new HashMap<>();
        profile.put("nickname", "小明");
        profile.put("avatar", server.baseUrl() + "img/user_9001.png");
        post("account/updateUser", token, profile);
        refreshStoredUser();

        MainActivity main = open(MainActivity.class, new Intent());
        settle();
        tap(((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(4));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab_mine") instanceof WjbPersonalCenterFragment);
        assertEquals("小明", ((TextView) main.findViewById(R.id.wjb_user_nickname)).getText().toString());
        android.widget.ImageView avatar = main.findViewById(R.id.wjb_user_avatar);
        idleUntil(() -> avatar.getDrawable() instanceof GlideDrawable);

        int[] entries = {R.id.wjb_setting, R.id.wjb_my_order, R.id.wjb_my_comment, R.id.wjb_my_coupons,
                R.id.wjb_my_favorites, R.id.wjb_my_address, R.id.wjb_my_bank_card, R.id.wjb_my_card_bag};
        Class<?>[] screens = {WjbSettingActivity.class, WjbOrderActivity.class, WjbCommentActivity.class,
                WjbCouponsActivity.class, WjbMyFavoritesActivity.class, WjbCustomerAddressActivity.class,
                WjbBankCardListActivity.class, WjbCardBagActivity.class};
        startedNames(main);
        for (int i = 0; i < entries.length; i++) {
            View entry = main.findViewById(entries[i]);
            tap(entry);
            started(main, screens[i]);
        }
    }
}
