package com.privarix.library.widget.wjb_scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll offset and whether it is at its top or bottom; used as the
 * two pages of PullUpToLoadMore.
 */
public class MyScrollView extends ScrollView {

    private ScrollListener mScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener == null) {
            return;
        }
        mScrollListener.onScroll(t);
        if (t == 0) {
            mScrollListener.onScrollToTop();
        }
        reportBottom();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Content shorter than the view is at its bottom without any scrolling.
        if (mScrollListener != null) {
            reportBottom();
        }
    }

    private void reportBottom() {
        View child = getChildAt(0);
        if (child == null || getScrollY() + getHeight() >= child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom()) {
            mScrollListener.onScrollToBottom();
        } else {
            mScrollListener.notBottom();
        }
    }

    /**
     * Scroll events of a MyScrollView; onScroll gets the vertical offset in pixels.
     */
    public interface ScrollListener {
        void onScrollToBottom();

        void onScroll(int scrollY);

        void onScrollToTop();

        void notBottom();
    }
}
