package com.privarix.library.widget.wjb_recycleview_banner;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Banner made of a horizontal RecyclerView that stops on whole pages (one item per page); its
 * adapter (e.g. WjbWebBannerAdapter) reports taps through OnBannerItemClickListener.
 */
public class BannerLayout extends RecyclerView {

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    /** Tap on the banner item at the given position. */
    public interface OnBannerItemClickListener {

        void onItemClick(int position);
    }
}
