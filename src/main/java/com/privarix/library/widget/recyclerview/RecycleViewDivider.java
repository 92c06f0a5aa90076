package com.privarix.library.widget.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;

/**
 * Coloured divider line after each row of a linear list: below the row for a VERTICAL list,
 * to its right for a HORIZONTAL one. The painting is done by LuSpacesItemDecoration.
 */
public class RecycleViewDivider extends LuSpacesItemDecoration {

    private final int mOrientation;
    private final int mDividerHeight;

    /**
     * @param orientation   LinearLayoutManager.VERTICAL or LinearLayoutManager.HORIZONTAL
     * @param dividerHeight thickness of the line, in px
     * @param dividerColor  colour of the line
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(0, 0, 1, dividerColor);
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (getDataIndex(parent, view) < 0) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, mDividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }
}
