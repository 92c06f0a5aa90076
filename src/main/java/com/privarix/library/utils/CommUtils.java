/*
 * Static Android helpers grouped in one final class: storage paths and file operations, device and
 * network queries, package lookups, MD5 and SHA-256 hashing, date and duration formatting into
 * Chinese labels, asset and bitmap loading, and media URI resolution. The methods keep no mutable
 * state; every call builds its own formatters, digests, cursors and streams, so no order of calls
 * is required. Many methods report failure by printing a stack trace and returning null, an empty
 * string, zero or false instead of throwing, while transferFormat rethrows its ParseException.
 * Methods taking a Context look up system services through it, so a null Context throws.
 */
package com.privarix.library.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.CursorLoader;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * 常用工具类
 */
public final class CommUtils {

    /**
     * Log tag used by getFileSize when it logs a caught exception.
     */
    private static final String TAG = "Utils";

    // 获取SD卡（小卡）的路径
    public static String getExternalStoragePath(Context context, String filename) {
        // Picks the external storage root when it is mounted and writable, otherwise the app's
        // internal files directory, then treats filename as a subdirectory under that root.
        String path;
        //判断是否存在小卡
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            //判断SD卡是否可写
            if (Environment.getExternalStorageDirectory().canWrite()) {
                path = Environment.getExternalStorageDirectory().getPath();
            } else {
                Log.w("TAG", "没有SD卡读写权限");
                path = context.getFilesDir().getAbsolutePath();
            }
        } else {
            //使用内存空间
            path = context.getFilesDir().getAbsolutePath();
        }
        // The name is appended as a directory, e.g. filename "cache" on a writable card gives the
        // path of a cache folder at the card root; mkdirs also creates missing parents.
        File f = new File(path + "/" + filename);
        if (!f.exists()) {
            // The mkdirs result is ignored, so the path is returned even if creation failed, and
            // an existing plain file at that path is returned unchanged.
            f.mkdirs();
        }

