/*
 * Shows the user's favorited goods as a paged list, with pull-down refresh, load-more paging and a
 * back-to-top button. initData asks the presenter for page 1. Results come back to
 * getGoodsCollectSuccess and failures to showErrorMsg, and both end the loading dialog, the
 * refresh animation and the list footer's loading state. The load-more, retry and success paths
 * share the paging fields total, curPage and mCurrentCounter. recycleViewOperation tells the
 * success path whether to replace the list or append to it. The inner adapter binds each favorite
 * row and opens a goods detail screen on tap.
 */
package com.privarix.ui.fragment.product;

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
import com.privarix.entity.collect.WjbMyGoodsFavoritesData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.frame.contract.product.WjbMyGoodsFavoritesContract;
import com.privarix.frame.model.product.WjbMyGoodsFavoritesModel;
import com.privarix.frame.presenter.product.WjbMyGoodsFavoritesPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnNetWorkErrorListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.ui.activity.product.WjbGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class WjbMyGoodsFavoritesFragement extends BaseMvpFragment<WjbMyGoodsFavoritesPresenter, WjbMyGoodsFavoritesModel> implements WjbMyGoodsFavoritesContract.View {

    @BindView(R.id.wjb_my_favorites_detail)
    LuRecyclerView recyclerView;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;

    LuRecyclerViewAdapter luRecyclerViewAdapter;
    WjbMyGoodsFavoritesAdapter goodsAdapter;
    /**
     * Marks which kind of request a result answers: DROPDOWN makes getGoodsCollectSuccess clear
     * the list and paging counts first, while PULL_UP appends.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * Total item count reported by the server; load-more stops once mCurrentCounter reaches it.
     */
    private int total = 0;
    /**
     * Next page to request, set to one past the page the server last returned.
     */
    private int curPage = 1;
    /**
     * Items received so far across all pages, compared with total to decide whether to fetch more.
     */
    private int mCurrentCounter = 0;
    /**
     * True while the last scroll offset was at least one screen height, which lets the back-to-top
     * button appear on scroll down.
     */
    private boolean isOutScreen = false;
    private WjbPageParam wjbPageParam = new WjbPageParam();
    /**
     * Set in onAttach from the host context and used for the adapter, image loading and toasts.
     */
    protected Activity mContext;

    @Override
    protected int initLayout() {
        return R.layout.wjb_my_favorites_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // Hidden again by getGoodsCollectSuccess or showErrorMsg, whichever answers the first
        // request.
        showDialogLoading(R.string.loading);
        smartRefreshLayout.setOnRefreshListener(refreshListener);

        goodsAdapter = new WjbMyGoodsFavoritesAdapter(mContext);
        // The list shows this wrapper, so after each page arrives the change is notified on
        // luRecyclerViewAdapter.
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(goodsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(luRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                // Example with total 45 and 20 per page: the count goes 20, 40, 45, and the next
                // call finds 45 not below 45, so it only marks the list as having no more.
                if (mCurrentCounter < total) {
                    mPresenter.getGoodsCollectPage(curPage, WjbConstants.PAGE_SIZE_20);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Retries the same curPage, which advances only on success, so a failed page is
                // requested again rather than skipped.
                mPresenter.getGoodsCollectPage(curPage, WjbConstants.PAGE_SIZE_20);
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
            public void onScrollDown() {
                if (isOutScreen) {
                    scrollToTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // Compares the offset with the screen height in pixels: on a 1920-pixel screen,
                // 2000 sets isOutScreen, while 1500 clears it and hides the button at once.
                if (distanceY >= getResources().getDisplayMetrics().heightPixels) {
                    isOutScreen = true;
                } else {
                    isOutScreen = false;
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });
        scrollToTop.setOnClickListener(toTopClickListener);
    }

    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getGoodsCollectPage(curPage, WjbConstants.PAGE_SIZE_20);
    }

    @Override
    public void getGoodsCollectSuccess(WjbPageDto<WjbMyGoodsFavoritesData> data) {
        // After a pull-down refresh, the old rows and counts are dropped so the page-1 result
        // replaces the list instead of being appended to it.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            goodsAdapter.clear();
        }

        hideDialogLoading();
        total = (int) data.getTotal();
        // The next page is taken from the server's page number, so a page 1 returned after a
        // refresh resets it to 2.
        curPage = (int) data.getCurPage() + 1;
        mCurrentCounter += data.getList().size();
        goodsAdapter.addData(data.getList());
        // An empty list after any request shows the no-favorites placeholder and hides the list.
        if (WjbStringUtils.isEmpty(goodsAdapter.getData())) {
            showDefaultNoData("暂无收藏");
            recyclerView.setVisibility(View.GONE);
        } else {
            showDataView();
            recyclerView.setVisibility(View.VISIBLE);
        }
        // Lets the list footer leave its loading state, given the number of rows shown and the
        // total.
        recyclerView.refreshComplete(goodsAdapter.getData().size(), total);
        // When the row count equals total (for example 45 of 45), the end footer turns on without
        // waiting for another load-more call.
        if (goodsAdapter.getData().size() == total) {
            recyclerView.setNoMore(true);
        }
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();

        //刷新界面的显示
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        // The first resume follows initData's own page-1 request, so it is skipped; later resumes
        // scroll to the top and start a pull-down refresh through refreshListener.
        if (!isFirst) {
            recyclerView.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
        isFirst = false;
    }

    /**
     * 刷新界面
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Requests page 1 directly and leaves curPage alone; the DROPDOWN mark makes
            // getGoodsCollectSuccess reset the counts.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mPresenter.getGoodsCollectPage(1, WjbConstants.PAGE_SIZE_20);
        }

    };

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        //刷新界面的显示
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        // Does the same footer reset as on success, with unchanged counts, so the footer leaves
        // its loading state after a failed page.
        recyclerView.refreshComplete(goodsAdapter.getData().size(), total);
        ToastUtils.showShortToast(mContext, msg);
    }

    /**
     * Binds rows from BaseRecyclerAdapter's data list, which getGoodsCollectSuccess fills through
     * addData and clears on refresh.
     */
    public class WjbMyGoodsFavoritesAdapter extends BaseRecyclerAdapter<WjbMyGoodsFavoritesData> {

        public WjbMyGoodsFavoritesAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, final int position, final WjbMyGoodsFavoritesData data) {
            WjbMyGoodsFavoritesViewHolder goodsHolder = ((WjbMyGoodsFavoritesViewHolder) holder);
            //加载商品主图
            GlideImageUtils.roundImage(mContext, data.getThumbnail().split(";")[0], goodsHolder.goodsIcon, 3);
            goodsHolder.goodsName.setText(data.getName());
            goodsHolder.goodSpeName.setText(data.getSpecification());
            // The market price is passed through CommUtils.decimalFormat and shown with a ¥
            // prefix.
            goodsHolder.goodsPrice.setText("¥" + CommUtils.decimalFormat(String.valueOf(data.getMarketPrice())));
            goodsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // PAY_METHOD_CONTROL picks the detail screen: "N" opens WjbGoodsDetailActivity
                    // and any other value opens the one-page variant; both receive the goods gid
                    // under the "id" key.
                    if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL,"N")){
                        intent = new Intent(getActivity(), WjbGoodsDetailActivity.class);
                    }else {
                        intent = new Intent(getActivity(), WjbGoodsDetailActivityNewOnePage.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getGid());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.wjb_my_favorites_goods_item, parent, false);
            return new WjbMyGoodsFavoritesViewHolder(view);
        }

        public class WjbMyGoodsFavoritesViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.wjb_goods_favorites_icon)
            ImageView goodsIcon;
            @BindView(R.id.wjb_goods_favorites_name)
            TextView goodsName;
            @BindView(R.id.wjb_goods_favorites_spe)
            TextView goodSpeName;
            @BindView(R.id.wjb_goods_favorites_price)
            TextView goodsPrice;

            public WjbMyGoodsFavoritesViewHolder(View itemView) {
                super(itemView);
                // Fills the four row fields from itemView through the row's view binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mContext =(Activity)context;
    }

}
