/*
 * Runs a countdown for resending a verification code on a TextView. While the timer runs, the view
 * cannot be clicked and shows the remaining seconds in grey. When the timer ends, the view gets
 * back its label, its colour and its clickability. Callers pass the total time and the tick
 * interval in milliseconds, then call start().
 */
package com.privarix.library.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class WjbDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public WjbDownTimerUtils(TextView textView, long invertime, long countDownInterval) {
        super(invertime, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long invertime) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59999 ms remaining is shown as 59.
        mTextView.setText(invertime / 1000 + "秒后可重新发送");
        mTextView.setTextColor(Color.parseColor("#cccccc"));
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#cccccc"));
        // The span covers the first two characters, which are the seconds when they have two
        // digits, and uses the same colour as the whole text.
        spannableString.setSpan(foregroundColorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        /**
         * 第一个参数为文字样式
         * 第二个参数为开始处理的位置
         * 第三个参数为结束处理的位置
         * 第四个：实现对其开始和结尾的插入点的行为
         */
        mTextView.setText(spannableString);
    }


    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setTextColor(Color.parseColor("#A71E32"));
    }
}
