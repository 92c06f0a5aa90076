package com.privarix.library.widget.wjb_bannerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privarix.library.widget.wjb_bannerview.loader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: a ViewPager over the image urls, loaded by a GlideImageLoader, with an
 * optional row of dots. After start() it moves to the next picture every few seconds (while it
 * is attached and not touched); a tap on a picture reports its position to OnBannerListener.
 */
public class BannerView extends FrameLayout {

    private static final long PLAY_DELAY_MILLIS = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<String> mImages = new ArrayList<>();
    private GlideImageLoader mImageLoader;
    private OnBannerListener mOnBannerListener;
    private int mRound;
    private int mPageMargin;
    private boolean mShowIndicator = true;
    private boolean mStarted;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImages.size(), true);
                postDelayed(this, PLAY_DELAY_MILLIS);
            }
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(new BannerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicator, indicatorParams);
    }

    /** Tap on a banner picture. */
    public interface OnBannerListener {

        void OnBannerClick(int position);
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setImages(List<String> images) {
        mImages.clear();
        mImages.addAll(images);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mOnBannerListener = listener;
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        mViewPager.setPageTransformer(true, transformer);
    }

    /** Corner radius of the pictures (0: square corners). */
    public void setRound(int round) {
        mRound = round;
    }

    /** Space left and right of each picture, from a dimension resource (0: none). */
    public void setMarginDimensId(int dimensId) {
        mPageMargin = dimensId == 0 ? 0 : getResources().getDimensionPixelSize(dimensId);
    }

    public void setShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
    }

    /** Shows the pictures set so far from the first one and starts the automatic paging. */
    public void start() {
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(0, false);
        mIndicator.removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.leftMargin = dp(3);
            dotParams.rightMargin = dp(3);
            mIndicator.addView(dot, dotParams);
        }
        mIndicator.setVisibility(mShowIndicator && mImages.size() > 1 ? VISIBLE : GONE);
        selectIndicator(0);
        mStarted = true;
        startPlay();
    }

    private void startPlay() {
        removeCallbacks(mPlayTask);
        if (mStarted && mImages.size() > 1) {
            postDelayed(mPlayTask, PLAY_DELAY_MILLIS);
        }
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** One page per url: an ImageView inside a frame that holds the page margin. */
    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            page.setPadding(mPageMargin, 0, mPageMargin, 0);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mImageLoader.displayImage(mImages.get(position), imageView, mRound);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerListener != null) {
                        mOnBannerListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
