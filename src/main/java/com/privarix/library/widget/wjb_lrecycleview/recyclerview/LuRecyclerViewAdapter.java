package com.privarix.library.widget.wjb_lrecycleview.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and puts header views before its rows and one footer view (the
 * load-more footer of LuRecyclerView) after them. Changes notified by the wrapped adapter are
 * passed on with the header count added to the positions.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Header i has view type TYPE_HEADER_BASE - i; the footer has TYPE_FOOTER. */
    private static final int TYPE_HEADER_BASE = -10000;
    private static final int TYPE_FOOTER = -1000;

    private final RecyclerView.Adapter mInnerAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private View mFooterView;
    private OnItemClickListener mOnItemClickListener;

    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                int headers = getHeaderViewsCount();
                for (int i = 0; i < itemCount; i++) {
                    notifyItemMoved(fromPosition + headers + i, toPosition + headers + i);
                }
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Converts between a position in this adapter and one in the wrapped adapter.
     *
     * @param isCallback true: adapter position to wrapped index (subtracts the headers);
     *                   false: wrapped index to adapter position (adds the headers)
     */
    public int getAdapterPosition(boolean isCallback, int position) {
        return isCallback ? position - getHeaderViewsCount() : position + getHeaderViewsCount();
    }

    int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    /** Sets (or with null removes) the footer row; used by LuRecyclerView. */
    void setFooterView(View footerView) {
        if (mFooterView == footerView) {
            return;
        }
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return position < mHeaderViews.size();
    }

    public boolean isFooter(int position) {
        return mFooterView != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER_BASE - position;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(mFooterView);
        }
        int headerIndex = TYPE_HEADER_BASE - viewType;
        if (headerIndex >= 0 && headerIndex < mHeaderViews.size()) {
            return new FixedViewHolder(mHeaderViews.get(headerIndex));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<Object>());
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FixedViewHolder) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size(), payloads);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, getAdapterPosition(true, holder.getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedViewHolder)) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setFullSpanLookup(recyclerView.getLayoutManager());
    }

    /** In a grid, headers and the footer take a whole row; every data row takes one cell. */
    void setFullSpanLookup(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeader(position) || isFooter(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /** Holder of a header or the footer: the view is given, nothing is bound. */
    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
