package com.privarix.library.widget.wjb_ninegridview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privarix.library.widget.wjb_photoview.NineImageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to 9 images, 3 square cells per row. In edit mode each image has a delete button and
 * a "+" cell follows the images while fewer than 9 are set; clicks go to onItemClickListener.
 */
public class NineGridView extends ViewGroup {

    private static final int COLUMN_COUNT = 3;
    private static final int MAX_NUM = 9;

    private final ArrayList<NineImageData> mDataList = new ArrayList<>();
    private final int mSpacing;
    private boolean mIsEditMode;
    private GlideImageLoader mImageLoader;
    private onItemClickListener mOnItemClickListener;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsEditMode(boolean isEditMode) {
        mIsEditMode = isEditMode;
        refresh();
    }

    public void setImageLoader(GlideImageLoader imageLoader) {
        mImageLoader = imageLoader;
        refresh();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces the images (at most the first 9 are kept).
     */
    public void setDataList(List<NineImageData> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList.subList(0, Math.min(MAX_NUM, dataList.size())));
        refresh();
    }

    /**
     * A copy of the images shown, so that callers may change it without changing the grid.
     */
    public ArrayList<NineImageData> getDataList() {
        return new ArrayList<>(mDataList);
    }

    /**
     * Rebuilds the cells from the data.
     */
    private void refresh() {
        removeAllViews();
        for (int i = 0; i < mDataList.size(); i++) {
            final NineImageData data = mDataList.get(i);
            final NineGirdImageContainer container = new NineGirdImageContainer(getContext());
            container.setIsDeleteMode(mIsEditMode);
            if (mImageLoader != null) {
                String path = data.getLocalImage() != null ? data.getLocalImage() : data.getHostPath();
                mImageLoader.displayNineGridImage(path, container.getImageView());
            }
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onNineGirdItemClick(indexOfChild(container), data, container);
                    }
                }
            });
            container.getDeleteView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = indexOfChild(container);
                    mDataList.remove(position);
                    refresh();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onNineGirdItemDeleted(position, data, container);
                    }
                }
            });
            addView(container);
        }
        if (mIsEditMode && mDataList.size() < MAX_NUM) {
            addView(createAddMoreView());
        }
    }

    /**
     * The "+" cell: a dashed grey square.
     */
    private View createAddMoreView() {
        float density = getResources().getDisplayMetrics().density;
        TextView addView = new TextView(getContext());
        addView.setText("+");
        addView.setGravity(Gravity.CENTER);
        addView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        addView.setTextColor(Color.parseColor("#AAAAAA"));
        GradientDrawable border = new GradientDrawable();
        border.setStroke((int) density, Color.parseColor("#CCCCCC"), 4 * density, 3 * density);
        addView.setBackground(border);
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onNineGirdAddMoreClick(MAX_NUM, mDataList.size());
                }
            }
        });
        return addView;
    }

    private int getCellSize(int width) {
        return (width - getPaddingLeft() - getPaddingRight() - (COLUMN_COUNT - 1) * mSpacing) / COLUMN_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellSize = getCellSize(width);
        int rows = (getChildCount() + COLUMN_COUNT - 1) / COLUMN_COUNT;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cellSize + (rows - 1) * mSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellSize = getCellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMN_COUNT) * (cellSize + mSpacing);
            int top = getPaddingTop() + (i / COLUMN_COUNT) * (cellSize + mSpacing);
            getChildAt(i).layout(left, top, left + cellSize, top + cellSize);
        }
    }

    /**
     * Clicks of the grid: the "+" cell (maximum and current number of images), an image, and an
     * image's delete button (called after the image is removed from the grid).
     */
    public interface onItemClickListener {
        void onNineGirdAddMoreClick(int maxNum, int currentNum);

        void onNineGirdItemClick(int position, NineImageData imageData, NineGirdImageContainer imageContainer);

        void onNineGirdItemDeleted(int position, NineImageData imageData, NineGirdImageContainer imageContainer);
    }
}
