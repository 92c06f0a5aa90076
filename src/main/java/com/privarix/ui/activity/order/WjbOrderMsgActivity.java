/*
 * Shows a paged list of order notifications with pull-to-refresh, load-more and a scroll-to-top
 * button. initData asks for the first page, pull-down refresh asks for page 1 and marks the
 * operation as a drop-down, and load-more and network-error retry ask for curPage. Each successful
 * page arrives in getNotificationInfoList. There the adapter is cleared only for a drop-down, then
 * the page is appended, total, curPage and the loaded count are updated, and the empty view and
 * the footer's no-more state are switched. showErrorMsg ends any refresh or footer loading and
 * shows the message as a toast.
 */
package com.privarix.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.order.WjbOrderMsgData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.user.WjbMsgContract;
import com.privarix.frame.model.user.WjbMsgModel;
import com.privarix.frame.presenter.user.WjbMsgPresenter;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.recyclerview.WJBSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnNetWorkErrorListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.ui.adapter.order.WjbOrderMsgAdapter;
import com.privarix.ui.widget.WjbGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 消息
 */
public class WjbOrderMsgActivity extends BaseMvpActivity<WjbMsgPresenter, WjbMsgModel> implements WjbMsgContract.View {

    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_msg_list)
    LuRecyclerView luRecyclerView;
    @BindView(R.id.wjb_goods_list_arrow)
    LinearLayout returnBack;
    private WjbOrderMsgAdapter wjbOrderMsgAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    WjbGridLayoutManager wjbGridLayoutManager;
    /**
     * Decides whether the next reply replaces the list or is appended; the refresh listener sets
     * it to drop-down and load-more sets it back to pull-up.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * total is the server's item count; curPage is the next page to request, set from the reply's
     * page plus one, so a reply for page 2 makes curPage 3.
     */
    private int total, curPage = 1;
    /**
     * Items appended since the last reset; load-more compares it with total to decide whether
     * another request is needed.
     */
    private int mCurrentCounter = 0;
    /**
     * Set in onScrolled when the reported vertical distance reaches the screen height;
     * onScrollDown shows the to-top button only while it is true.
     */
    private boolean isOutScreen = false;
    private String notifyType = WjbConstants.NOTIFY_TYPE_ORDER;

    @Override
    protected void onBeforeSetContentView() {
        // The loading dialog is shown here and again in initView, and hidden when a reply or an
        // error arrives.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getNotificationInfoList(curPage, WjbConstants.PAGE_SIZE_20, notifyType);
    }

    /**
     * Stops the first onResume from refreshing; each later resume scrolls to the top and reloads
     * page 1 through autoRefresh, which runs refreshListener.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            //加载网络数据
            luRecyclerView.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
        isFirst = false;
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_order_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showDialogLoading(R.string.loading);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        wjbOrderMsgAdapter = new WjbOrderMsgAdapter(WjbOrderMsgActivity.this);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbOrderMsgAdapter);
        luRecyclerView.setAdapter(luRecyclerViewAdapter);
        // A span count of 1 lays the messages out as a single column; the decoration below gets 0
        // dp and 8 dp converted to pixels.
        wjbGridLayoutManager = new WjbGridLayoutManager(WjbOrderMsgActivity.this, 1);
        luRecyclerView.addItemDecoration(new WJBSpacesItemDecoration(DensityUtils.dp2px(WjbOrderMsgActivity.this, 0), DensityUtils.dp2px(WjbOrderMsgActivity.this, 8)));
        luRecyclerView.setLayoutManager(wjbGridLayoutManager);
        luRecyclerView.setHasFixedSize(true);
        luRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                // With 45 items loaded and a total of 45, the footer switches to no-more instead
                // of sending another request.
                if (mCurrentCounter < total) {
                    mPresenter.getNotificationInfoList(curPage, WjbConstants.PAGE_SIZE_20, notifyType);
                } else {
                    luRecyclerView.setNoMore(true);
                }
            }
        });
        luRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Retries with the same curPage, which advances only when a page arrives.
                mPresenter.getNotificationInfoList(curPage, WjbConstants.PAGE_SIZE_20, notifyType);
            }
        });
        luRecyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        // The first hint is empty, then come the end-of-list text and the tap-to-retry network
        // error text.
        luRecyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");
        luRecyclerView.setLScrollListener(new LuRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                if (scrollToTop.getVisibility() == View.VISIBLE)
                    scrollToTop.setVisibility(View.GONE);
            }

            @Override
            public void onScrollDown() {
                if (isOutScreen)
                    scrollToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // Scrolling at least one screen height makes the button eligible to show; any
                // smaller distance hides it at once.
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
        returnBack.setOnClickListener(returnBackOnClick);
        scrollToTop.setOnClickListener(toTopClickListener);
    }

    private View.OnClickListener returnBackOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            WjbOrderMsgActivity.this.finish();
        }
    };
    /*下拉刷新*/
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // Always asks for page 1 whatever curPage holds; the reply handler resets the counters
            // because the operation is now drop-down.
            mPresenter.getNotificationInfoList(1, WjbConstants.PAGE_SIZE_20, notifyType);
        }
    };

    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            luRecyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    @Override
    public void getNotificationInfoList(WjbPageDto<WjbOrderMsgData> msgDatas) {
        // The reset runs before the new page is applied, so a refresh replaces the old items
        // instead of appending to them.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbOrderMsgAdapter.clear();
        }
        total = (int) msgDatas.getTotal();
        curPage = (int) msgDatas.getCurPage() + 1;
        mCurrentCounter += msgDatas.getList().size();
        wjbOrderMsgAdapter.addData(msgDatas.getList());
        //设置数据状态
        if (WjbStringUtils.isEmpty(wjbOrderMsgAdapter.getData())) {
            showDefaultNoData("暂无消息");
            luRecyclerView.setVisibility(View.GONE);
        } else {
            showDataView();
            luRecyclerView.setVisibility(View.VISIBLE);
        }
        luRecyclerView.refreshComplete(wjbOrderMsgAdapter.getData().size(), total);
        // When the loaded size equals total, for example 20 of 20, the footer is told there is
        // nothing more to load.
        if (wjbOrderMsgAdapter.getData().size() == total) {
            luRecyclerView.setNoMore(true);
        }
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();
        // Only a pull-down refresh leaves the header refreshing; load-more replies skip this.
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
        // Passing the current size and total takes the footer out of its loading state after a
        // failed request.
        luRecyclerView.refreshComplete(wjbOrderMsgAdapter.getData().size(), total);
        ToastUtils.showShortToast(this, msg);
    }
}
