package com.privarix.library.widget.wjb_scroll;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically (goods detail: the goods on top, the detail images below). Its two
 * children must be MyScrollViews, each the size of this view. Pulling up when the top page is at
 * its bottom brings in the lower page; pulling down when the lower page is at its top goes back.
 * TouchEventListener is told which page has arrived.
 */
public class PullUpToLoadMore extends ViewGroup {

    private MyScrollView mTopScrollView;
    private MyScrollView mBottomScrollView;
    private boolean mTopScrollViewIsBottom = false;
    private boolean mBottomScrollViewIsInTop = true;
    /**
     * 0 while the top page is shown, 1 for the lower page.
     */
    private int mCurrentPage = 0;
    private int mLastY;
    private final int mTouchSlop;
    /**
     * A pull longer than this (60 dp) changes the page when the finger is lifted.
     */
    private final int mPageChangeDistance;
    private ValueAnimator mScrollAnimator;
    private TouchEventListener mTouchEventListener;

    public PullUpToLoadMore(Context context) {
        this(context, null);
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPageChangeDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTopScrollView = (MyScrollView) getChildAt(0);
        mBottomScrollView = (MyScrollView) getChildAt(1);
    }

    public void setTopScrollListener(MyScrollView.ScrollListener listener) {
        mTopScrollView.setScrollListener(listener);
    }

    public void setBottomScrollListener(MyScrollView.ScrollListener listener) {
        mBottomScrollView.setScrollListener(listener);
    }

    public void setTopScrollViewIsBottom(boolean topScrollViewIsBottom) {
        mTopScrollViewIsBottom = topScrollViewIsBottom;
    }

    public void setBottomScrollVIewIsInTop(boolean bottomScrollViewIsInTop) {
        mBottomScrollViewIsInTop = bottomScrollViewIsInTop;
    }

    public void setmTouchEventListener(TouchEventListener touchEventListener) {
        mTouchEventListener = touchEventListener;
    }

    /**
     * Scrolls both pages to their top and shows the top page, animated when smooth is true.
     */
    public void scrollToTop(boolean smooth) {
        mTopScrollView.scrollTo(0, 0);
        mBottomScrollView.scrollTo(0, 0);
        mBottomScrollViewIsInTop = true;
        goToPage(0, smooth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // Keeps the current page in view after a size change.
        if (changed && (mScrollAnimator == null || !mScrollAnimator.isRunning())) {
            scrollTo(0, mCurrentPage * getPageHeight());
        }
    }

    private int getPageHeight() {
        return mTopScrollView.getMeasuredHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = y - mLastY;
                if ((mCurrentPage == 0 && mTopScrollViewIsBottom && dy < -mTouchSlop)
                        || (mCurrentPage == 1 && mBottomScrollViewIsInTop && dy > mTouchSlop)) {
                    mLastY = y;
                    if (mScrollAnimator != null) {
                        mScrollAnimator.cancel();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int target = getScrollY() - (y - mLastY);
                mLastY = y;
                scrollTo(0, Math.max(0, Math.min(getPageHeight(), target)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = Math.abs(getScrollY() - mCurrentPage * getPageHeight());
                int page = pulled > mPageChangeDistance ? 1 - mCurrentPage : mCurrentPage;
                goToPage(page, true);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves to the page and tells the listener when the page changes.
     */
    private void goToPage(int page, boolean smooth) {
        int targetY = page * getPageHeight();
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        if (smooth) {
            mScrollAnimator = ValueAnimator.ofInt(getScrollY(), targetY);
            mScrollAnimator.setDuration(300);
            mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrollTo(0, (Integer) animation.getAnimatedValue());
                }
            });
            mScrollAnimator.start();
        } else {
            scrollTo(0, targetY);
        }
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mTouchEventListener != null) {
                if (page == 0) {
                    mTouchEventListener.scrollToFirst();
                } else {
                    mTouchEventListener.scrollToSecond();
                }
            }
        }
    }

    /**
     * Told when the top page (scrollToFirst) or the lower page (scrollToSecond) has come in.
     */
    public interface TouchEventListener {
        void scrollToFirst();

        void scrollToSecond();
    }
}
