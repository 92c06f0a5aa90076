package com.privarix.library.widget.wjb_lrecycleview.recyclerview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnNetWorkErrorListener;

/**
 * RecyclerView with a load-more footer. Give it a LuRecyclerViewAdapter: the footer is added as
 * the adapter's last row. When the list is scrolled to its end the footer shows "loading" and
 * the OnLoadMoreListener is called; the page calls refreshComplete / setNoMore when the data
 * arrives. An OnNetWorkErrorListener puts the footer in its error state, and tapping it calls
 * reload(). LScrollListener reports the scroll direction and the scrolled distance.
 */
public class LuRecyclerView extends RecyclerView {

    /** Footer states. */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_MORE = 2;
    private static final int STATE_NETWORK_ERROR = 3;

    private boolean mLoadMoreEnabled = true;
    private boolean mManualLoadMore = false;
    private boolean mLoadingData = false;
    private boolean mNoMore = false;
    private boolean mRefreshing = false;
    private boolean mShowFooter = true;
    /** null: no scroll yet; true: last scroll went towards the end of the list. */
    private Boolean mScrollingUp;

    private OnLoadMoreListener mOnLoadMoreListener;
    private OnNetWorkErrorListener mOnNetWorkErrorListener;
    private LScrollListener mLScrollListener;
    private LuRecyclerViewAdapter mWrapAdapter;

