/*
 * Shows a paged list of goods for the category whose id and title arrive as intent extras, and
 * fetches each page through the presenter. The first load runs from initData with page 1.
 * Pull-to-refresh asks for page 1 again, and load-more asks for curPage while fewer items than the
 * server total have arrived. Every response comes back to getGoodsListSuccess, which uses
 * recycleViewOperation to decide whether to clear the list before appending. That call also
 * updates the paging counters and the empty and no-more states. Other listeners switch between
 * grid and list layouts, finish the screen, and show or hide a back-to-top button based on scroll
 * distance.
 */
package com.privarix.ui.activity.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbGoodsListContract;
import com.privarix.frame.model.product.WjbGoodsListModel;
import com.privarix.frame.presenter.product.WjbGoodsListPresenter;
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

public class WjbGoodsListActivity extends BaseMvpActivity<WjbGoodsListPresenter, WjbGoodsListModel> implements WjbGoodsListContract.View {
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_goods_list)
    LuRecyclerView recyclerView;
    @BindView(R.id.goods_type_title)
    TextView goodsTypeTile;
    @BindView(R.id.wjb_goods_list_arrow)
    LinearLayout goodsListArrow;
    @BindView(R.id.goods_list_click)
    LinearLayout goodsListSwitch;
    @BindView(R.id.goods_to_list)
    ImageView goodListIcon;
    @BindView(R.id.goods_to_grid)
    ImageView goodGridIcon;

    WjbProductTypeDetailAdapter wjbGoodsListAdapter;
    WjbGridLayoutManager wjbGridLayoutManager;


    // 1是网格 grid   0是表格 list
    private int goodsType = 1;
    /**
     * Starts as pull-up, so the first load from initData appends to the empty adapter instead of
     * clearing it; getGoodsListSuccess reads this to choose between append and reset.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * total is the server's item count, curPage is the next page to request (server page plus
     * one), and mCurrentCounter counts items received since the last reset; onLoadMore compares
     * the last two values.
     */
    private int total = 0, curPage = 1, mCurrentCounter = 0;
    /**
     * Grid decoration with 2 columns and mSpace gaps, attached at start; the switch listener swaps
     * it with the zero-gap single-column list decoration below.
     */
    LuSpacesItemDecoration mLuSpacesItemDecoration = null;
    LuSpacesItemDecoration mListLuSpacesItemDecoration = null;
    Context mContext;

    @Override
    protected void onBeforeSetContentView() {
        // The loading dialog is opened before the layout exists and is closed by the success and
        // error callbacks and by finish.
        showDialogLoading(R.string.loading);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView(Bundle savedInstanceState) {
        Log.e("WjbGoodsListActivity", "--------ces ");
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        // The adapter starts with null data; the recycler view holds the LuRecyclerViewAdapter
        // wrapper, so notifications go through the wrapper.
        wjbGoodsListAdapter = new WjbProductTypeDetailAdapter(this, null);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbGoodsListAdapter);
        // Two columns match the initial goodsType of 1 (grid).
        wjbGridLayoutManager = new WjbGridLayoutManager(this, 2);
        recyclerView.setLayoutManager(wjbGridLayoutManager);
        int mSpace = getResources().getDimensionPixelSize(R.dimen.wjb_margin_8);
        // The adapter gets the same pixel spacing as the grid decoration.
        wjbGoodsListAdapter.setmSpecSpace(mSpace);
        mLuSpacesItemDecoration = LuSpacesItemDecoration.newInstance(
                mSpace, mSpace, 2, getResources().getColor(R.color.colorPrimary));
        mListLuSpacesItemDecoration = LuSpacesItemDecoration.newInstance(
                 0, 0, 1, getResources().getColor(R.color.colorPrimary));

        recyclerView.addItemDecoration(mLuSpacesItemDecoration);
        recyclerView.setAdapter(luRecyclerViewAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setRefreshing(false);
        recyclerView.setFocusable(false);
        goodsListArrow.setOnClickListener(toTopBackListener);
        goodsListSwitch.setOnClickListener(goodListSwitchListener);
        //返回置顶
        scrollToTop.setOnClickListener(toTopClickListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setLScrollListener(lScrollListener);
        recyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        // Footer texts, in order: none while loading, "reached the bottom", and "network is poor,
        // tap to try again".
        recyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");
    }

    @Override
    protected void initData() {
        super.initData();
        // 获取用户传过来的key
        String name = getIntent().getStringExtra("name");
        String goodsTypeId = getIntent().getStringExtra("goodsTypeId");
        goodsTypeTile.setText(name);
        // Requests page 1 (curPage's initial value) while still in pull-up mode.
        mPresenter.getGoodsListFromC(curPage, WjbConstants.PAGE_SIZE_10, goodsTypeId);
    }

    @Override
    public void finish() {
        super.finish();
        // Closing the dialog here also covers leaving through the back arrow before any response
        // arrives.
        hideDialogLoading();
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Dropdown mode makes the success handler clear the adapter and counters before adding
            // the new first page.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // 获取用户传过来的key
            String goodsTypeId = getIntent().getStringExtra("goodsTypeId");
            // Asks for page 1 directly and leaves curPage alone until the response resets it.
            mPresenter.getGoodsListFromC(1, WjbConstants.PAGE_SIZE_10, goodsTypeId);
        }
    };

    @Override
    public void getGoodsListSuccess(WjbPageDto<WjbHomeRecycleItemData> wjbPageDto) {
        hideDialogLoading();
        // A refresh result replaces the list, so the counters restart from zero before the page is
        // applied.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbGoodsListAdapter.clear();
        }
        // Example: the server reports page 2 with 10 items and total 25, so curPage becomes 3,
        // mCurrentCounter goes from 10 to 20, and total is 25.
        total = (int) wjbPageDto.getTotal();
        curPage = (int) wjbPageDto.getCurPage() + 1;
        mCurrentCounter += wjbPageDto.getList().size();
        wjbGoodsListAdapter.addData(wjbPageDto.getList());
        // This checks the adapter after appending, so an empty page that follows earlier data
        // still shows the list.
        if (WjbStringUtils.isEmpty(wjbGoodsListAdapter.getData())) {
            showDefaultNoData("暂无商品");
            recyclerView.setVisibility(View.GONE);
        } else {
            showDataView();
            recyclerView.setVisibility(View.VISIBLE);
        }
        recyclerView.refreshComplete(wjbGoodsListAdapter.getData().size(), total);
        // Only exact equality sets no-more; with total 25, this happens when the third page brings
        // the list to 25.
        if (wjbGoodsListAdapter.getData().size() == total) {
            recyclerView.setNoMore(true);
        }
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();
        // The refresh animation is only running for pull-to-refresh, so load-more and initial
        // loads skip this.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void addToShopCarSuccess(ResponseData responseData) {
        ToastUtils.showShortToast(WjbGoodsListActivity.this, "加入购物车成功");
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        // Reports the unchanged counts so the footer leaves its loading state; the loaded data is
        // kept.
        recyclerView.refreshComplete(wjbGoodsListAdapter.getData().size(), total);
        ToastUtils.showShortToast(WjbGoodsListActivity.this, errorMsg);
    }

    private LuRecyclerViewAdapter luRecyclerViewAdapter;

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Pull-up mode makes the response append to the current list.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
            // Example: with 20 of 25 loaded, curPage (3) is requested; with 25 of 25, no request
            // is made and the footer shows the end.
            if (mCurrentCounter < total) {
                String goodsTypeId = getIntent().getStringExtra("goodsTypeId");
                // Note: Please perform the loading of network
                mPresenter.getGoodsListFromC(curPage, WjbConstants.PAGE_SIZE_10, goodsTypeId);
            } else {
                //the end
                recyclerView.setNoMore(true);
            }
        }
    };

    /**
     * Set by onScrolled when the reported vertical distance reaches the screen height;
     * onScrollDown reads it.
     */
    private boolean isOutScreen = false;
    private LuRecyclerView.LScrollListener lScrollListener = new LuRecyclerView.LScrollListener() {
        @Override
        public void onScrollUp() {
            // Scrolling up hides the back-to-top button.
            if (scrollToTop.getVisibility() == View.VISIBLE) {
                scrollToTop.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollDown() {
            // Scrolling down shows the button only after the list has moved at least one screen
            // height.
            if (isOutScreen) {
                scrollToTop.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScrolled(int distanceX, int distanceY) {
            // Compares the reported vertical distance with the display height in pixels; below
            // that, the button is hidden at once.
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

    // 返回事件监听
    private View.OnClickListener toTopBackListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Goes through the overridden finish, which also closes the loading dialog.
            finish();
        }
    };

    // 列表切换监听
    private View.OnClickListener goodListSwitchListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // goodsType 0 means the list layout is showing, so this branch switches to the grid;
            // the else branch switches to the list.
            if(goodsType == 0){
                wjbGoodsListAdapter.setType(0);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                // Removes only the decoration of the layout being left, so exactly one spacing
                // decoration stays attached.
                if (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecoration(mListLuSpacesItemDecoration);
                }
                recyclerView.addItemDecoration(mLuSpacesItemDecoration);
                goodsType = 1;
                goodListIcon.setVisibility(View.VISIBLE);
                goodGridIcon.setVisibility(View.GONE);
                // Setting the adapter again makes all items bind again with the type just given to
                // the adapter.
                recyclerView.setAdapter(luRecyclerViewAdapter);
            }else{
                // Adapter type 1 and a single-column LinearLayoutManager give the list layout,
                // with the zero-gap decoration.
                wjbGoodsListAdapter.setType(1);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                if (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecoration(mLuSpacesItemDecoration);
                }
                recyclerView.addItemDecoration(mListLuSpacesItemDecoration);
                goodsType = 0;
                goodListIcon.setVisibility(View.GONE);
                goodGridIcon.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(luRecyclerViewAdapter);

            }

        }
    };

    // 返回顶部监听
    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Jumps to the first item without animation and hides the button right away.
            recyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.wjb_goods_list;
    }

}
