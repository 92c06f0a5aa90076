package com.privarix.library.widget.recyclerview;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;

/**
 * Transparent spacing between list or grid cells: horizontalSpacing between columns and
 * verticalSpacing below each cell. The number of columns is read from the GridLayoutManager
 * (1 for any other layout manager).
 */
public class WJBSpacesItemDecoration extends LuSpacesItemDecoration {

    public WJBSpacesItemDecoration(int horizontalSpacing, int verticalSpacing) {
        super(horizontalSpacing, verticalSpacing, 1, Color.TRANSPARENT);
    }

    @Override
    protected int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }
}
