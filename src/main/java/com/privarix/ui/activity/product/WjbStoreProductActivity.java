/*
 * Shows a paged list of one merchant's goods, with pull-to-refresh, load-more and a scroll-to-top
 * button. initData reads the "id" extra into the shared request object wjbGoodsData, sets page 1
 * and the page size, and asks the presenter for the first page. Pull-to-refresh and load-more
 * reuse that same object with a new page number, and set recycleViewOperation so that
 * getGoodsListSuccess knows whether to clear the adapter before appending. total, curPage and
 * mCurrentCounter hold the paging state taken from each response. A failure goes through
 * showErrorMsg, which ends the loading dialog and the refresh state and then shows a toast.
 */
package com.privarix.ui.activity.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbLookSameProductContract;
import com.privarix.frame.model.product.WjbLookSameProductModel;
import com.privarix.frame.presenter.product.WjbLookSameProductPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.net.ResponseData;
import com.privarix.ui.adapter.product.WjbStoreProductAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class WjbStoreProductActivity extends BaseMvpActivity<WjbLookSameProductPresenter, WjbLookSameProductModel> implements WjbLookSameProductContract.View{

    @BindView(R.id.wjb_title)
    TextView wjbTitle;

    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;

    @Override
    protected int initLayout() {
        return R.layout.wjb_store_product;
    }

    @BindView(R.id.wjb_goods_list)
    LuRecyclerView recyclerView;
    private WjbStoreProductAdapter wjbStoreProductAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    /**
     * Request object shared by the first load, refresh and load-more; each changes only its page
     * before calling the presenter, so the business id and page size set in initData carry over.
     */
    private WjbGoodsData wjbGoodsData = new WjbGoodsData();
    /**
     * Starts as pull-up, so the first response is appended without clearing; only the refresh
     * listener switches it to dropdown, which makes getGoodsListSuccess reset the list.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * total is the item count from the last response, curPage is the next page to request (the
     * response page plus one), and mCurrentCounter counts the items received since the last reset.
     */
    private int total = 0;
    private int curPage = 1;
    private int mCurrentCounter = 0;

    /**
     * Set by onScrolled once the list offset reaches one screen height; onScrollDown shows the top
     * button only while this is true.
     */
    private boolean isOutScreen = false;

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // Shown before the layout is set; it is hidden only in getGoodsListSuccess,
        // getGoodsListByCodeSuccess or showErrorMsg.
        showDialogLoading(R.string.loading);
    }

    /**
     * 下拉刷新监听
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // The request goes back to page 1 here, but the counters and the adapter are cleared
            // only when the response arrives, so the old rows stay visible until then.
            wjbGoodsData.setCurPage(1);
            mPresenter.getGoodsList(wjbGoodsData);
        }
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        //标题
        wjbTitle.setText("店铺商品");

         /*下拉刷新*/
        smartRefreshLayout.setOnRefreshListener(refreshListener);

        wjbStoreProductAdapter = new WjbStoreProductAdapter(this);

        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbStoreProductAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(luRecyclerViewAdapter);

        recyclerView.setHasFixedSize(true);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                // Example: total 45 and page size 20. After two pages mCurrentCounter is 40, which
                // is below 45, so page 3 is requested. After that it is 45, and the next load-more
                // only marks no-more.
                if (mCurrentCounter < total){
                    wjbGoodsData.setCurPage(curPage);
                    mPresenter.getGoodsList(wjbGoodsData);
                } else {
                    //最后一页了
                    recyclerView.setNoMore(true);
                }
            }
        });
        //设置底部加载颜色
        recyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        //设置底部加载文字提示
        recyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");

        recyclerView.setLScrollListener(new LuRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling up hides the button; scrolling down shows it again only past the first
                // screen.
                if (scrollToTop.getVisibility() == View.VISIBLE){
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollDown() {
                if (isOutScreen){
                    scrollToTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // distanceY is the list's offset from the top (LuRecyclerView), compared with the
                // screen height in pixels.
                if (distanceY >= getResources().getDisplayMetrics().heightPixels){
                    isOutScreen = true;
                } else {
                    isOutScreen = false;
                    // Within the first screen the button is hidden.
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
            // Jumps straight to the first row without animating, and hides the button, because the
            // list is now inside the first screen.
            recyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    @Override
    protected void initData() {
        super.initData();
        //主题商家
        String themeMerchantId = getIntent().getStringExtra("id");
        wjbGoodsData.setBusinessId(themeMerchantId);
        wjbGoodsData.setCurPage(1);
        wjbGoodsData.setPageSize(WjbConstants.PAGE_SIZE_20);
        mPresenter.getGoodsList(wjbGoodsData);
    }

    @OnClick({
            R.id.wjb_back
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_back:
                finish();
                break;
        }
    }


    @Override
    public void getGoodsListByCodeSuccess(List<WjbGoodsDetailData> wjbGoodsData) {
        // Only ends the loading dialog; the returned list is not shown.
        hideDialogLoading();
    }

    @Override
    public void addToShopCarSuccess(ResponseData responseData) {
        // Nothing is shown when the call reports no success.
        if (responseData.getSuccess()){
            showErrorMsg("加入购物车成功");
        }
    }

    @Override
    public void getGoodsListSuccess(WjbPageDto<WjbGoodsData> wjbGoodsData) {
        // On a refresh response all paging state and the adapter are cleared first, so the page-1
        // result replaces the list instead of being appended to it.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)){
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbStoreProductAdapter.clear();
        }
        total = (int) wjbGoodsData.getTotal();
        // Example: a response for page 2 makes the next load-more request page 3.
        curPage = (int) wjbGoodsData.getCurPage() + 1;
        mCurrentCounter += wjbGoodsData.getList().size();
        wjbStoreProductAdapter.addData(wjbGoodsData.getList());

        // Tells the list how many rows it now holds against the total, so the footer can leave its
        // loading state.
        recyclerView.refreshComplete(wjbStoreProductAdapter.getData().size(), total);
        // When the adapter holds exactly total rows, the footer switches to its no-more hint.
        if (wjbStoreProductAdapter.getData().size() == total){
            recyclerView.setNoMore(true);
        }
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();
        // Ends the pull-to-refresh spinner only when this response answered a refresh.
        if (smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
        // On failure the footer is also released, so load-more can be triggered again; paging
        // counters are left unchanged.
        recyclerView.refreshComplete(wjbStoreProductAdapter.getData().size(), total);
        ToastUtils.showShortToast(this, msg);
    }
}
