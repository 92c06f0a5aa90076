package com.privarix.library.widget.wjb_onclicklistener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that lets through one click per second: a click that comes less than
 * MIN_CLICK_INTERVAL (1000 ms) after the last click let through by this listener is ignored, so
 * a double tap does not open a screen or send a request twice. Subclasses implement onFastClick.
 */
public abstract class OnClickFastListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;

    /**
     * Time of the last click let through; the start value lets the first click through.
     */
    private long mLastClickTime = -MIN_CLICK_INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - mLastClickTime >= MIN_CLICK_INTERVAL) {
            mLastClickTime = now;
            onFastClick(v);
        }
    }

    public abstract void onFastClick(View v);
}