        return f.getAbsolutePath();
    }

    /**
     * 获得手机的IMEI号码
     */
    public static String getIMEI(Context ctx) {
        // A missing telephony service gives null; getDeviceId needs the phone-state permission and
        // may itself return null on devices without a modem.
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        return tm.getDeviceId();
    }

    /**
     * 是否存在存储卡
     *
     * @return
     */
    public static boolean hasSdCard() {
        // A read-only mount reports a different state string than MEDIA_MOUNTED, so it yields
        // false here.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 检查是否已安装某应用
     *
     * @param packageName
     * @return
     */
    public static boolean isInstalled(Context context, String packageName) {
        // Stays false unless a matching name is found; a null package list also leaves it false.
        boolean isInstalled = false;
        PackageManager pm = context.getPackageManager();
        // Loads every installed package and compares names linearly rather than asking for one
        // package by name.
        List<PackageInfo> pkgInfos = pm.getInstalledPackages(0);
        if (pkgInfos != null) {
            for (PackageInfo pkg : pkgInfos) {
                // Calling equals on packageName means a null name throws as soon as the list is
                // non-empty.
                if (packageName.equals(pkg.packageName)) {
                    isInstalled = true;
                    break;
                }
            }
        }
        return isInstalled;
    }

    /**
     * MD5加密
     *
     * @param str
     * @return
     */
    public static String md5Encode(String str) {
        // Stays null if the MD5 algorithm is unavailable; otherwise becomes 32 lowercase hex
        // digits.
        String md5Code = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            md.update(str.getBytes());
            byte[] resultByte = md.digest();
            StringBuffer sbf = new StringBuffer("");
            for (int i = 0; i < resultByte.length; i++) {
                // Shifts the signed byte into 0..255, e.g. -1 becomes 255 and prints as "ff".
                int tempI = resultByte[i];
                if (tempI < 0) {
                    tempI = tempI + 256;
                }
                String tempS = Integer.toHexString(tempI);
                // Pads single-digit values so every byte takes two characters, e.g. 10 prints as
                // "0a" rather than "a".
                if (tempS.length() < 2) {
                    sbf.append("0");
                }
                sbf.append(Integer.toHexString(tempI));
            }
            md5Code = sbf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5Code;
    }

    /**
     * 获取随机数
     *
     * @return
     */
    public static int getRandom() {
        // Uniform integer from 0 to 13 inclusive; a fresh Random is created on every call.
        return new Random().nextInt(14);
    }

    /**
     * 两个整数相除，得到百分比
     *
     * @param a
     * @param b
     * @return
     */
    public static String getPercent(int a, int b) {
        //创建一个数值格式化对象
        NumberFormat numberFormat = NumberFormat.getInstance();
        //设置精确到小数点后新位数
        numberFormat.setMaximumFractionDigits(2);
        // Divides in float so b equal to zero does not throw; the grouping and decimal separators
        // follow the default locale, and at most two decimals remain, e.g. a=1, b=3 gives "33.33
        // %".
        String numValue = numberFormat.format(((float) a / b) * 100) + " " + "%";
        return numValue;
    }

    /***
     * 格式化浮点型字符串
     *
     * @param doubleNum
     * @return
     */
    public static String decimalFormat(String doubleNum) {
        // Double.valueOf throws NumberFormatException for non-numeric text and
        // NullPointerException for null.
        double d = Double.valueOf(doubleNum);
        // The pattern forces exactly two decimals and at least one integer digit, e.g. "3.14159"
        // gives "3.14" and ".5" gives "0.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(d);
    }

    /**
     * 获取当前系统时间
     */
    public static long getCurrSysTimeSeconds() {
        // Integer division truncates toward zero, dropping the millisecond part.
        return System.currentTimeMillis() / 1000;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前的时间
     */
    public static String getCurrentFormatTime() {
        // Formats with the device's default time zone and locale, as do the other SimpleDateFormat
        // helpers here unless stated.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String Time = df.format(new Date());
        return Time;
    }

    /**
     * 获取当前的时间
     */
    public static String getCurrentFormatTimeByDay() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String Time = df.format(new Date());
        return Time;
    }

    /**
     * 获取当前的时间
     */
    public static String getCurrentFormatTime2() {
        // The literals between fields are Chinese year, month and day markers placed after each
        // number.
        SimpleDateFormat df = new SimpleDateFormat("yyyy" + "年" + "MM" + "月" + "dd" + "日");
        String Time = df.format(new Date());
        return Time;
    }

    /**
     * 格式化时间 如yyyy年MM月
     */
    public static String getSimpleFormatDate(String date) {
        // The argument is a SimpleDateFormat pattern, not a date; the current time is formatted
        // with it, and an invalid pattern throws IllegalArgumentException.
        SimpleDateFormat df = new SimpleDateFormat(date);
        String time = df.format(new Date());
        return time;
    }

    /**
     * 获取格式化的时间 秒数获取格式化的日期
     */
    public static String getMillisMinuteDate(long millisMinute, String format) {
        // 格式化时间 共同体的时间为秒
        SimpleDateFormat df = new SimpleDateFormat(format);
        // Treats the input as seconds and scales to milliseconds, e.g. 60 becomes 60000; passing
        // milliseconds here would land far in the future.
        Date date = new Date(millisMinute * 1000);
        String distanceTime = df.format(date);
        return distanceTime;
    }

    /**
     * 获取格式化的时间 毫秒获取格式化的日期
     */
    public static String getMillisSecsDate(long millisMinute, String format) {
        // 格式化时间 共同体的时间为毫秒
        SimpleDateFormat df = new SimpleDateFormat(format);
        // Unlike getMillisMinuteDate, the input is used directly as milliseconds.
        Date date = new Date(millisMinute);
        String distanceTime = df.format(date);
        return distanceTime;
    }

    /**
     * date日期格式转换
     */
    public static String transferFormat(String beforeDate) throws ParseException {
        // Output keeps only hour and minute, e.g. an input whose time part is 09:05:30 yields
        // "09:05".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        SimpleDateFormat xsdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 源文件的时间格式
        Date newDate1 = null;
        try {
            newDate1 = xsdf.parse(beforeDate);
            // Round-trips through the HH:mm format to strip the date and seconds from the parsed
            // value before the final format.
            newDate1 = format.parse(format.format(newDate1));
        } catch (ParseException e) {
            e.printStackTrace();
            // The exception is printed and then rethrown, so callers still see the parse failure.
            throw e;
        }
        String result = format.format(newDate1);
        return result;
    }

    /**
     * 根据天数获取系统时间
     */
    public static String getSysDate(int days) {
        // Output has only year, month and day, in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        //设置为前n天
        calendar.add(Calendar.DATE, days);
        // 得到前n天的时间
        Date beforeD = calendar.getTime();
        String beforDate = sdf.format(beforeD);
        return beforDate;
    }

    /**
     * 格式化时间
     */
    public static String timeConver(long time) {
        // Input is in seconds and is narrowed to int, so values beyond the int range wrap before
        // formatting.
        int atime = (int) time;
        StringBuffer sb = new StringBuffer();
        int hour = 3600;
        int min = 60;
        int day = hour * 24;
        int n = 0, m = 0;
        // Whole days plus whole hours of the remainder; minutes and seconds are dropped, e.g.
        // 90061 gives 1 day and 1 hour.
        if ((atime - day) >= 0) {
            n = atime / day;
            atime = atime % day;
            if ((atime - hour) >= 0) {
                m = atime / hour;
            }
            sb.append(n + "天");
            sb.append(m + "小时");
        } else if ((atime - hour) >= 0) {
            n = atime / hour;
            atime = atime % hour;
            if ((atime - min) >= 0) {
                m = atime / min;
                sb.append(n + "小时");
                sb.append(m + "分钟");
            } else {
                sb.append(n + "小时");
                sb.append(m + "分钟");
            }

        } else if ((atime - hour) < 0 && (atime - min) >= 0) {
            n = atime / min;
            sb.append(n + "分");

        } else {
            // Under a minute, including zero and negative input, prints the raw seconds.
            sb.append(atime + "秒");
        }
        return sb.toString();
    }

    /**
     * 新的-格式化时间
     *
     * @param time
     * @return
     */
    public static String newTimeConver(int time) {
        // Input is in minutes: hour is 60 and day is 1440, e.g. 1500 gives 1 day ago, 130 gives 2
        // hours ago and 45 gives 45 minutes ago.
        int atime = (int) time;
        String str = "";
        int hour = 60;
        int day = hour * 24;
        int n = 0;
        if ((atime - day) >= 0) {
            n = atime / day;
            str = n + "天前";
        } else if ((atime - hour) >= 0) {
            n = atime / hour;
            str = n + "小时前";
        } else {
            // Zero and negative minutes also fall here and print as-is with the minutes-ago
            // suffix.
            str = atime + "分前";
        }
        return str;
    }

    /**
     * 按[今天][昨天][前天]格式显示
     *
     * @param millis
     * @return
     */
    public static String getFormatDate(long millis) {
        // Stays null for zero or negative millis.
        String result = null;
        if (millis > 0) {
            // Elapsed seconds since the timestamp; labels count 24-hour spans back from now, not
            // calendar days.
            long between = (System.currentTimeMillis() - millis) / 1000;
            long day = between / (24 * 3600);
            // Strictly between 0 and 86400 seconds ago is labelled today; a future timestamp makes
            // between non-positive and falls to the full date.
            if (between > 0 && between < 24 * 3600) {
                result = "今天";
            } else if (between > 24 * 3600 && day == 1) {
                result = "昨天";
            } else if (between > 24 * 3600 && day == 2) {
                result = "前天";
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                result = format.format(new Date(millis));
            }
        }
        return result;
    }

    /**
     * 按[今天][明天][MM月dd日]格式显示
     *
     * @param millis
     * @return
     */
    public static String getFormatTime(long millis) {
        String result = null;

        // Holds the current time so its fields can seed both boundaries before being reused for
        // the input.
        Calendar calendar = Calendar.getInstance();

        // Despite its name this boundary is 23:59:59 of today; the millisecond field keeps the
        // current value.
        Calendar dailyStart = Calendar.getInstance();
        dailyStart.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        dailyStart.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        dailyStart.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        dailyStart.set(Calendar.HOUR_OF_DAY, 23);
        dailyStart.set(Calendar.MINUTE, 59);
        dailyStart.set(Calendar.SECOND, 59);

        Calendar dailyEnd = Calendar.getInstance();
        dailyEnd.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        dailyEnd.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        // Day plus one gives 23:59:59 of tomorrow; the lenient Calendar rolls day 32 into the next
        // month.
        dailyEnd.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        dailyEnd.set(Calendar.HOUR_OF_DAY, 23);
        dailyEnd.set(Calendar.MINUTE, 59);
        dailyEnd.set(Calendar.SECOND, 59);

        // Reused for the input only after both boundaries have copied its fields.
        calendar.setTime(new Date(millis));

        if (millis > 0) {
            SimpleDateFormat formatToday = null;
            // Any time before the end of today, including past days, is labelled today with HH:mm.
            if (calendar.before(dailyStart)) {    // 今天结束以前 显示为 今天
                formatToday = new SimpleDateFormat("今天" + " HH:mm");
            } else if (calendar.after(dailyStart) && calendar.before(dailyEnd)) { // 明天结束以前 显示为 明天
                formatToday = new SimpleDateFormat("明天 HH:mm");
            } else if (calendar.after(dailyEnd)) { // 之后显示为 MM月dd日
                formatToday = new SimpleDateFormat("MM月dd日 HH:mm");
            }
            result = formatToday.format(new Date(millis));
        }


        return result;
    }

    /***
     * 取得格式的日期
     *
     * @param date
     * @return
     */
    public static String getFormatDate(String date) {
        // Expects the full yyyy-MM-dd HH:mm:ss text; a parse failure leaves dte null and the
        // method returns null.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dte = null;
        try {
            dte = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long am = dte != null ? dte.getTime() : 0;
        String result = null;
        if (am > 0) {
            long between = (System.currentTimeMillis() - am) / 1000;
            // Within the last 24 hours gives the today label; older or future times get month and
            // day.
            if (between > 0 && between < 24 * 3600) {
                result = "今日";
            } else {
                // Reuses the same formatter with a new pattern instead of building a second one.
                sf.applyPattern("MM月dd日");
                result = sf.format(new Date(am));
            }
        }
        return result;
    }

    /***
     * 取得格式的日期
     *
     * @param millis
     * @return
     */
    public static long getFormatMillis(long millis) {
        // Truncates a timestamp to local midnight by formatting to yyyy-MM-dd and parsing back, in
        // the default time zone.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sf.format(new Date(millis));
        Date dte = null;
        try {
            dte = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Parsing text that this formatter just produced should succeed; a failure would yield 0.
        long am = dte != null ? dte.getTime() : 0;
        return am;
    }

    /***
     * 取得格式的日期
     *
     * @param date
     * @return
     */
    public static long getFormatMillis(String date) {
        // Returns 0 when the text does not match the full timestamp pattern.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dte = null;
        try {
            dte = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long am = dte != null ? dte.getTime() : 0;
        return am;
    }

    /***
     * 取得格式的日期
     *
     * @param date
     * @param pattern
     * @return
     */
    public static String getFormatDate(String date, String pattern) {
        // Input must match yyyy-MM-dd HH:mm:ss; the output pattern is the caller's, and an invalid
        // one throws IllegalArgumentException.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dte = null;
        try {
            dte = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            // Null signals unparseable input instead of an exception.
            return null;
        }
        sf.applyPattern(pattern);
        return sf.format(dte);
    }

    /***
     * 判断是否已过期
     *
     * @param date 时间
     * @return
     */
    public static boolean getDateExpireState(String date) {
        // Returns true while the parsed time is still later than now; unparseable text becomes 0
        // and so gives false.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long am = System.currentTimeMillis();
        Date dte = null;
        try {
            dte = sf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long dd = dte != null ? dte.getTime() : 0;
        return am < dd;
    }

    /***
     * 获取当前日期、星期
     * no yes
     */
    public static String getStringData(String s) {

        Calendar c = Calendar.getInstance();
        // Fixes the zone at GMT+8, so the fields follow that offset whatever the device zone is.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String mYear = String.valueOf(c.get(Calendar.YEAR));
        String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);
        String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        // Calendar numbers Sunday as 1, which maps to the Sunday character, through Saturday as 7.
        String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        // Exactly "no" returns the date with unpadded month and day, e.g. month 3 day 7; any other
        // value returns the weekday label, and null throws.
        if (s.equals("no")) {
            return mYear + "年" + mMonth + "月" + mDay + "日";
        } else {
            return "星期" + mWay;
        }
    }

    /**
     * 判断当前时间是否处于7:30-18:00之间
     */
    public static boolean isInerTime() {
        Calendar ca = Calendar.getInstance();
        // Minutes since midnight; 7:30 is 450 and 18:00 is 1080, both ends inclusive, so 18:00 is
        // true and 18:01 is false.
        int minute = ca.get(Calendar.HOUR_OF_DAY) * 60 + ca.get(Calendar.MINUTE);
        return minute >= 7 * 60 + 30 && minute <= 18 * 60;
    }

    /**
     * 是否在晚上超时（18:30-23:59）
     *
     * @return
     */
    public static boolean isOutTime() {
        Calendar ca = Calendar.getInstance();
        int minute = ca.get(Calendar.HOUR_OF_DAY) * 60 + ca.get(Calendar.MINUTE);
        // Covers 1110 (18:30) through 1439 (23:59) inclusive, the rest of the day.
        return minute >= 18 * 60 + 30 && minute <= 23 * 60 + 59;
    }

    /**
     * 本地文件是否存在
     *
     * @param fileSource
     * @return
     */
    public static boolean checkSourceFile(String fileSource) {
        boolean result = false;
        // Existing files and directories both count.
        File file = new File(fileSource);
        if (file.exists()) {
            result = true;
        }
        return result;
    }

    /**
     * 本地文件夹是否有内容
     *
     * @param fileSource
     * @return
     */
    public static boolean checkDirectoryFile(String fileSource) {
        boolean result = false;
        // Missing paths and plain files give false; only a directory with at least one entry gives
        // true.
        File file = new File(fileSource);
        if (file.isDirectory()) {
            String[] list = file.list();
            return list.length > 0;

        }
        return result;
    }

    public static Bitmap getBitmap(String filePath) {
        Bitmap bm = null;
        try {
            // decodeFile returns null for unreadable or non-image files; the catches also swallow
            // Errors such as OutOfMemoryError, again returning null.
            bm = BitmapFactory.decodeFile(filePath);
        } catch (Exception e) {
        } catch (Error e) {
        }
        return bm;
    }

    /**
     * Reads the whole asset into memory and decodes it with the platform default charset; any open
     * or read failure returns null.
     */
    public static String readAssets(Context context, String path) {
        String text = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(path);
            if (inputStream != null) {
                // Copies in 1 KB chunks until read signals end of stream with -1.
                byte[] buffer = new byte[1024];
                int length = 0;
                ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
                while ((length = inputStream.read(buffer)) != -1) {
                    byteArray.write(buffer, 0, length);
                }
                inputStream.close();
                byteArray.close();
                text = new String(byteArray.toByteArray());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing again in finally also releases the stream when reading fails partway.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return text;
    }

    /**
     * Assets转换成Bitmap
     *
     * @param name
     * @return
     */
    public static Bitmap getAssetsBitmap(Context context, String name) {
        // Returns null when the asset is missing or is not a decodable image.
        AssetManager assetManager = context.getResources().getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = assetManager.open(name);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 转换图片成二进制
     *
     * @param bm 所要转换的bitmap
     * @return 转换成功的Byte[]
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (bm != null) {
            // JPEG at quality 100 drops any alpha channel; a null bitmap yields an empty array,
            // not null.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        return baos.toByteArray();
    }

    /**
     * 迭代获取文件夹总大小
     *
     * @param f
     * @return
     */
    public static long getFileSize(File f) {
        // Recursively sums file lengths under a directory, not counting directory entries
        // themselves.
        long size = 0;
        try {
            if (f != null && f.exists()) {
                // For a plain file listFiles returns null, the loop throws, and the catch logs it
                // and returns 0.
                File flist[] = f.listFiles();
                for (int i = 0; i < flist.length; i++) {
                    if (flist[i].isDirectory()) {
                        // Each recursive call has its own catch, so a failing subdirectory
                        // contributes 0 while the sum continues.
                        size += getFileSize(flist[i]);
                    } else {
                        size += flist[i].length();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, null, e);
        }
        return size;
    }

    /**
     * 删除目录(文件夹)以及目录下的文件
     *
     * @param sPath 被删除目录的文件路径
     */
    public static void deleteSourceFile(String sPath) {
        // Deletes depth-first so a directory is emptied before its own delete; every delete result
        // is ignored and a missing path does nothing.
        File file = new File(sPath);
        if (file.isDirectory()) { // 判断是否是目录
            File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
            if (files != null) {
                for (File file1 : files) { // 遍历目录下所有的文件
                    deleteSourceFile(file1.toString()); // 把每个文件用这个方法进行迭代
                    // Repeats the delete already done by the recursive call; a second attempt
                    // simply returns false.
                    file1.delete(); // 删除文件
                }
            }
        } else {
            file.delete();
        }
        // Runs for both branches, so a plain file gets a second, harmless delete attempt.
        file.delete(); // 删除目录本身
    }

    /**
     * 重命名文件
     *
     * @param resFilePath
     * @param newFilePath
     * @return
     */
    public static boolean renameFile(String resFilePath, String newFilePath) {
        boolean isSuccess = true;
        File resFile = new File(resFilePath);
        File newFile = new File(newFilePath);
        // Reports the renameTo result; moving across file systems or onto an existing target
        // depends on the platform.
        if (!resFile.renameTo(newFile)) {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * 保存单行文本内容
     *
     * @param filename
     * @param content
     */
    public static boolean saveContentToSDCard(String filename, String content) {
        // Writes at the root of external storage, overwriting any existing file, with the default
        // charset.
        File envirDir = Environment.getExternalStorageDirectory();
        File file = new File(envirDir.getAbsolutePath(), filename);
        // true only when storage is mounted and the write succeeded.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            try {
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(content.getBytes());
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 判断网络是否可用
     *
     * @param mContext
     * @return
     */
    public static boolean isNetworkAvailable(Context mContext) {
        // A missing service or no active connected network gives false.
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前网络活动模式是否为2G/3G
     *
     * @param mContext
     * @return 如果当前网络模式为2G/3G，返回true， 否则返回false
     */
    public static boolean isMobileNetMode(Context mContext) {
        ConnectivityManager cm =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = cm.getActiveNetworkInfo();
        // True for any active network of mobile type, whatever its generation.
        return mNetworkInfo != null && mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 判断WIFI状态
     *
     * @param context Context
     * @return 当WIFI未打开且不在打开中时，返回true， 否则返回false
     */
    public static boolean isOpenWifi(Context context) {
        WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Returns true in the disabled, disabling or unknown states and false when Wi-Fi is on or
        // turning on.
        return !manager.isWifiEnabled() && manager.getWifiState() != WifiManager.WIFI_STATE_ENABLING;
    }

    /**
     * 判断GPS是否打开
     *
     * @param context Context
     * @return 当GPS打开时，返回true， 当GPS关闭时，返回false
     */
    public static boolean isOpenGps(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only the GPS provider; network-based location is not considered.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 获取版本号名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        String versionName;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Any lookup failure yields an empty string instead of null.
            versionName = "";
        }
        return versionName;
    }

    /**
     * 获取版本号版本码
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        // Remains 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 数值检测
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // The whole string must be digits, so "123" is true, "-1" and "1.5" are false, an empty
        // string is true and null throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the first non-loopback IPv4 address found across interfaces in enumeration order, or
     * null if there is none or a SocketException occurs.
     */
    public static String getLocalIpAddress() {
        String ip = null;
        try {
            //遍历网络接口
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                //得到网络接口
                NetworkInterface networkInterface = en.nextElement();
                //网络接口中遍历IP地址
                Enumeration<InetAddress> enAddress = networkInterface.getInetAddresses();
                while (enAddress.hasMoreElements()) {
                    InetAddress inetAddress = enAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        ip = inetAddress.getHostAddress().toString();
                        return ip;
                    }
                }

            }
        } catch (SocketException ex) {
        }
        return ip;
    }

    // 获取手机本机号码
    public static String getPhoneNum(Context context) {
        // Gives an empty string only when the service is missing; getLine1Number itself may return
        // null or empty.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        return manager.getLine1Number();
    }

    // 获取手机设备号
    public static String getDeviceId(Context context) {
        // Prefers the telephony device id and falls back to Settings.Secure ANDROID_ID when it is
        // null.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm.getDeviceId() != null) {
            return tm.getDeviceId();
        } else {
            return Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getMediaPathFromUri(Context context, Uri fileUri) {
        // Branches on the running SDK; below 19 the first two branches accept every URI, so the
        // scheme checks further down are reached only on SDK 19 and later with non-document URIs.
        int sdkVersion = Build.VERSION.SDK_INT;
        String path = null;
        if (sdkVersion < 11) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(fileUri, proj, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                path = cursor.getString(column_index);
                cursor.close();
            }
        } else if (Build.VERSION.SDK_INT < 19) {
            String[] proj = {MediaStore.Images.Media.DATA};
            // loadInBackground runs the query synchronously on the calling thread.
            CursorLoader loader = new CursorLoader(context, fileUri, proj, null, null, null);
            Cursor cursor = loader.loadInBackground();
            if (cursor != null) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                path = cursor.getString(column_index);
                cursor.close();
            }
        } else if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, fileUri)) { //KITKAT-API19
            String docId = DocumentsContract.getDocumentId(fileUri);
            // Expects a document id of the form type:number, e.g. "image:42" gives the row id
            // "42".
            String[] split = docId.split(":");
            String path_id = split[1]; //文件的真实path_id
            String[] proj = new String[]{MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";
            String[] selectionArgs = new String[]{
                    path_id
            };
            // Looks the id up in the external images table, so a document found nowhere in that
            // table leaves path null.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    proj, sel, selectionArgs, null);
            int column_index = cursor.getColumnIndex(proj[0]);
            if (cursor.moveToFirst()) {
                path = cursor.getString(column_index);
            }
            cursor.close();
        } else if ("content".equalsIgnoreCase(fileUri.getScheme())) {
            // Return the remote address
            path = "com.google.android.apps.photos.content".equals(fileUri.getAuthority()) ? fileUri
                    .getLastPathSegment() : getDataColumn(context, fileUri, null, null);
        } else if ("file".equalsIgnoreCase(fileUri.getScheme())) {
            path = fileUri.getPath();
        }
        return path;
    }

    /**
     * 获取数据库表中的_data列
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        // Returns the _data column of the first row, or null when the query yields no cursor or no
        // rows.
        Cursor cursor = null;
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = context.getContentResolver()
                    .query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the
                // column.
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            // The finally block closes the cursor even after the early return.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Pins a certificate by comparing the SHA-256 digest of its DER encoding with the expected
     * lowercase hex string; any failure gives false.
     */
    public static boolean isSSLCertOk(SslCertificate sslCert, String sslHash) {
        boolean result = false;
        // Invalid hex gives null, which Arrays.equals never matches against a digest, so the
        // result stays false.
        byte[] hash = hexToBytes(sslHash);

        Bundle bundle = SslCertificate.saveState(sslCert);
        if (bundle == null) {
            return false;
        }
        // saveState stores the encoded certificate under this key; without it there is nothing to
        // hash.
        byte[] bytes = bundle.getByteArray("x509-certificate");
        X509Certificate x509Certificate;
        if (bytes == null) {
            x509Certificate = null;
        } else {
            try {
                Certificate cert = CertificateFactory.getInstance("X.509").
                        generateCertificate(new ByteArrayInputStream(bytes));
                x509Certificate = (X509Certificate) cert;
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                byte[] digest = md.digest(x509Certificate.getEncoded());
                // A 32-byte digest must match, so the expected string needs 64 lowercase hex
                // digits.
                result = Arrays.equals(digest, hash);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Decodes lowercase hex pairs into bytes, returning null for null, blank or invalid input.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.trim().length() == 0)
            return null;
        // An odd length drops the last character, e.g. "abc" decodes only "ab".
        int len = hex.length() / 2;
        char[] chars = hex.toCharArray();
        // Only lowercase digits are accepted; uppercase letters or surrounding spaces make indexOf
        // return -1 and the method return null.
        String digits = "0123456789abcdef";
        byte[] bytes = new byte[len];
        int a, b;
        int i = 0;
        while (i < len) {
            a = digits.indexOf(chars[i * 2]);
            b = digits.indexOf(chars[i * 2 + 1]);
            if (a == -1 || b == -1) {
                return null;
            }
            // Joins high and low nibbles, e.g. "0a" gives 10 and "ff" gives 255, stored as byte
            // -1.
            bytes[i] = (byte) ((a << 4) | b);
            i++;
        }
        return bytes;
    }
}
