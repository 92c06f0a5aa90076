package com.privarix.ui.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.privarix.R;
import com.privarix.ui.dialog.ChoosePeriodDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The stand-alone cart the goods details open (ShopCartActivityNew): the cart's jobs, and the
 * ABC-merchant check that keeps the ABC instalments from goods of a shop that does not take them.
 */
public class ShopCartActivityNewTest extends CartScreenTests {

    private ShopCartActivityNew screen;

    @Override
    protected View openCart() {
        screen = open(ShopCartActivityNew.class, new Intent());
        return screen.getWindow().getDecorView();
    }

    @Override
    protected Activity host() {
        return screen;
    }

    @Test
    public void abcInstalmentsAreOfferedOnlyForShopsThatTakeThem() {
        String token = loginAs("13700000006");
        addToCart(token, "SP0101", 2);   // 家居良品 B6 does not take the ABC instalments
        View cart = openCart();
        idleUntil(() -> count(cart.findViewById(R.id.rv_goods)) > 0);
        cart.findViewById(R.id.cb_all).performClick();
        settle();

        tap(cart.findViewById(R.id.tv_pay));
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ChoosePeriodDialog);
        Dialog periods = dialog();
        View payTypes = periods.findViewById(R.id.choose_period_pay_type_list);
        assertTrue(cellEnabled(payTypes, 0));    // WeChat
        assertTrue(cellEnabled(payTypes, 1));    // ICBC, up to 3 periods
        assertFalse(cellEnabled(payTypes, 2));   // ABC
        pickCell(payTypes, 1);
        View detail = periods.findViewById(R.id.choose_period_detail_list);
        assertTrue(cellEnabled(detail, 1));      // 3
        assertFalse(cellEnabled(detail, 2));     // 6
    }
}
