package com.privarix.library.widget.wjb_lrecycleview.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;

/**
 * Spacing between the cells of a list or grid, painted in one colour. Columns are split by
 * horizontalSpacing (no space at the outer edges) and every cell gets verticalSpacing below it.
 * Header and footer rows of a LuRecyclerViewAdapter get no spacing.
 */
public class LuSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private final int mSpanCount;
    private final Paint mPaint = new Paint();

    protected LuSpacesItemDecoration(int horizontalSpacing, int verticalSpacing, int spanCount, int color) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mSpanCount = spanCount;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param horizontalSpacing space between two columns, in px
     * @param verticalSpacing   space below each cell, in px
     * @param spanCount         number of columns
     * @param color             colour painted in the spaces
     */
    public static LuSpacesItemDecoration newInstance(int horizontalSpacing, int verticalSpacing, int spanCount, int color) {
        return new LuSpacesItemDecoration(horizontalSpacing, verticalSpacing, spanCount, color);
    }

    protected int getSpanCount(RecyclerView parent) {
        return mSpanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = getDataIndex(parent, view);
        if (index < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = Math.max(1, getSpanCount(parent));
        int column = index % spanCount;
        outRect.left = column * mHorizontalSpacing / spanCount;
        outRect.right = mHorizontalSpacing - (column + 1) * mHorizontalSpacing / spanCount;
        outRect.top = 0;
        outRect.bottom = mVerticalSpacing;
    }

    /** Paints the space around each cell (the part between its decorated bounds and the view). */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (Color.alpha(mPaint.getColor()) == 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = layoutManager.getDecoratedLeft(child);
            int top = layoutManager.getDecoratedTop(child);
            int right = layoutManager.getDecoratedRight(child);
            int bottom = layoutManager.getDecoratedBottom(child);
            c.drawRect(left, top, child.getLeft(), bottom, mPaint);
            c.drawRect(child.getRight(), top, right, bottom, mPaint);
            c.drawRect(child.getLeft(), top, child.getRight(), child.getTop(), mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bottom, mPaint);
        }
    }

    /**
     * Index of the view's row in the data, or -1 for a header, the footer or a view that is
     * being removed.
     */
    protected static int getDataIndex(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return -1;
        }
        if (adapter instanceof LuRecyclerViewAdapter) {
            LuRecyclerViewAdapter wrapAdapter = (LuRecyclerViewAdapter) adapter;
            if (wrapAdapter.isHeader(position) || wrapAdapter.isFooter(position)) {
                return -1;
            }
            return wrapAdapter.getAdapterPosition(true, position);
        }
        return position;
    }
}
