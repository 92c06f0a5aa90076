package com.privarix.library.widget.wjb_photo_pick.utils;

import android.app.Activity;

import com.privarix.utils.ScreenUtil;

/**
 * Screen size for the photo picker and the goods pages; delegates to {@link ScreenUtil}.
 */
public class ScreenUtils {

    /**
     * Screen width in px.
     */
    public static int getScreenWidth(Activity activity) {
        ScreenUtil.init(activity);
        return ScreenUtil.getScreenWidth();
    }
}
