package com.privarix.library.widget.wjb_rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose background and children are clipped to rounded corners (or a circle),
 * with an optional border; the rc_* attributes as for RCImageView.
 */
public class RCRelativeLayout extends RelativeLayout {

    private final RCHelper mHelper;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RCHelper(context, attrs);
        // A layout without background would skip draw(); the clip below needs it.
        setWillNotDraw(false);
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
