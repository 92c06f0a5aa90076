package com.privarix.library.widget.wjb_pagement;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.privarix.R;
import com.privarix.library.widget.wjb_pagement.holder.AbstractHolder;
import com.privarix.library.widget.wjb_pagement.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of icons split into pages that are swiped sideways: each page is a grid of
 * pageMenuRowCount x pageMenuSpanCount items (attributes, default 2 x 5). The items are made by
 * a PageMenuViewHolderCreator. With a wrap_content height it is as tall as its tallest page.
 */
public class PageMenuLayout<T> extends FrameLayout {

    private static final int DEFAULT_ROW_COUNT = 2;
    private static final int DEFAULT_SPAN_COUNT = 5;

    private final int mRowCount;
    private final int mSpanCount;
    private final ViewPager mViewPager;
    private final List<T> mDatas = new ArrayList<>();
    private PageMenuViewHolderCreator mHolderCreator;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageMenuLayout);
        mRowCount = a.getInt(R.styleable.PageMenuLayout_pageMenuRowCount, DEFAULT_ROW_COUNT);
        mSpanCount = a.getInt(R.styleable.PageMenuLayout_pageMenuSpanCount, DEFAULT_SPAN_COUNT);
        a.recycle();
        mViewPager = new WrapContentViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the data from the first page, one item per data element. */
    public void setPageDatas(List<T> datas, PageMenuViewHolderCreator creator) {
        mDatas.clear();
        mDatas.addAll(datas);
        mHolderCreator = creator;
        mViewPager.setAdapter(new MenuPagerAdapter());
    }

    public int getPageCount() {
        int pageSize = mRowCount * mSpanCount;
        return (mDatas.size() + pageSize - 1) / pageSize;
    }

    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void setViewPageByPosition(int position) {
        mViewPager.setCurrentItem(position);
    }

    /** One RecyclerView grid per page. */
    private class MenuPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView page = new RecyclerView(container.getContext());
            page.setLayoutManager(new GridLayoutManager(container.getContext(), mSpanCount));
            page.setOverScrollMode(OVER_SCROLL_NEVER);
            page.setNestedScrollingEnabled(false);
            page.setAdapter(new MenuItemAdapter(position * mRowCount * mSpanCount));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Items of one page, starting at data index mStart. */
    private class MenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int mStart;

        MenuItemAdapter(int start) {
            mStart = start;
        }

        @Override
        public int getItemCount() {
            return Math.min(mRowCount * mSpanCount, mDatas.size() - mStart);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(mHolderCreator.getLayoutId(), parent, false);
            return mHolderCreator.createHolder(itemView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int index = mStart + position;
            ((AbstractHolder<T>) holder).bindView(holder, mDatas.get(index), index);
        }
    }

    /** ViewPager that, without an exact height, takes the height of its tallest page. */
    private static class WrapContentViewPager extends ViewPager {

        WrapContentViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                return;
            }
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
