package com.privarix.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots under a paged menu: one dot per page, the current page's dot highlighted.
 */
public class IndicatorView extends View {

    private int mIndicatorCount;
    private int mCurrentIndicator;
    private final float mRadius;
    private final float mSpacing;
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 6 * density;
        mNormalPaint.setColor(Color.parseColor("#D8D8D8"));
        mSelectedPaint.setColor(Color.parseColor("#FF4D6A"));
    }

    public void setIndicatorCount(int indicatorCount) {
        mIndicatorCount = indicatorCount;
        if (mCurrentIndicator >= indicatorCount) {
            mCurrentIndicator = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentIndicator(int currentIndicator) {
        mCurrentIndicator = currentIndicator;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mIndicatorCount * 2 * mRadius + Math.max(0, mIndicatorCount - 1) * mSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowWidth = mIndicatorCount * 2 * mRadius + Math.max(0, mIndicatorCount - 1) * mSpacing;
        float x = (getWidth() - rowWidth) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mIndicatorCount; i++) {
            canvas.drawCircle(x, y, mRadius, i == mCurrentIndicator ? mSelectedPaint : mNormalPaint);
            x += 2 * mRadius + mSpacing;
        }
    }
}
