package com.privarix.ui.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabWidget;

import com.privarix.RealTabHost;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.ui.activity.user.CartScreenTests;

import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The cart tab of the native home (ShopCartFragmentNew, MainActivity's tab_shop_car): the cart's jobs. */
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class ShopCartFragmentNewTest extends CartScreenTests {

    private MainActivity main;

    @Override
    protected View openCart() {
        main = open(MainActivity.class, new Intent());
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
        settle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the home started by itself is not the test's
        }
        return ((ShopCartFragmentNew) main.getSupportFragmentManager().findFragmentByTag("tab_shop_car")).getView();
    }

    @Override
    protected Activity host() {
        return main;
    }
}
