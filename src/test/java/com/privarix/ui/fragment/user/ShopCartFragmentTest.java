package com.privarix.ui.fragment.user;

import android.app.Activity;
import android.view.View;

import com.privarix.RealTabHost;
import com.privarix.ui.activity.user.CartScreenTests;

import org.robolectric.annotation.Config;

/** The old cart tab (ShopCartFragment, when the pay-method flag is "N"): the cart's jobs. */
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class ShopCartFragmentTest extends CartScreenTests {

    private ShopCartFragment tab;

    @Override
    protected View openCart() {
        tab = host(new ShopCartFragment());
        return tab.getView();
    }

    @Override
    protected Activity host() {
        return tab.getActivity();
    }
}
