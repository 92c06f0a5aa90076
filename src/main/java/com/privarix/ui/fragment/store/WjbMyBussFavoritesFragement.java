/*
 * Shows a paged list of the user's favorited businesses with pull-to-refresh, load-more at the
 * list end and a scroll-to-top button. Every fetch goes through mPresenter.getBusinessCollectPage
 * for 20 items, and the presenter answers through getBusinessCollectSuccess or showErrorMsg.
 * recycleViewOperation, set before a request, tells the success handler whether to clear the rows
 * first (refresh) or append (load more). curPage, total and mCurrentCounter are rewritten from
 * each reply and decide the next page and when loading stops. initData, onResume and both
 * callbacks use the adapters and listeners built in initView.
 */
package com.privarix.ui.fragment.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpFragment;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.collect.WjbMyBussFavoritesData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbMyBussFavoritesContract;
import com.privarix.frame.model.store.WjbMyBussFavoritesModel;
import com.privarix.frame.presenter.store.WjbMyBussFavoritesPresenter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnNetWorkErrorListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.ui.activity.store.WjbBusinessDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class WjbMyBussFavoritesFragement extends BaseMvpFragment<WjbMyBussFavoritesPresenter, WjbMyBussFavoritesModel> implements WjbMyBussFavoritesContract.View {

    private WjbMyBussFavoritesAdapter wjbMyBussFavoritesAdapter;
    /**
     * Starts as PULL_UP, so the reply to the first request is appended rather than treated as a
     * refresh.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * Item count reported by the last reply; load-more stops once mCurrentCounter reaches it.
     */
    private int total = 0;
    /**
     * Next page to request; set to the reply's page plus one, so after page 1 it is 2.
     */
    private int curPage = 1;
    /**
     * Rows received since the last refresh; reset to 0 when a refresh reply arrives.
     */
    private int mCurrentCounter = 0;
    /**
     * Wraps wjbMyBussFavoritesAdapter for LuRecyclerView; after new data the wrapper, not the
     * inner adapter, is notified.
     */
    LuRecyclerViewAdapter luRecyclerViewAdapter;

    @BindView(R.id.wjb_my_favorites_detail)
    LuRecyclerView recyclerView;
    /**
     * True when the last scroll step moved at least one screen height; only then does scrolling
     * down show the scroll-to-top button.
     */
    private boolean isOutScreen = false;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set in onAttach by casting the Context to Activity, so attaching to a non-Activity context
     * throws ClassCastException.
     */
    protected Activity mContext;
    /**
     * Makes onResume skip the refresh on the first showing; later returns to the screen reload
     * from the top.
     */
    private boolean isFirst = true;


    @Override
    protected void initData() {
        super.initData();
        // curPage is still 1 here, and the reply is appended because recycleViewOperation starts
        // as PULL_UP.
        mPresenter.getBusinessCollectPage(curPage, WjbConstants.PAGE_SIZE_20);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            recyclerView.scrollToPosition(0);
            // autoRefresh triggers refreshListener, which reloads page 1 and clears the old rows
            // when the reply arrives.
            smartRefreshLayout.autoRefresh();
        }
        isFirst = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View mRootView) {
        // Hidden again in getBusinessCollectSuccess or showErrorMsg.
        showDialogLoading(R.string.loading);
        wjbMyBussFavoritesAdapter = new WjbMyBussFavoritesAdapter(mContext);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbMyBussFavoritesAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(luRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                // With total 45 and two pages of 20 loaded, 40 < 45 so page 3 is asked for; after
                // it arrives 45 is not below 45, so the footer switches to no-more.
                if ((mCurrentCounter < total)) {
                    mPresenter.getBusinessCollectPage(curPage, WjbConstants.PAGE_SIZE_20);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // A failed request leaves curPage unchanged, so this retries the same page.
                mPresenter.getBusinessCollectPage(curPage, WjbConstants.PAGE_SIZE_20);
            }
        });
        recyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        recyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");
        recyclerView.setLScrollListener(new LuRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                if (scrollToTop.getVisibility() == View.VISIBLE) {
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(int i) {

            }

            @Override
            public void onScrolled(int dx, int dy) {
                // dy is compared with the full screen height in pixels; any smaller step hides the
                // button at once.
                if (dy >= getResources().getDisplayMetrics().heightPixels) {
                    isOutScreen = true;
                } else {
                    isOutScreen = false;
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollDown() {
                if (isOutScreen) {
                    scrollToTop.setVisibility(View.VISIBLE);
                }
            }
        });

        smartRefreshLayout.setOnRefreshListener(refreshListener);
        scrollToTop.setOnClickListener(toTopClickListener);

    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Marks the request as a refresh; page 1 is asked for directly, while curPage and the
            // counters are reset only when the reply arrives.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mPresenter.getBusinessCollectPage(1, WjbConstants.PAGE_SIZE_20);
        }
    };
    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    @Override
    public void getBusinessCollectSuccess(WjbPageDto<WjbMyBussFavoritesData> wjbPageDto) {
        // On a refresh reply the counters and rows are wiped before the new page is added.
        // recycleViewOperation stays as it is here; only onLoadMore switches it back to PULL_UP.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbMyBussFavoritesAdapter.clear();
        }
        hideDialogLoading();
        // With getCurPage 2 and 20 rows in the reply, curPage becomes 3 and mCurrentCounter grows
        // by 20.
        total = (int) wjbPageDto.getTotal();
        curPage = (int) wjbPageDto.getCurPage() + 1;
        mCurrentCounter = mCurrentCounter + wjbPageDto.getList().size();
        wjbMyBussFavoritesAdapter.addData(wjbPageDto.getList());
        // An empty result hides the list entirely.
        if (WjbStringUtils.isEmpty(wjbMyBussFavoritesAdapter.getData())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            showDataView();
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Reports the loaded row count against the total; once every item is loaded, e.g. 45 of
        // 45, the footer is set to no-more.
        recyclerView.refreshComplete(wjbMyBussFavoritesAdapter.getData().size(), total);
        if (wjbMyBussFavoritesAdapter.getData().size() == total) {
            recyclerView.setNoMore(true);
        }
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();
        // Stops the pull-to-refresh spinner only when this reply answered a refresh.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }


    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        // Ends the list's loading state with the counts the failed request left unchanged, so rows
        // already shown stay in place.
        recyclerView.refreshComplete(wjbMyBussFavoritesAdapter.getData().size(), total);
        ToastUtils.showShortToast(mContext, msg);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_my_favorites_detail;
    }

    /**
     * Binds each favorite business to a row and opens its detail screen on tap.
     */
    public class WjbMyBussFavoritesAdapter extends BaseRecyclerAdapter<WjbMyBussFavoritesData> {
        public WjbMyBussFavoritesAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, int position, final WjbMyBussFavoritesData bussData) {
            WjbMyBussFavoritesViewHoder viewHoder = (WjbMyBussFavoritesViewHoder) holder;
            // The logo field may hold several image addresses separated by ';'; only the first is
            // loaded into the icon.
            GlideImageUtils.roundImage(mContext, bussData.getLogo().split(";")[0], viewHoder.bussIcon, 3);
            viewHoder.bussName.setText(bussData.getName());
            viewHoder.bussNum.setText(bussData.getFollowersNo() + "人关注");
            viewHoder.bussAddress.setText(bussData.getAddress());
            viewHoder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The business bid is passed under the key "id" in the extras bundle.
                    Intent intent = new Intent(getActivity(), WjbBusinessDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bussData.getBid());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            View view = mInflater.inflate(R.layout.wjb_my_favorites_buss_item, viewGroup, false);
            return new WjbMyBussFavoritesViewHoder(view);
        }

        public class WjbMyBussFavoritesViewHoder extends RecyclerView.ViewHolder {
            @BindView(R.id.wjb_buss_favorites_icon)
            ImageView bussIcon;
            @BindView(R.id.wjb_buss_favorites_name)
            TextView bussName;
            @BindView(R.id.wjb_buss_favorites_num)
            TextView bussNum;
            @BindView(R.id.wjb_buss_favorites_address)
            TextView bussAddress;

            public WjbMyBussFavoritesViewHoder(View view) {
                super(view);
                // Fills the four view fields through the matching _ViewBinding class, which throws
                // if any id is missing.
                ButterKnife.bind(this, view);
            }
        }
    }
}
