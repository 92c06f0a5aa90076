package com.privarix.library.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Small view helpers: turning a drop-down arrow and dp to pixel conversion.
 */
public class ViewUtil {

    /**
     * Turns the arrow upside down when its menu opens and back when it closes.
     */
    public static void rotateView(boolean open, ImageView imageView) {
        imageView.animate().rotation(open ? 180f : 0f).setDuration(200).start();
    }

    public static int dp2px(Context context, float dp) {
        return GlideImageUtils.dip2px(context, dp);
    }
}
