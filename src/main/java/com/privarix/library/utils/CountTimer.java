package com.privarix.library.utils;

import android.widget.TextView;

/**
 * Verification-code countdown on a button: while it runs the button shows
 * {@code prefix + seconds left + suffix}; at the end it shows {@code finishedText} (a string
 * resource, or the text of {@link WjbDownTimerUtils} when -1). The listener hears every tick in
 * seconds left, and 0 at the end.
 */
public class CountTimer extends WjbDownTimerUtils {

    private final TextView mTextView;
    private final int mFinishedText;
    private final String mPrefix;
    private final String mSuffix;
    private OnTimerListener mOnTimerListener;

    /**
     * @param seconds      length of the countdown in seconds
     * @param step         seconds between two ticks
     * @param finishedText string resource shown at the end, or -1
     */
    public CountTimer(TextView textView, int seconds, int step, int finishedText, String prefix, String suffix) {
        super(textView, seconds * 1000L, step * 1000L);
        this.mTextView = textView;
        this.mFinishedText = finishedText;
        this.mPrefix = prefix;
        this.mSuffix = suffix;
    }

    public void setOnTimerListener(OnTimerListener onTimerListener) {
        this.mOnTimerListener = onTimerListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        super.onTick(millisUntilFinished);
        // Rounded so that a tick arriving a few milliseconds early still shows the whole second.
        long seconds = Math.round(millisUntilFinished / 1000.0);
        mTextView.setText(mPrefix + seconds + mSuffix);
        if (mOnTimerListener != null) {
            mOnTimerListener.onTick(seconds);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (mFinishedText != -1) {
            mTextView.setText(mFinishedText);
        }
        if (mOnTimerListener != null) {
            mOnTimerListener.onTick(0);
        }
    }

    /**
     * Hears the seconds left on every tick; 0 means the countdown is over.
     */
    public interface OnTimerListener {
        void onTick(long seconds);
    }
}
