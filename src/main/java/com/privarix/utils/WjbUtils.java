/*
 * Static helpers used across the app: JSON request bodies, a WebView location prompt, checks on
 * account names, goods ids, card numbers and URLs, a blocking HTTP fetch into a JSONObject, view
 * margin, size and fade helpers, and posting tracking events on the default EventBus. The methods
 * keep no state and, apart from containsGoodsId using isGoodsIdChar, do not call one another. Each
 * works only on its arguments and on values from WjbConstants, ScreenUtil and WjbStringUtils.
 */
package com.privarix.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.webkit.GeolocationPermissions;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.entity.event.WjbBuryingPointEvent;
import com.privarix.library.utils.JsonUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.ui.dialog.AlertDialog;
import com.google.common.base.Splitter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class WjbUtils {

    /**
     * 返回RequestBody对象
     *
     * @param value 请求参数
     * return RequestBody
     */
    public static RequestBody makeRequestBody(Object value){
        // The value is serialized by JsonUtils.toJsonString and sent as a JSON body; the charset
        // in the media type makes OkHttp encode the string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJsonString(value));
    }

    /**
     * Asks the user before a web page gets the location; the answer is not kept.
     */
    public static void askLocation(Context context, final String origin, final GeolocationPermissions.Callback callback) {
        // setCancelAble(false) keeps the user from leaving the dialog without choosing, so the
        // page's callback is answered through one of the two buttons.
        AlertDialog.newInstance(context, 2)
                .setButtonPositiveText("允许")
                .setButtonNegativeText(context.getString(R.string.cancel))
                .setContentText(origin + " 请求获取您的位置", Gravity.CENTER, 0)
                .setCancelAble(false)
                .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                    @Override
                    public void onPositiveButton(AlertDialog alertDialog) {
                        // The arguments are origin, allow = true and retain = false, so WebView
                        // grants only this request and asks again on the next one.
                        callback.invoke(origin, true, false);
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onNegativeButton(AlertDialog alertDialog) {
                        // A denial is not retained either, so a refused origin is prompted again
                        // on its next request.
                        callback.invoke(origin, false, false);
                        alertDialog.dismiss();
                    }
                }).show();
    }

    /**
     * Name shown for a user without a nickname: 手机用户 and characters 7 to 10 of the account,
     * or 手机用户 alone when the account is shorter or missing.
     */
    public static String phoneUserName(String account) {
        // Example: account 12345678901 gives 手机用户8901. Any account of 11 or more characters uses
        // indices 7 to 10, so a 12-character account drops its last character.
        return "手机用户" + (account != null && account.length() >= 11 ? account.substring(7, 11) : "");
    }

    /**
     * True when goodsId stands whole in the goodsIds list, not only inside a longer id.
     */
    public static boolean containsGoodsId(String goodsIds, String goodsId) {
        // Every occurrence is scanned, not only the first, because an early hit may sit inside a
        // longer id while a later one stands alone.
        int from = 0;
        int index;
        while ((index = goodsIds.indexOf(goodsId, from)) >= 0) {
            int end = index + goodsId.length();
            // A hit counts only when the characters on both sides are not id characters. Example:
            // in "12,123" the id "12" at index 0 is followed by ',' and gives true. In "123,45"
            // the id "23" at index 1 follows '1' and fails, and no later hit exists, so the result
            // is false.
            boolean startOk = index == 0 || !isGoodsIdChar(goodsIds.charAt(index - 1));
            boolean endOk = end == goodsIds.length() || !isGoodsIdChar(goodsIds.charAt(end));
            if (startOk && endOk) {
                return true;
            }
            // Advancing by one rather than past the hit lets overlapping occurrences be tried.
            from = index + 1;
        }
        return false;
    }

    /**
     * Letters, digits, '-' and '_' belong to an id; any other character, such as a comma or space,
     * acts as a boundary.
     */
    private static boolean isGoodsIdChar(char c) {
        return Character.isLetterOrDigit(c) || c == '-' || c == '_';
    }

    /**
     * 验证银行卡号是否正确
     * @param cardId 银行卡号
     * @return true|false 是否匹配成功
     */
    public static boolean isBankNumber(String cardId) {
        // This is a Luhn check. Digits are copied in reverse into cardInt starting at index 1, so
        // odd indices hold the check digit and every second digit after it, and even indices hold
        // the digits to double. Each char has 48 subtracted without being checked as a digit.
        char[] ch = cardId.toCharArray();
        int[] cardInt = new int[ch.length + 1];
        for (int i = ch.length -1, j = 1; i >= 0; i--, j++) {
            cardInt[j] = ch[i] - 48;
        }
        int luhmSum = 0;
        int tempSum = 0;
        for (int i = 1; i < cardInt.length; i++) {
            // Doubled values of 10 or more are reduced by 9, which equals summing their digits.
            // Trace for 79927398713: the undoubled digits give 3+7+9+7+9+7 = 42, and the doubled
            // ones (1,8,3,2,9) give 2+7+6+4+9 = 28. The total is 70, so the result is true.
            if (i % 2 == 0) {
                int temp = cardInt[i] * 2;
                if (temp >= 10) {
                    temp = temp - 9;
                }
                luhmSum += temp;
            } else {
                tempSum += cardInt[i];
            }
        }
        luhmSum += tempSum;
        // An empty string leaves both sums at 0 and so returns true.
        return luhmSum % 10 == 0;
    }

    /**
     * 公用的获取数据的方法
     * @param url
     * @return
     */
    public static JSONObject commonHttpRequest(String url){
        // The result starts as an empty object, so any failure in the URL, connection, reading or
        // parsing returns an empty JSONObject instead of throwing. Callers cannot tell a failure
        // from an empty reply.
        JSONObject jo = new JSONObject();
        try {
            //得到HttpURLConnection连接对象
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

            //得到InputStream
            InputStream instream = connection.getInputStream();

            //将InputStream转换成String
            BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
            StringBuffer buffer = new StringBuffer();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without their line breaks, which the JSON parser does not need.
                buffer.append(line);
            }

            String json = buffer.toString();
            jo = new JSONObject(json);

        }catch (Exception e){
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * 将字符串中的半角字符转为全角
     * @param input
     * @return
     */
    public static String ToDBC(String input) {
        // Example: 'A' (65) becomes 65 + 65248 = 65313. The space is handled first because the
        // same offset would not give 12288.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) { //半角空格
                c[i] = (char) 12288; //全角空格
                continue;
            }
            // Every char below 127 is shifted, including control characters; chars of 127 and
            // above, such as text already full-width, stay unchanged.
            if (c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }


    /**
     * 补齐空格
     *
     * @param inputString 待检测字符串
     * @param baseString  基准字符串
     * @return 补齐空格后的字符串
     */
    public static String complementSpace(String inputString, String baseString) {
        String spaceString = "";
        // Three spaces are used per character of baseString, plus the single space added below.
        // Base "ab" gives 6 + 1 = 7 spaces before inputString. substring throws
        // StringIndexOutOfBoundsException when three times the base length exceeds the literal's
        // length.
        int spaceNum = baseString.length() * 3;
        spaceString = "                                                                                                                                ".substring(0, spaceNum);
        inputString = spaceString + " " + inputString;
        return inputString;

    }


    /**
     * 设置设置View的margin
     *
     * @param v
     * @param l
     * @param r
     * @param t
     * @param b
     * @return
     */
    public static View setViewMargin(View v, int l, int r, int t, int b) {

        // A null view is returned as null, so callers can chain without a separate check.
        if (v == null) {
            return null;
        } else {
            ViewGroup.LayoutParams p = v.getLayoutParams();

            // Existing margin params are reused so their other fields survive; otherwise a new
            // MarginLayoutParams copies only width and height from p.
            if (p instanceof ViewGroup.MarginLayoutParams) {
                p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            } else {
                p = new ViewGroup.MarginLayoutParams(p);
            }

            ((ViewGroup.MarginLayoutParams) p).setMargins(l, t, r, b);
            // Setting the params again makes the view request a layout with the new margins.
            v.setLayoutParams(p);
            return v;
        }
    }


    public static void setViewLayoutParam(final View view, int gap) {
        // The cast requires LinearLayout.LayoutParams, meaning the parent must be a LinearLayout,
        // or a ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        //先减去间距，再除以2
        params.width = params.height = (ScreenUtil.getScreenWidth() - gap) / 2;
        view.setLayoutParams(params);
    }

    /**
     * 设置view成正方形
     *
     * @param view
     */
    public static void setViewLayoutParam(final View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Width and height are both set to the full screen width from ScreenUtil, with the same
        // LinearLayout cast requirement as above.
        params.width = params.height = ScreenUtil.getScreenWidth();
        view.setLayoutParams(params);

    }

    /**
     * 将View渐隐
     *
     * @param hideView 要控制的View
     * @param duration 动画显示的时长
     * @param animationFront 上一个上动画 不为空则取消
     * @param showView 需要显示的View
     */
    public static void setHideAnimation(final View hideView, int duration, AlphaAnimation animationFront, final View showView) {
        // A null view or a negative duration returns without touching either view; a duration of 0
        // still runs and ends at once.
        if (hideView == null || duration < 0) {
            return;
        }

        if (animationFront != null) {
            animationFront.cancel();
        }

        //进行透明度的动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        //设置时间
        alphaAnimation.setDuration(duration);
        //当动画结束后，保持结束时的状态
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only when the fade ends, so hideView keeps its space while
                // fading and showView appears only after hideView is gone.
                hideView.setVisibility(View.GONE);

                if (WjbStringUtils.isNotNull(showView)) {
                    showView.setVisibility(View.VISIBLE);
                }
                // Clearing the animation drops the alpha of 0 kept by setFillAfter, which would
                // otherwise leave the view invisible if it is later set VISIBLE.
                hideView.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //开始进行动画
        hideView.startAnimation(alphaAnimation);
    }

    /**
     * 将View渐显
     *
     * @param showView 需要控制的View
     * @param duration 动画显示的时长
     * @param animationFront 上一个上动画 不为空则取消
     * @param hideView 需要隐藏的View
     */
    public static void setShowAnimation(final View showView, int duration, AlphaAnimation animationFront, final View hideView) {
        // This is the same guard as setHideAnimation: a null view or a negative duration does
        // nothing.
        if (showView == null || duration < 0) {
            return;
        }

        if (animationFront != null) {
            animationFront.cancel();
        }
        //进行透明度的动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(duration);
        //当动画结束后，保持结束时的状态
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtil.e("onAnimationStart");
                // Here hideView disappears as the fade-in starts, whereas setHideAnimation waits
                // for the fade to end before swapping.
                if (WjbStringUtils.isNotNull(hideView)) {
                    hideView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation ended at full opacity, so clearing the filled state leaves the
                // view looking unchanged.
                showView.clearAnimation();
                LogUtil.e("onAnimationEnd");

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The view has to be VISIBLE before startAnimation, or the fade would run on a view that
        // is not drawn.
        showView.setVisibility(View.VISIBLE);
        //开始进行动画
        showView.startAnimation(alphaAnimation);
    }

    /**
     * 获取指定字符串的宽度
     * @param text 需要计算的文字
     * @param textview textview
     * return 宽度
     */
    public static int getRealTextWidth(String text, TextView textview) {
        // getTextBounds measures the tight pixel bounds of the glyphs with this TextView's paint,
        // so size and typeface match the view. This can be narrower than the advance width from
        // measureText, for example when the text has leading or trailing spaces.
        Rect bounds = new Rect();
        TextPaint paint;
        paint = textview.getPaint();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * 发送通用的事件埋点
     * @param action 事件类型
     * @param id id
     */
    public static void buryingPointEvent(String action, String id){
        WjbBuryingPointEvent event = new WjbBuryingPointEvent();
        event.setType(action);
        event.setId(id);
        // Only subscribers taking WjbBuryingPointEvent under the tag EVENT_BURYING_POINT receive
        // the event.
        EventBus.getDefault().post(event, "EVENT_BURYING_POINT");
    }

    /**
     * 从URL中获取指定参数
     * 样例：stringUrl = "http://www.example:8081/base/page.html?id=392"
     * getParam(stringUrl, "id");
     * @param stringUrl URL
     * @param paramName 参数名称
     * @return 指定参数的参数值
     */
    public static String getParam(String stringUrl, String paramName) {
        // Without a '?', indexOf gives -1 and the whole string is parsed as the query. Example:
        // "...page.html?id=392&x=1" leaves "id=392&x=1" and returns "392"; a name that is absent
        // gets null from the map.
        String url = stringUrl.substring(stringUrl.indexOf("?") + 1);
        try {
            return Splitter.on("&").withKeyValueSeparator("=").split(url).get(paramName);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Removes duplicates by equals and hashCode, keeping each first occurrence in the original
     * order; the HashMap only serves as the seen set. A list that WjbStringUtils.isEmpty reports
     * empty is returned as the same instance, while any other input gets a new list.
     */
    public static <T> List<T> unique(List<T> list) {
        if (WjbStringUtils.isEmpty(list)) {
            return list;
        }
        Map<T, T> map = new HashMap<>();
        List<T> dest = new ArrayList<>();
        for (T t : list) {
            if (!map.containsKey(t)) {
                map.put(t, t);
                dest.add(t);
            }
        }
        return dest;
    }

    /**
     * 获取最后那个主网站地址的位置
     */
    public static int getLastMasterUrlIndex(List<String> list) {
        // The result is 1 plus the count of trailing entries, walking back from the end, up to the
        // first entry that starts with MASTER_WEB_URL and is not in RETURN_LIST. Example: [master
        // page, other, other] gives 3. An empty list gives 1, and a list with no such entry gives
        // size + 1.
        int position = 1;
        int size = list.size();
        for (int i = size - 1; i >= 0; i--) {
            String url = list.get(i);
            if (!url.startsWith(WjbConstants.MASTER_WEB_URL) || WjbConstants.RETURN_LIST.contains(url)) {
                position++;
            } else {
                break;
            }
        }
        return position;
    }

    public static boolean isIcbc(String url) {
        // indexOf > 0 requires ICBC_URL to appear after the first character, so a url that starts
        // with it returns false, unlike the prefix tests in isAbc and isUnion.
        return WjbStringUtils.isNotEmpty(url) && url.indexOf(WjbConstants.ICBC_URL) > 0;
    }

    public static boolean isAbc(String url) {
        return WjbStringUtils.isNotEmpty(url) && url.startsWith(WjbConstants.ABC_URL);
    }

    public static boolean isUnion(String url) {
        return WjbStringUtils.isNotEmpty(url) && url.startsWith(WjbConstants.UNION_OPEN_URL);
    }
}
