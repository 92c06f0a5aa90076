package com.privarix.library.utils;

/**
 * Blank checks under the names some screens use; same as {@link WjbStringUtils#isEmpty(CharSequence)}.
 */
public class StringUtils {

    public static boolean isBlank(String str) {
        return WjbStringUtils.isEmpty(str);
    }

    public static boolean isNotBlank(String str) {
        return WjbStringUtils.isNotEmpty(str);
    }
}
