/*
 * Wraps another RecyclerView adapter and appends one footer row that shows either a loading
 * indicator or an end-of-list marker. Item count, view type and binding go to the wrapped adapter
 * for every position except the last, which is always the footer. Callers drive the footer with
 * setLoadState or setLoadStateNotify. The footer's views are inflated into its layout the first
 * time they are needed and then cached, and in a grid a span lookup makes the footer fill a whole
 * row.
 */
package com.privarix.ui.adapter.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.privarix.R;

//上拉加载更多
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_ITEM = 1;
    private final int TYPE_FOOTER = 2;

    /**
     * Starts at LOADING_COMPLETE, so until a caller changes the state no footer view is added and
     * a supplied loading view stays hidden.
     */
    private int mLoadingState = 2;//当前状态,默认加载完成
    public final int LOADING = 1;      //正在加载
    public final int LOADING_COMPLETE = 2;  //加载完成
    public final int LOADING_END = 3;     //加载到底

    private Context mContext;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter; //实际的Adapter
    private View mLoadingView;
    private View mLoadingEndView;

    /**
     * Zero, the default, keeps the footer's own layout height; a positive value replaces that
     * height at each bind.
     */
    private int mLoadingViewHeight;

    public LoadMoreWrapper(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        mAdapter = adapter;
    }


    @Override
    public int getItemViewType(int position) {
        // With 5 wrapped items the count is 6, and only position 5 is TYPE_FOOTER; with an empty
        // wrapped adapter, position 0 is the footer. Every wrapped row reports TYPE_ITEM, so the
        // wrapped adapter's own view types are not passed through.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the inflations in onBindViewHolder, which run after a holder has been created
        // here.
        mContext = parent.getContext();
        if (viewType == TYPE_FOOTER) {
            //去加载更多的布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_footer, parent, false);
            return new LoadMoreViewHolder(view);
        }

        //这里就是原来的ViewHolder了
        return mAdapter.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {

            final LoadMoreViewHolder loadHolder = (LoadMoreViewHolder) holder;
            if(mLoadingViewHeight > 0){
                // The cast requires rl_loading_footer to have RelativeLayout.LayoutParams; with
                // any other kind, binding throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) loadHolder.rlLoadingFooter.getLayoutParams();
                layoutParams.height = mLoadingViewHeight;
                loadHolder.rlLoadingFooter.setLayoutParams(layoutParams);
            }


            switch (mLoadingState) {
                case LOADING: //正在加载
                    // A view given through setLoadingView, or one inflated on an earlier bind, is
                    // only made visible here and never added to the footer. On the first LOADING
                    // bind without one, wjb_layout_loading is inflated into the footer and cached.
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.VISIBLE);
                    } else {
                        View view = View.inflate(mContext, R.layout.wjb_layout_loading, null);
                        view.setVisibility(View.VISIBLE);
                        loadHolder.rlLoadingFooter.addView(view);
                        mLoadingView = view;
                    }

                    if(mLoadingEndView != null){
                        mLoadingEndView.setVisibility(View.GONE);
                    }
                    break;

                case LOADING_COMPLETE: //加载完成
                    if (mLoadingView != null) {
                        // INVISIBLE keeps the loading view's space in the footer, whereas
                        // LOADING_END uses GONE.
                        mLoadingView.setVisibility(View.INVISIBLE);
                    }

                    if(mLoadingEndView != null){
                        mLoadingEndView.setVisibility(View.GONE);
                    }
                    break;

                case LOADING_END: //加载到底
                    if (mLoadingView != null) {
                        mLoadingView.setVisibility(View.GONE);
                    }

                    // Follows the same pattern as LOADING, using wjb_layout_loading_end. A state
                    // other than 1, 2 or 3 matches no case and leaves both views as they were.
                    if(mLoadingEndView != null){
                        mLoadingEndView.setVisibility(View.VISIBLE);
                    }else{
                        View view = View.inflate(mContext, R.layout.wjb_layout_loading_end, null);
                        view.setVisibility(View.VISIBLE);
                        loadHolder.rlLoadingFooter.addView(view);
                        mLoadingEndView = view;
                    }
                    break;
            }
        } else {
            mAdapter.onBindViewHolder(holder, position);
        }
    }


    @Override
    public int getItemCount() {
        // The extra one is the footer, so the count is never below one.
        return mAdapter.getItemCount() + 1;
    }
    private class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlLoadingFooter;

        LoadMoreViewHolder(View view) {
            super(view);
            rlLoadingFooter = (RelativeLayout) view.findViewById(R.id.rl_loading_footer);
        }
    }

    //网格布局时让底部加载项占满一行
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With spanCount 3 and 5 wrapped items, position 5 takes all 3 spans and
                    // positions 0 to 4 take one each. This applies only if the layout manager is
                    // already set when the adapter is attached, and it replaces any span lookup
                    // set earlier.
                    return (getItemViewType(position) == TYPE_FOOTER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 设置上拉加载状态
     *
     * @param loadingState 1正在加载 2加载完成 3加载到底
     */
    public void setLoadState(int loadingState) {
        // Only records the state; the footer shows it at its next bind.
        this.mLoadingState = loadingState;
    }

    public void setLoadStateNotify(int loadingState) {
        // Rebinds every row, including the footer, so the new state shows at once.
        this.mLoadingState = loadingState;
        this.notifyDataSetChanged();
    }

    public int getmLoadingState() {
        return mLoadingState;
    }

    public void setLoadingView(View view){
        this.mLoadingView = view;
    }

    public void setLoadingEndView(View view){
        this.mLoadingEndView = view;
    }

    public void setLoadingViewHeight(int height){
        this.mLoadingViewHeight = height;
    }
}
