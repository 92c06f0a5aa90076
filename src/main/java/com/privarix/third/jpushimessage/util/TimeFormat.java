package com.privarix.third.jpushimessage.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time of a chat message for the conversation list: the clock time today, "昨天" yesterday,
 * "MM-dd" earlier this year, "yyyy-MM-dd" before. The clock follows the device's 12/24-hour
 * setting.
 */
public class TimeFormat {

    private final Context mContext;
    private final long mTimeStamp;

    public TimeFormat(Context context, long timeStamp) {
        mContext = context;
        mTimeStamp = timeStamp;
    }

    public String getTime() {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(mTimeStamp);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        String pattern;
        if (sameDay(time, now)) {
            pattern = DateFormat.is24HourFormat(mContext) ? "HH:mm" : "a h:mm";
        } else if (sameDay(time, yesterday)) {
            return "昨天";
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = "MM-dd";
        } else {
            pattern = "yyyy-MM-dd";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(mTimeStamp));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
