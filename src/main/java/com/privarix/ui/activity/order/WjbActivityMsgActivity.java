/*
 * Shows a paged list of activity-type notifications, fetched through the presenter in pages of
 * WjbConstants.PAGE_SIZE_20 and displayed in a single-column LuRecyclerView inside a
 * SmartRefreshLayout. Requests start from initData, pull-to-refresh, load-more and network-error
 * retry. Each answer comes back through getNotificationInfoList, which either replaces or appends
 * data depending on recycleViewOperation, the flag set before the request. The paging fields
 * total, curPage and mCurrentCounter change only on a successful response. A floating button
 * returns to the top once the list has scrolled at least one screen height.
 */
package com.privarix.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.privarix.ui.adapter.order.WjbActivityMsgAdapter;
import com.privarix.ui.widget.WjbGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

//活动消息
public class WjbActivityMsgActivity extends BaseMvpActivity<WjbMsgPresenter, WjbMsgModel> implements WjbMsgContract.View {
    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_msg_list)
    LuRecyclerView luRecyclerView;

    /**
     * Starts as pull-up so the first response is appended rather than clearing the list; load-more
     * sets it back to pull-up and refresh sets it to dropdown.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * total is the server's item count, curPage the next page to request, and mCurrentCounter how
     * many items have been received since the last refresh.
     */
    private int total = 0, curPage = 1, mCurrentCounter = 0;
    /**
     * Set by onScrolled when the reported vertical distance reaches the screen height;
     * onScrollDown shows the scroll-to-top button only while it is true.
     */
    private boolean isOutScreen = false;
    private String notifyType = WjbConstants.NOTIFY_TYPE_ACTIVITY;

    private WjbActivityMsgAdapter wjbActivityMsgAdapter;
    /**
     * Lets onResume skip the first resume, since initData already issues the first request.
     */
    private boolean isFirst = true;

    @Override
    protected void onBeforeSetContentView() {
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initData() {
        super.initData();
        // First request uses curPage's initial value of 1; the result arrives in
        // getNotificationInfoList.
        mPresenter.getNotificationInfoList(curPage, WjbConstants.PAGE_SIZE_20, notifyType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On later returns to the screen, jump to the top and start a refresh, which reloads the
        // list from page 1 through refreshListener.
        if (!isFirst) {
            luRecyclerView.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
        isFirst = false;
    }

    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    WjbGridLayoutManager wjbGridLayoutManager;

    @Override
    protected void initView(Bundle bundle) {
        showDialogLoading(R.string.loading);
        wjbTitle.setText("活动消息");
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        wjbActivityMsgAdapter = new WjbActivityMsgAdapter(this);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbActivityMsgAdapter);
        luRecyclerView.setAdapter(luRecyclerViewAdapter);
        // Span count 1 gives a single-column list.
        wjbGridLayoutManager = new WjbGridLayoutManager(this, 1);
        luRecyclerView.addItemDecoration(new WJBSpacesItemDecoration(DensityUtils.dp2px(this, 0F), DensityUtils.dp2px(this, 8F)));
        luRecyclerView.setLayoutManager(wjbGridLayoutManager);
        luRecyclerView.setHasFixedSize(true);
        luRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                // Example: with total 45 and 40 items received, curPage is requested; once the
                // counter reaches 45 the footer shows the no-more state instead of loading.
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
                // curPage advances only on a successful response, so this retries the page that
                // failed.
                mPresenter.getNotificationInfoList(curPage, WjbConstants.PAGE_SIZE_20, notifyType);
            }
        });
        luRecyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        luRecyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");
        luRecyclerView.setLScrollListener(new LuRecyclerView.LScrollListener() {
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
                // Below one screen height of reported distance the button is hidden whatever the
                // scroll direction.
                if (distanceY >= getResources().getDisplayMetrics().heightPixels) {
                    isOutScreen = true;
                } else {
                    isOutScreen = false;
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(int newState) {

            }

        });
        scrollToTop.setOnClickListener(toTopClickListener);
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refresh) {
            // Marks the next response as a replacement; the paging fields are reset only when that
            // response arrives.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mPresenter.getNotificationInfoList(1, WjbConstants.PAGE_SIZE_20, notifyType);
        }
    };

    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            luRecyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    /**
     * Wired to the back view by the binding class; closes the screen.
     */
    @OnClick({R.id.wjb_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getNotificationInfoList(WjbPageDto<WjbOrderMsgData> dto) {
        //下拉刷新
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // A refresh discards the old items and counters before the fresh first page is applied
            // below.
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbActivityMsgAdapter.clear();
        }
        // Server values overwrite the local ones; for example a response for page 2 makes curPage
        // 3, the page load-more asks for next.
        total = (int) dto.getTotal();
        curPage = (int) (dto.getCurPage() + 1);
        mCurrentCounter += dto.getList().size();
        wjbActivityMsgAdapter.addData(dto.getList());
        // Checks the adapter's whole list, not just this page, so an empty later page keeps
        // existing items visible.
        if (WjbStringUtils.isEmpty(wjbActivityMsgAdapter.getData())) {
            showDefaultNoData("暂无消息");
            luRecyclerView.setVisibility(View.GONE);
        } else {
            showDataView();
            luRecyclerView.setVisibility(View.VISIBLE);
        }
        // Passes the shown and total counts to the list to end its current load.
        luRecyclerView.refreshComplete(wjbActivityMsgAdapter.getData().size(), total);
        // When the list holds exactly total items, no further pages are offered.
        if (wjbActivityMsgAdapter.getData().size() == total) {
            luRecyclerView.setNoMore(true);
        }
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();
        // Only a pull-to-refresh or autoRefresh leaves the header refreshing, so it is closed only
        // then.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Stops every loading indicator a request may have started, leaving the items and paging
        // fields unchanged so a later retry asks for the same page.
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        luRecyclerView.refreshComplete(wjbActivityMsgAdapter.getData().size(), total);
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_activity_message;
    }
}
