package com.privarix.library.utils;

import android.content.Context;

/**
 * dp to pixel conversion; same as {@link GlideImageUtils#dip2px(Context, float)}.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return GlideImageUtils.dip2px(context, dp);
    }
}
