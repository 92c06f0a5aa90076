package com.privarix.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written at the end of the filled part (download
 * progress of the update dialog). The range is 0..100.
 */
public class NumberProgressBar extends View {

    private static final int MAX = 100;

    private int mProgress = 0;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextOffset;
    private OnProgressBarListener mOnProgressBarListener;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        int reachedColor = Color.parseColor("#F45664");
        mReachedPaint.setColor(reachedColor);
        mReachedPaint.setStrokeWidth(2 * density);
        mUnreachedPaint.setColor(Color.parseColor("#CCCCCC"));
        mUnreachedPaint.setStrokeWidth(1.5f * density);
        mTextPaint.setColor(reachedColor);
        mTextPaint.setTextSize(10 * scaledDensity);
        mTextOffset = 3 * density;
    }

    /**
     * Sets the progress (clamped to 0..100), redraws and tells the listener.
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
        if (mOnProgressBarListener != null) {
            mOnProgressBarListener.onProgressChange(mProgress, MAX);
        }
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
        mOnProgressBarListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textHeight = (int) (mTextPaint.descent() - mTextPaint.ascent());
        int height = Math.max(textHeight, (int) mReachedPaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The text sits at the end of the filled part, kept inside the bar.
        float textStart = left + (right - left) * mProgress / MAX;
        textStart = Math.min(textStart, right - textWidth);
        if (textStart - mTextOffset > left) {
            canvas.drawLine(left, centerY, textStart - mTextOffset, centerY, mReachedPaint);
        }
        float baseline = centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(text, textStart, baseline, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        if (unreachedStart < right) {
            canvas.drawLine(unreachedStart, centerY, right, centerY, mUnreachedPaint);
        }
    }

    /**
     * Told of every progress change.
     */
    public interface OnProgressBarListener {
        void onProgressChange(int current, int max);
    }
}
