package com.privarix.library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: drawing the page under a transparent status bar, tinting it, dark icons and
 * the bar's height.
 */
public class StatusBarUtil {

    /** Default tint of the status bar over a page: black at 20 %. */
    public static final int DEFAULT_COLOR = Color.BLACK;
    public static final float DEFAULT_ALPHA = 0.2f;

    /**
     * Lets the page draw under a transparent status bar.
     */
    public static void immersive(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Immersive status bar tinted with the colour resource {@code colorRes} at {@code alpha}, with
     * dark icons.
     */
    public static void darkMode(Activity activity, int colorRes, float alpha) {
        immersive(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(mixtureColor(ContextCompat.getColor(activity, colorRes), alpha));
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * The colour with its alpha replaced by {@code alpha} (0 to 1).
     */
    public static int mixtureColor(int color, float alpha) {
        int a = (int) (alpha * 255 + 0.5f);
        return (a << 24) | (color & 0x00FFFFFF);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
