package com.privarix.library.widget.wjb_rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView clipped to rounded corners or to a circle, background included, with an optional
 * border. Set in XML with the rc_* attributes, or with setRoundAsCircle / setStrokeWidth.
 */
public class RCImageView extends AppCompatImageView {

    private final RCHelper mHelper;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RCHelper(context, attrs);
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        mHelper.roundAsCircle = roundAsCircle;
        invalidate();
    }

    /**
     * Border width in pixels; 0 removes the border.
     */
    public void setStrokeWidth(int strokeWidth) {
        mHelper.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.clipPath(mHelper.clipPath(getWidth(), getHeight()));
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
        mHelper.drawStroke(canvas, getWidth(), getHeight());
    }
}
