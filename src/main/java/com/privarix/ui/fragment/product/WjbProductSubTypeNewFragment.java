/*
 * Shows one sub-type's goods as a paged two-column grid or a single-column list. setData stores
 * the type id and series, initView builds the recycler view and its listeners, and initData asks
 * the presenter for page 1. Each result comes back through getGoodsListFromC, which either appends
 * to the adapter or, after a pull-down refresh, clears it first, and then updates the paging
 * counters. The refresh and load-more listeners share recycleViewOperation to tell that callback
 * which of them started the request. An event-bus subscriber swaps grid and list layouts, and a
 * scroll listener shows or hides a back-to-top button.
 */
package com.privarix.ui.fragment.product;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpFragment;
import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.product.GoodsTypeData;
import com.privarix.entity.product.WjbGoodsTypeParam;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbProductTypeDetailContract;
import com.privarix.frame.model.product.WjbProductTypeDetailModel;
import com.privarix.frame.presenter.product.WjbProductTypeDetailPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.net.ResponseData;
import com.privarix.ui.adapter.product.WjbProductTypeDetailAdapter;
import com.privarix.ui.widget.WjbGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

public class WjbProductSubTypeNewFragment extends BaseMvpFragment<WjbProductTypeDetailPresenter, WjbProductTypeDetailModel> implements WjbProductTypeDetailContract.View, View.OnClickListener {


    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_product_list)
    LuRecyclerView recyclerView;

    WjbProductTypeDetailAdapter wjbGoodsListAdapter;
    WjbGridLayoutManager wjbGridLayoutManager;
    /**
     * One request object is reused for every page fetch. setData must run before initData, or the
     * sub-type id and series set on it are null.
     */
    WjbGoodsTypeParam wjbGoodsTypeParam = new WjbGoodsTypeParam();

    Map<String, Object> localProductJsonData = new HashMap<>();

    /**
     * Decides whether the next result replaces the list (dropdown) or is appended (pull-up). It
     * starts as pull-up, so the first load appends to the empty adapter.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    private int total = 0;
    /**
     * Next page to request. After each result it is set to the returned page plus one.
     */
    private int curPage = 1;
    /**
     * Count of items received so far. Load-more compares it with total to decide whether to fetch
     * again.
     */
    private int mCurrentCounter = 0;

    private String mTypeId;
    private String mSeries;
    /**
     * Both decorations are kept in fields so the layout switch can remove the one in use and add
     * the other.
     */
    LuSpacesItemDecoration mLuSpacesItemDecoration = null;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    LuSpacesItemDecoration mListLuSpacesItemDecoration = null;

    /**
     * Set only by onScrolled, and read by onScrollDown before it shows the back-to-top button.
     */
    private boolean isOutScreen = false;
    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // The dialog is closed again in getGoodsListFromC or showErrorMsg.
        showDialogLoading(R.string.loading);
        Log.e("WjbProductSubTypeNewFra", "------------------");
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        wjbGoodsListAdapter = new WjbProductTypeDetailAdapter(getContext(),null);
        // Wrapping the adapter lets LuRecyclerView add its footer, so change notices go to this
        // wrapper rather than the inner adapter.
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbGoodsListAdapter);
        wjbGridLayoutManager = new WjbGridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(wjbGridLayoutManager);
        int width = getResources().getDimensionPixelSize(R.dimen.wjb_margin_8);
        wjbGoodsListAdapter.setmSpecSpace(width);
        // The grid uses the 8dp margin as spacing across two spans, while the list variant below
        // uses zero spacing.
        mLuSpacesItemDecoration = LuSpacesItemDecoration.newInstance(width, width, 2, getResources().getColor(R.color.colorPrimary));
        mListLuSpacesItemDecoration = LuSpacesItemDecoration.newInstance(0, 0, 2, getResources().getColor(R.color.colorPrimary));
        recyclerView.addItemDecoration(mLuSpacesItemDecoration);
        recyclerView.setAdapter(luRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setRefreshing(false);
        recyclerView.setFocusable(false);
        recyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        recyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");
        scrollToTop.setOnClickListener(toTopClickListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setLScrollListener(lScrollListener);
    }

    @Override
    protected void initData() {
        super.initData();
        localProductJsonData = new HashMap<>();
        wjbGoodsTypeParam.setSubTypeId(mTypeId);
        wjbGoodsTypeParam.setSeries(mSeries);
        wjbGoodsTypeParam.setCurPage(1);
        wjbGoodsTypeParam.setPageSize(WjbConstants.PAGE_SIZE_10);
        // The view starts as pull-up, so this first result is appended rather than clearing the
        // adapter.
        mPresenter.getGoodsListFromC(wjbGoodsTypeParam);
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_product_sub_type_fragment;
    }

    @Override
    public void getAdvertSuccess(List<WjbHomeAdvertData> data) {
    }

    /**
     * 设置加载商品列表所用的类型和系列
     *
     * @param typeId
     * @param series
     */
    public void setData(String typeId, String series) {
        this.mTypeId = typeId;
        this.mSeries = series;
    }

    @Subscriber(tag = "EVENT_GRID_LIST_SWITCH")
    public void gridOrListSwitch(int orderType) {
        // Zero selects the two-column grid, and any other value selects the linear list. The
        // adapter type is changed first so items are drawn for the new layout.
        if (orderType == 0) {
            wjbGoodsListAdapter.setType(0);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecoration(mListLuSpacesItemDecoration);
            }
            recyclerView.addItemDecoration(mLuSpacesItemDecoration);
            // The grid branch also sets the wrapped adapter on the view again.
            recyclerView.setAdapter(luRecyclerViewAdapter);
        } else {
            wjbGoodsListAdapter.setType(1);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecoration(mLuSpacesItemDecoration);
            }
            recyclerView.addItemDecoration(mListLuSpacesItemDecoration);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getTypeSuccess(List<GoodsTypeData> data) {
    }

    @Override
    public void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> goodsResponseData) {
        // On a pull-down refresh the counters reset and the old items are cleared just before the
        // new page is added, so the old list stays visible until the response arrives.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbGoodsListAdapter.clear();
        }

        // With total 25 and page 1 returning 10 items, curPage becomes 2 and mCurrentCounter
        // becomes 10. After page 3 adds 5 more, the counter reaches 25.
        total = (int) goodsResponseData.getTotal();
        curPage = (int) goodsResponseData.getCurPage() + 1;
        mCurrentCounter += goodsResponseData.getList().size();
        wjbGoodsListAdapter.addData(goodsResponseData.getList());
        // An empty result shows the no-data placeholder and hides the list.
        if (WjbStringUtils.isEmpty(wjbGoodsListAdapter.getData())) {
            this.showDefaultNoData("暂无商品");
            recyclerView.setVisibility(View.GONE);
        } else {
            showDataView();
            recyclerView.setVisibility(View.VISIBLE);
        }
        recyclerView.refreshComplete(wjbGoodsListAdapter.getData().size(), total);
        // The footer switches to its end state only when the loaded count exactly equals the
        // server total.
        if (wjbGoodsListAdapter.getData().size() == total) {
            recyclerView.setNoMore(true);
        }
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.finishRefresh();
    }

    @Override
    public void addToShopCarSuccess(ResponseData responseData) {
        // A success message goes through showErrorMsg, which also closes the loading dialog and
        // refresh state before showing the toast.
        if (responseData.getSuccess()) {
            this.showErrorMsg("加入购物车成功");
        }
    }

    /**
     * Failures and messages both end the dialog, the pull-down refresh and the footer loading
     * state here, so none of them is left spinning.
     */
    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        if (swipeRefreshLayout.isRefreshing())
            swipeRefreshLayout.finishRefresh();
        recyclerView.refreshComplete(wjbGoodsListAdapter.getData().size(), total);
        ToastUtils.showShortToast(getActivity(), msg);
    }

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Marks the request as pull-up so its result is appended.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
            // For example, with 20 loaded of 25 the next page is fetched. With 25 of 25 the footer
            // shows its end state and no request is made.
            if (mCurrentCounter < total) {
                wjbGoodsTypeParam.setCurPage(curPage);
                wjbGoodsTypeParam.setPageSize(WjbConstants.PAGE_SIZE_10);
                mPresenter.getGoodsListFromC(wjbGoodsTypeParam);
            } else {
                recyclerView.setNoMore(true);
            }
        }
    };

    private LuRecyclerView.LScrollListener lScrollListener = new LuRecyclerView.LScrollListener() {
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
        public void onScrolled(int dx, int dy) {
            // dy is the change in a single scroll callback, so the flag is set only when one step
            // moves at least a full screen height. A smaller step also hides the button.
            if (dy >= getResources().getDisplayMetrics().heightPixels) {
                isOutScreen = true;
            } else {
                isOutScreen = false;
                scrollToTop.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStateChanged(int newState) {

        }
    };
    private OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Marks the request as dropdown so getGoodsListFromC clears the list before adding
            // page 1.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            wjbGoodsTypeParam.setCurPage(1);
            wjbGoodsTypeParam.setPageSize(WjbConstants.PAGE_SIZE_10);
            mPresenter.getGoodsListFromC(wjbGoodsTypeParam);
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
    public void onClick(View v) {

    }
}
