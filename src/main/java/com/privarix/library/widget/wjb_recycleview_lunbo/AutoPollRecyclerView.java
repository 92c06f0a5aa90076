package com.privarix.library.widget.wjb_recycleview_lunbo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that scrolls itself slowly and without end (the adapter gives a very large item
 * count). start() begins the scrolling when setCanRun(true) was set; stop() ends it. A touch
 * pauses it until the finger is lifted.
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long DELAY_MILLIS = 16;
    private static final int STEP_PX = 2;

    private boolean mCanRun;
    private boolean mRunning;

    private final Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            if (mRunning && mCanRun) {
                scrollBy(STEP_PX, STEP_PX);
                postDelayed(this, DELAY_MILLIS);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanRun(boolean canRun) {
        mCanRun = canRun;
    }

    public void start() {
        stop();
        if (mCanRun) {
            mRunning = true;
            postDelayed(mPollTask, DELAY_MILLIS);
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mRunning) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (mCanRun) {
                    start();
                }
                break;
        }
        return super.onTouchEvent(e);
    }
}
