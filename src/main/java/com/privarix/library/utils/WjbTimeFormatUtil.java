package com.privarix.library.utils;

import com.privarix.library.DateInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and countdown formatting used by order, coupon, comment and top-up screens. Countdowns
 * are given in seconds; server timestamps given as Integer are seconds since the epoch.
 */
public class WjbTimeFormatUtil {

    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    public static final String YYYY_N_MM_Y_DD_D_HH_MM_SS = "yyyy年MM月dd日 HH:mm:ss";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public static String parseDateToStr(String format, Date date) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * Re-formats a date text in {@link #YYYY_MM_DD_HH_MM_SS} form.
     */
    public static String parseDateToStr(String format, String date) {
        return parseDateToStr(format, dateTime(YYYY_MM_DD_HH_MM_SS, date));
    }

    public static Date dateTime(String format, String date) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date in " + format + ": " + date, e);
        }
    }

    public static String dateTimeNow(String format) {
        return parseDateToStr(format, new Date());
    }

    public static String getTimeString(Date date, String format) {
        return parseDateToStr(format, date);
    }

    /**
     * A timestamp in seconds as a date.
     */
    public static Date longT0Date(Integer seconds) {
        return new Date(seconds * 1000L);
    }

    /**
     * (end - start) in the given unit in milliseconds, e.g. 1000 for seconds.
     */
    public static int getDatePoor(long end, long start, int unit) {
        return (int) ((end - start) / unit);
    }

    /**
     * Whole days from {@code start} to {@code end}, a started day counting as one.
     */
    public static int getDatePoor(Date end, Date start) {
        long diff = end.getTime() - start.getTime();
        return (int) ((diff + DAY_MILLIS - 1) / DAY_MILLIS);
    }

    /**
     * Short form of a past time: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd" this year and
     * "yyyy-MM-dd" before; {@code withTime} adds " HH:mm" to the last two.
     */
    public static String getTimeStringAutoShort2(Date date, boolean withTime) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(then, now)) {
            return parseDateToStr("HH:mm", date);
        }
        if (sameDay(then, yesterday)) {
            return parseDateToStr("昨天 HH:mm", date);
        }
        String time = withTime ? " HH:mm" : "";
        if (then.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return parseDateToStr("MM-dd" + time, date);
        }
        return parseDateToStr(YYYY_MM_DD + time, date);
    }

    /**
     * The day of a timestamp in seconds: "今天 HH:mm" for today, otherwise "MM-dd HH:mm".
     */
    public static String getToday(Integer seconds) {
        Date date = longT0Date(seconds);
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (sameDay(then, Calendar.getInstance())) {
            return parseDateToStr("今天 HH:mm", date);
        }
        return parseDateToStr("MM-dd HH:mm", date);
    }

    /**
     * The last twelve months as "yyyy年MM月", oldest first; {@code withNow} ends the list with the
     * current month, otherwise with the month before.
     */
    public static ArrayList<String> getInitMonthMapWithNow(boolean withNow) {
        ArrayList<String> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (!withNow) {
            calendar.add(Calendar.MONTH, -1);
        }
        calendar.add(Calendar.MONTH, -11);
        for (int i = 0; i < 12; i++) {
            months.add(parseDateToStr("yyyy年MM月", calendar.getTime()));
            calendar.add(Calendar.MONTH, 1);
        }
        return months;
    }

    /**
     * A countdown in seconds as "HH:mm:ss" (hours may exceed 24).
     */
    public static String formatLongToTimeStr(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * A duration in seconds by {@code type}: "hms" gives "HH时mm分ss秒", "hmsNot0" gives hours,
     * minutes and seconds leaving out the zero ones (e.g. "1小时5分钟"), "dhms" gives
     * "d天HH时mm分ss秒"; anything else gives "HH:mm:ss".
     */
    public static String formatLongToHourMinSe(int seconds, String type) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if ("hms".equals(type)) {
            return String.format(Locale.CHINA, "%02d时%02d分%02d秒", h, m, s);
        }
        if ("hmsNot0".equals(type)) {
            StringBuilder text = new StringBuilder();
            if (h > 0) {
                text.append(h).append("小时");
            }
            if (m > 0) {
                text.append(m).append("分钟");
            }
            if (s > 0 || text.length() == 0) {
                text.append(s).append("秒");
            }
            return text.toString();
        }
        if ("dhms".equals(type)) {
            DateInfo info = formatLongToHourMinSeWithData(seconds, type);
            return info.getDays() + "天" + info.getHours() + "时" + info.getMinutes() + "分" + info.getSecond() + "秒";
        }
        return formatLongToTimeStr(seconds);
    }

    /**
     * A countdown in seconds split into two-digit parts; with "dhms" whole days are taken out of
     * the hours, otherwise the days part is "00" and the hours hold everything.
     */
    public static DateInfo formatLongToHourMinSeWithData(int seconds, String type) {
        int d = "dhms".equals(type) ? seconds / 86400 : 0;
        int h = (seconds - d * 86400) / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return new DateInfo(two(d), two(h), two(m), two(s));
    }

    private static String two(int value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
