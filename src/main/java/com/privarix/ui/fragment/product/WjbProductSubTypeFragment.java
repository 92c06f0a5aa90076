/*
 * Shows a paged, pull-to-refresh list of goods for one product category, as a two-column grid or a
 * one-column list. The host calls setTypeId and setIsActivity before initData, which uses them to
 * build the first query. A pull-down, a series event or activityUpdate restarts from page 1, and
 * load-more asks for the next page. Every request reuses one WjbGoodsTypeParam and goes through
 * the presenter, and the reply arrives in getGoodsListFromC. recycleViewOperation is set just
 * before each request and tells that callback whether to clear the list or append to it.
 */
package com.privarix.ui.fragment.product;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.privarix.utils.WjbUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

/**
 * 商城界面- 子类Fragment
 **/
public class WjbProductSubTypeFragment extends BaseMvpFragment<WjbProductTypeDetailPresenter, WjbProductTypeDetailModel> implements WjbProductTypeDetailContract.View, View.OnClickListener {

    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_product_list)
    LuRecyclerView recyclerView;
    /**
     * Inner adapter that holds the goods; it is wrapped by luRecyclerViewAdapter, and clearing,
     * adding and counting items all go through it.
     */
    WjbProductTypeDetailAdapter wjbGoodsListAdapter;
    WjbGridLayoutManager wjbGridLayoutManager;
    List<WjbHomeRecycleItemData> mDataList = new ArrayList<>();
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    //当前recycle view 请求的数据 op 操作
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * Next page to ask for on load-more; getGoodsListFromC sets it to the returned page plus one,
     * so after page 1 arrives it holds 2.
     */
    private int curPage = 1;
    /**
     * One query object shared by every request, so category ids and series set on it stay in
     * force; each request only overwrites page number and page size.
     */
    WjbGoodsTypeParam wjbGoodsTypeParam = new WjbGoodsTypeParam();
    Map<String, Object> localProductJsonData = new HashMap<>();
    private String mTypeId;
    /**
     * 0 means mTypeId is a main category id, and any other value means a sub-category id; initData
     * picks the setter from this.
     */
    private int mTypeIndex;
    /**
     * When true, initData sends no request and the first load waits for activityUpdate.
     */
    private boolean isActivity = false;//是否为活动页面

    @Override
    protected int initLayout() {
        return R.layout.wjb_product_sub_type_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        //请求数据加载对话框
        showDialogLoading(R.string.loading);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        wjbGoodsListAdapter = new WjbProductTypeDetailAdapter(getActivity(), null);
        //使用 LuRecycleview 的Item 点击支持功能，需要用LuRecyclerViewAdapter包裹原有的 adapter
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbGoodsListAdapter);
        //使用双排布局
        wjbGridLayoutManager = new WjbGridLayoutManager(getContext(), 2);
        // Starts in grid mode with two columns; gridOrListSwitch later replaces this manager.
        recyclerView.setLayoutManager(wjbGridLayoutManager);
        // The same pixel value serves as the grid spacing and as the adapter's spec spacing.
        final int spaceSize = getResources().getDimensionPixelSize(R.dimen.wjb_margin_8);
        wjbGoodsListAdapter.setmSpecSpace(spaceSize);
        // 商品列表间距处理，列表和网格不同处理
        mLuSpacesItemDecoration = LuSpacesItemDecoration.newInstance(spaceSize, spaceSize, 2, getResources().getColor(R.color.colorPrimary));
        // Both decorations are built once and swapped by gridOrListSwitch: spaced two-column for
        // grid, zero-spacing one-column for list; only the grid one is attached here.
        mListLuSpacesItemDecoration = LuSpacesItemDecoration.newInstance(0, 0, 1, getResources().getColor(R.color.colorPrimary));
        recyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        // The second text ends the list when no more data is left; the third asks the user to tap
        // and retry after a network failure.
        recyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");
        recyclerView.addItemDecoration(mLuSpacesItemDecoration);
        recyclerView.setAdapter(luRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        scrollToTop.setOnClickListener(toTopClickListener);
        // Load-more reaches onLoadMoreListener, which requests a page only while fewer items than
        // the server total have been received.
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setLScrollListener(lScrollListener);
    }

    /**
     * 下拉刷新listener
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Marks the request as a reload so getGoodsListFromC clears the list instead of
            // appending to it.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            wjbGoodsTypeParam.setCurPage(1);
            wjbGoodsTypeParam.setPageSize(WjbConstants.PAGE_SIZE_10);
            mPresenter.getGoodsListFromC(wjbGoodsTypeParam);
        }
    };
    /**
     * 滑到顶部
     */
    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recyclerView.scrollToPosition(0);
            // Hidden right away; lScrollListener shows it again only once a scroll has gone past a
            // screen height.
            scrollToTop.setVisibility(View.GONE);
        }
    };

    @Override
    protected void initData() {
        super.initData();
        localProductJsonData = new HashMap<>();
        // Only one of the two ids is set on the shared param, chosen by the index given to
        // setTypeId.
        if (mTypeIndex == 0) {//主分类
            wjbGoodsTypeParam.setMainTypeId(mTypeId);
        } else {//子分类
            wjbGoodsTypeParam.setSubTypeId(mTypeId);
        }
        // Activity pages skip this automatic first load.
        if (!isActivity) {//不是活动页面
            wjbGoodsTypeParam.setCurPage(1);
            wjbGoodsTypeParam.setPageSize(WjbConstants.PAGE_SIZE_10);
            mPresenter.getGoodsListFromC(wjbGoodsTypeParam);
        }
    }

    /**
     * 接收系列选择事件，刷新页面
     */
    @Subscriber(tag = "EVENT_SERIES_SWITCH")
    public void selectBySeries(String series) {
        // Only sub-category fragments whose id equals one of these two fixed type ids react; every
        // other fragment ignores the event.
        if (mTypeIndex != 0 && (WjbStringUtils.equals(mTypeId, "GT_fd21a23f21604a48880df55816ce933c") || WjbStringUtils.equals(mTypeId, "GT_4f8c99b9ae2843b2bf9bd406100b0ab1"))) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // The series stays on the shared param, so later refresh and load-more requests keep
            // this filter until activityUpdate clears it.
            wjbGoodsTypeParam.setSeries(series);
            wjbGoodsTypeParam.setCurPage(1);
            wjbGoodsTypeParam.setPageSize(WjbConstants.PAGE_SIZE_10);
            mPresenter.getGoodsListFromC(wjbGoodsTypeParam);
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 更新活动页面
     */
    public void activityUpdate() {
        recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
        // Clears any series filter left by selectBySeries before reloading page 1.
        wjbGoodsTypeParam.setSeries("");
        wjbGoodsTypeParam.setCurPage(1);
        wjbGoodsTypeParam.setPageSize(WjbConstants.PAGE_SIZE_10);
        mPresenter.getGoodsListFromC(wjbGoodsTypeParam);
    }

    /**
     * Must run before initData, which reads both values to decide between main and sub category.
     */
    public void setTypeId(String typeId, int index) {
        mTypeId = typeId;
        mTypeIndex = index;
    }

    public void setIsActivity(boolean isActivity) {
        this.isActivity = isActivity;
    }


    /**
     * total is the item count the server reports, and mCurrentCounter counts the items received
     * since the last reload; onLoadMore compares the two.
     */
    private int total = 0;
    private int mCurrentCounter = 0;
    LuSpacesItemDecoration mLuSpacesItemDecoration = null;
    LuSpacesItemDecoration mListLuSpacesItemDecoration = null;

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
            // Example: with total 25 and pages of 10, counts of 10 and 20 request pages 2 and 3;
            // once 25 have arrived, the next call marks the list as finished.
            if (mCurrentCounter < total) {
                // loading more
                wjbGoodsTypeParam.setCurPage(curPage);
                wjbGoodsTypeParam.setPageSize(WjbConstants.PAGE_SIZE_10);
                mPresenter.getGoodsListFromC(wjbGoodsTypeParam);
            } else {
                // the end
                recyclerView.setNoMore(true);
            }
        }
    };
    /**
     * Set by onScrolled when the reported vertical distance reaches a screen height; it gates
     * showing the scroll-to-top button.
     */
    private boolean isOutScreen = false;//判断屏幕是否滑过多屏

    /**
     * 切换网格和列表形式
     */
    @Subscriber(tag = "EVENT_GRID_LIST_SWITCH")
    public void gridOrListSwitch(int type) {
        if (type == 0) {//切换成网格显示
            wjbGoodsListAdapter.setType(0);
            // A new manager is built on each switch, and adapter type 0 or 1 tells the adapter
            // which mode it is in.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));//网格显示
            // Takes off the other mode's decoration so the spacings do not stack.
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecoration(mListLuSpacesItemDecoration);//去除原有的间距
            }
            recyclerView.addItemDecoration(mLuSpacesItemDecoration);

            recyclerView.setAdapter(luRecyclerViewAdapter);
        } else {//切换成列表显示
            wjbGoodsListAdapter.setType(1);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//列表显示
            if (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecoration(mLuSpacesItemDecoration);//去除原有的间距
            }
            recyclerView.addItemDecoration(mListLuSpacesItemDecoration);
            recyclerView.setAdapter(luRecyclerViewAdapter);
        }

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> wjbPageDto) {
        // On a reload, counters reset and the adapter is cleared before the new first page is
        // added.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbGoodsListAdapter.clear();
        }
        total = (int) wjbPageDto.getTotal();
        // Example: the server returns curPage 3, so the next load-more asks for page 4.
        curPage = (int) wjbPageDto.getCurPage() + 1;
        mCurrentCounter = mCurrentCounter + wjbPageDto.getList().size();
        wjbGoodsListAdapter.addData(wjbPageDto.getList());
        // Shows either the list or the no-data view, judged only by the page that just arrived.
        if (WjbStringUtils.isNotEmpty(wjbPageDto.getList())) {
            showDataView();
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            showDefaultNoData("");
            recyclerView.setVisibility(View.GONE);
        }
        // Passes the loaded count and the total to the list so it can end its loading footer.
        recyclerView.refreshComplete(wjbGoodsListAdapter.getData().size(), total);
        // Example: 25 loaded out of a total of 25 shows the no-more footer.
        if (wjbGoodsListAdapter.getData().size() == total) {
            recyclerView.setNoMore(true);
        }
        luRecyclerViewAdapter.notifyDataSetChanged();
        //隐藏进度对话框
        hideDialogLoading();
        // Ends the pull-down spinner only when a pull started it.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }


    /**
     * 首页广告栏-图片 model接口回调
     */
    @Override
    public void getAdvertSuccess(List<WjbHomeAdvertData> wjbHomeAdvertData) {

    }


    /**
     * 首页- 商品分类 model接口回调
     */
    @Override
    public void getTypeSuccess(List<GoodsTypeData> goodsTypeData) {

    }


    @Override
    public void addToShopCarSuccess(ResponseData responseData) {
        // The success text reuses showErrorMsg, which shows the toast and also hides the dialog
        // and ends any refresh.
        if (responseData.getSuccess()) {
            showErrorMsg("加入购物车成功");
        }
    }


    @Override
    public void showErrorMsg(String msg) {
        //隐藏对话框
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        // Ends the list's loading state with the current counts so a later load-more can still
        // fire after a failure.
        recyclerView.refreshComplete(wjbGoodsListAdapter.getData().size(), total);
        ToastUtils.showShortToast(getActivity(), msg);
    }

    /**
     * RecyclerView滚动监听
     */
    private LuRecyclerView.LScrollListener lScrollListener = new LuRecyclerView.LScrollListener() {
        @Override
        public void onScrollUp() {
            // Any upward scroll hides the button.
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
            // Example: on a 1920-pixel-tall screen, a reported distance of 1920 or more lets the
            // button show on scroll down; anything less hides it.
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
    };

    /**
     * 统计当前停留fragment
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs a "classify" event with the category id only when the fragment becomes visible
        // while resumed; hints that arrive before resume log nothing.
        if (isVisibleToUser && isResumed()) {
            WjbUtils.buryingPointEvent("classify", mTypeId);
        }
    }


}
