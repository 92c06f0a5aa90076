package com.privarix.utils;

import android.util.Log;

/**
 * Error-level logging under the app's tag.
 */
public class LogUtil {

    private static final String TAG = "privarix";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
