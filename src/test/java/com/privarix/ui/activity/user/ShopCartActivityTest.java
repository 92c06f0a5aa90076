package com.privarix.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The old stand-alone cart (ShopCartActivity, opened by the old goods detail): the cart's jobs. */
public class ShopCartActivityTest extends CartScreenTests {

    private ShopCartActivity screen;

    @Override
    protected View openCart() {
        screen = open(ShopCartActivity.class, new Intent());
        return screen.getWindow().getDecorView();
    }

    @Override
    protected Activity host() {
        return screen;
    }
}
