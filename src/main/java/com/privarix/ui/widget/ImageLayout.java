package com.privarix.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * FrameLayout over the group-buy progress image that shows a text label at a point given as a
 * fraction of a size (e.g. "2 more needed" above the current step). Views from the layout stay.
 */
public class ImageLayout extends FrameLayout {

    private TextView mPointView;

    public ImageLayout(Context context) {
        super(context);
    }

    public ImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Places the label at (x * width, y * height) px from the top left; a new call moves the
     * label and replaces its text.
     */
    public void addPoints(float x, float y, int width, int height, String text) {
        if (mPointView == null) {
            mPointView = new TextView(getContext());
            mPointView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mPointView.setTextColor(Color.parseColor("#FF4D6A"));
            addView(mPointView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = (int) (x * width);
        params.topMargin = (int) (y * height);
        mPointView.setLayoutParams(params);
        mPointView.setText(text);
    }
}