    private final FrameLayout mFooterView;
    private final LinearLayout mFooterContent;
    private final ProgressBar mFooterProgress;
    private final TextView mFooterText;
    private int mFooterState = STATE_NORMAL;
    private String mLoadingHint = "";
    private String mNoMoreHint = "";
    private String mNetWorkErrorHint = "";

    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        int progressSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                getResources().getDisplayMetrics());

        mFooterProgress = new ProgressBar(context);
        mFooterProgress.setIndeterminate(true);
        mFooterText = new TextView(context);
        mFooterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mFooterText.setPadding(padding / 2, 0, 0, 0);

        mFooterContent = new LinearLayout(context);
        mFooterContent.setOrientation(LinearLayout.HORIZONTAL);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterContent.setPadding(0, padding, 0, padding);
        mFooterContent.addView(mFooterProgress, new LinearLayout.LayoutParams(progressSize, progressSize));
        mFooterContent.addView(mFooterText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // The footer row itself stays in the list; only its content is hidden, so an empty
        // footer takes no height.
        mFooterView = new FrameLayout(context);
        mFooterView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        mFooterView.addView(mFooterContent, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFooterClick();
            }
        });
        updateFooter();
    }

    /**
     * Scroll callbacks: onScrollUp when the list starts moving towards its end, onScrollDown when
     * it starts moving back towards the top, onScrolled with the distance from the top.
     */
    public interface LScrollListener {

        void onScrollUp();

        void onScrollDown();

        void onScrolled(int distanceX, int distanceY);

        void onScrollStateChanged(int state);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.setFooterView(null);
        }
        mWrapAdapter = adapter instanceof LuRecyclerViewAdapter ? (LuRecyclerViewAdapter) adapter : null;
        if (mWrapAdapter != null && mLoadMoreEnabled) {
            mWrapAdapter.setFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (mWrapAdapter != null) {
            mWrapAdapter.setFullSpanLookup(layout);
        }
    }

    public void setLScrollListener(LScrollListener listener) {
        mLScrollListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * Sets the retry callback and shows the network-error footer; tapping it shows "loading" and
     * calls reload(). The next refreshComplete / setNoMore replaces the error footer.
     */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mOnNetWorkErrorListener = listener;
        mLoadingData = false;
        mFooterState = STATE_NETWORK_ERROR;
        updateFooter();
    }

    /** false removes the footer row and stops load-more. */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (mWrapAdapter != null) {
            mWrapAdapter.setFooterView(enabled ? mFooterView : null);
        }
    }

    /** true: the next page is loaded only by tapping the footer, not by scrolling to the end. */
    public void setManualLoadMore(boolean manualLoadMore) {
        mManualLoadMore = manualLoadMore;
        updateFooter();
    }

    /** While refreshing (pull-down), reaching the end does not load more. */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
    }

    /** true shows the "no more" footer and stops load-more; false lets load-more run again. */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        mFooterState = noMore ? STATE_NO_MORE : STATE_NORMAL;
        updateFooter();
    }

    /** As setNoMore(noMore); showFooter false hides the footer until controlFooterView(true). */
    public void setNoMore(boolean noMore, boolean showFooter) {
        mShowFooter = showFooter;
        setNoMore(noMore);
    }

    /** Shows or hides the footer content (the row stays, with no height when hidden). */
    public void controlFooterView(boolean show) {
        mShowFooter = show;
        updateFooter();
    }

    /** Ends a load: the footer goes back to normal; "no more" is not changed. */
    public void refreshComplete(int pageSize) {
        mRefreshing = false;
        mLoadingData = false;
        mFooterState = mNoMore ? STATE_NO_MORE : STATE_NORMAL;
        updateFooter();
    }

    /**
     * Ends a load. loadedCount is the number of rows now in the list; once it reaches total the
     * footer shows "no more" and load-more stops, otherwise load-more is possible again.
     */
    public void refreshComplete(int loadedCount, int total) {
        mRefreshing = false;
        setNoMore(loadedCount >= total);
    }

    /** Colour resources of the progress indicator, the hint text and the footer background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        Context context = getContext();
        mFooterProgress.getIndeterminateDrawable().mutate()
                .setColorFilter(ContextCompat.getColor(context, indicatorColor), PorterDuff.Mode.SRC_IN);
        mFooterText.setTextColor(ContextCompat.getColor(context, hintColor));
        mFooterView.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
    }

    /** Footer texts while loading, when there is no more data, and on a network error. */
    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        mLoadingHint = loading;
        mNoMoreHint = noMore;
        mNetWorkErrorHint = noNetWork;
        updateFooter();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mLScrollListener != null) {
            mLScrollListener.onScrolled(computeHorizontalScrollOffset(), computeVerticalScrollOffset());
            int delta = dy != 0 ? dy : dx;
            if (delta > 0 && !Boolean.TRUE.equals(mScrollingUp)) {
                mScrollingUp = true;
                mLScrollListener.onScrollUp();
            } else if (delta < 0 && !Boolean.FALSE.equals(mScrollingUp)) {
                mScrollingUp = false;
                mLScrollListener.onScrollDown();
            }
        }
        if (dy > 0 || dx > 0) {
            loadMoreIfAtEnd();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (mLScrollListener != null) {
            mLScrollListener.onScrollStateChanged(state);
        }
        if (state == SCROLL_STATE_IDLE) {
            loadMoreIfAtEnd();
        }
    }

    /**
     * Loads the next page when the last row above the footer is visible, unless load-more is off or manual, a
     * load is running, there is no more data, the list is refreshing or the footer shows an error.
     */
    private void loadMoreIfAtEnd() {
        if (mWrapAdapter == null || !mLoadMoreEnabled || mManualLoadMore || mLoadingData || mNoMore
                || mRefreshing || mFooterState == STATE_NETWORK_ERROR || mOnLoadMoreListener == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            lastVisible = getChildAdapterPosition(layoutManager.getChildAt(layoutManager.getChildCount() - 1));
        }
        // The idle footer has no height, so the end is reached when the last row before it shows.
        if (lastVisible >= layoutManager.getItemCount() - 2) {
            loadMore();
        }
    }

    private void loadMore() {
        mLoadingData = true;
        mFooterState = STATE_LOADING;
        updateFooter();
        mOnLoadMoreListener.onLoadMore();
    }

    private void onFooterClick() {
        if (mFooterState == STATE_NETWORK_ERROR && mOnNetWorkErrorListener != null) {
            mLoadingData = true;
            mFooterState = STATE_LOADING;
            updateFooter();
            mOnNetWorkErrorListener.reload();
        } else if (mFooterState == STATE_NORMAL && mManualLoadMore && mLoadMoreEnabled && !mNoMore
                && mOnLoadMoreListener != null) {
            loadMore();
        }
    }

    private void updateFooter() {
        String hint;
        switch (mFooterState) {
            case STATE_LOADING:
                hint = mLoadingHint;
                break;
            case STATE_NO_MORE:
                hint = mNoMoreHint;
                break;
            case STATE_NETWORK_ERROR:
                hint = mNetWorkErrorHint;
                break;
            default:
                hint = "";
                break;
        }
        mFooterText.setText(hint);
        mFooterText.setVisibility(hint == null || hint.isEmpty() ? GONE : VISIBLE);
        mFooterProgress.setVisibility(mFooterState == STATE_LOADING ? VISIBLE : GONE);
        // In manual mode the idle footer stays visible so it can be tapped.
        boolean hasContent = mFooterState != STATE_NORMAL || mManualLoadMore;
        mFooterContent.setVisibility(mShowFooter && hasContent ? VISIBLE : GONE);
    }
}
