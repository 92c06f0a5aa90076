package com.privarix.library.widget.wjb_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Notice text that scrolls leftwards once started (home page notice bar). The scrolling itself is
 * done by MarqueeTextView; this class holds it still until startScroll() and sets the speed from
 * the screen width.
 */
public class AutoScrollTextView extends MarqueeTextView {

    /**
     * Pixels per frame once scrolling, from init(): 6 on a 1080 px wide screen.
     */
    private int mSpeed = 6;

    public AutoScrollTextView(Context context) {
        super(context);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the scroll speed from the screen width and stops the text until startScroll().
     */
    public void init(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        mSpeed = Math.max(1, metrics.widthPixels / 180);
        setDirection(1);
        setScrollSpeed(0);
    }

    /**
     * Starts (or restarts after init) the leftward scrolling.
     */
    public void startScroll() {
        setScrollSpeed(mSpeed);
        invalidate();
    }
}
