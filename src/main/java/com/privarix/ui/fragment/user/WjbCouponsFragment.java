/*
 * Shows a user's coupons of one status as a paged list with pull-to-refresh and load-more.
 * setUserCouponsStatus must be called before the views and data are set up, since initView and
 * initData both read the status. initData requests page 1; every success from the presenter
 * updates total, the next page and the running count, which onLoadMore compares to decide whether
 * to fetch more. A pull-down marks the operation DROPDOWN so the next success clears the list
 * first, and every resume after the first triggers such a refresh.
 */
package com.privarix.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpFragment;
import com.privarix.entity.coupon.WjbUserCouponsParameter;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.user.WjbCouponsContract;
import com.privarix.frame.model.user.WjbCouponsModel;
import com.privarix.frame.presenter.user.WjbCouponsPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnNetWorkErrorListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.ui.adapter.user.WjbCouponsAdapter;
import com.privarix.utils.SharedPrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 用户优惠券列表
 */
public class WjbCouponsFragment extends BaseMvpFragment<WjbCouponsPresenter, WjbCouponsModel> implements WjbCouponsContract.View, View.OnClickListener {

    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;

    //带有recycleView的布局
    @BindView(R.id.wjb_coupons_list)
    LuRecyclerView luRecyclerView;

    private WjbCouponsAdapter wjbCouponsAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    /**
     * Decides how the next success is applied: DROPDOWN empties the list first, PULL_UP appends.
     * Only onLoadMore sets PULL_UP, so after a refresh it stays DROPDOWN until the next load-more.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;

    /**
     * total is the server's item count, curPage the next page to ask for and mCurrentCounter the
     * items received so far; with pages of 20 and total 45, the counter goes 20, 40, 45 and
     * load-more then stops.
     */
    private int total = 0;
    private int curPage = 1;
    private int mCurrentCounter = 0;
    /**
     * Set by onScrolled when the second scroll value reaches the screen height; onScrollDown shows
     * the back-to-top button only while it is true.
     */
    private boolean isOutScreen = false;

    private String userCouponsStatus;
    /**
     * One parameter object serves every request; later calls change only curPage, so user id,
     * status and page size from initData stay.
     */
    WjbUserCouponsParameter wjbUserCouponsParameter = new WjbUserCouponsParameter();

    /**
     * 是否第一次进入
     */
    private boolean isFirst = true;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // Closed again by either queryUserCouponsPageSuccess or showErrorMsg.
        showDialogLoading(R.string.loading);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        wjbCouponsAdapter = new WjbCouponsAdapter(getActivity());
        // Reads userCouponsStatus, so a status not yet set reaches the adapter as null.
        wjbCouponsAdapter.setUserCouponsStatus(userCouponsStatus);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbCouponsAdapter);
        luRecyclerView.setAdapter(luRecyclerViewAdapter);
        luRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.wjb_margin_10);
        luRecyclerView.addItemDecoration(LuSpacesItemDecoration.newInstance(0, spacingInPixels, 1, getResources().getColor(R.color.colorPrimary)));
        luRecyclerView.setHasFixedSize(true);
        luRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                // Items remain while the count is below total; at 40 of 45 page 3 is requested, at
                // 45 of 45 the footer just shows no more.
                if (mCurrentCounter < total) {
                    wjbUserCouponsParameter.setCurPage(curPage);
                    mPresenter.queryUserCouponsPage(wjbUserCouponsParameter);
                } else {
                    luRecyclerView.setNoMore(true);
                }
            }
        });
        luRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Retries with the parameter as last set, so a failed load-more asks for the same
                // page again.
                mPresenter.queryUserCouponsPage(wjbUserCouponsParameter);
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
            public void onScrolled(int i, int i2) {
                if (i2 >= getResources().getDisplayMetrics().heightPixels) {
                    isOutScreen = true;
                } else {
                    isOutScreen = false;
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(int i) {

            }
        });
        scrollToTop.setOnClickListener(toTopClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // A user object must be stored under LOGIN_USER; a null result would fail on getUserId.
        WjbLoginUserData loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(getActivity(), "LOGIN_USER");

        wjbUserCouponsParameter.setUserId(loginUserData.getUserId());
        wjbUserCouponsParameter.setStatus(userCouponsStatus);
        wjbUserCouponsParameter.setCurPage(curPage);
        wjbUserCouponsParameter.setPageSize(WjbConstants.PAGE_SIZE_20);
        mPresenter.queryUserCouponsPage(wjbUserCouponsParameter);
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_coupons_list;
    }

    /**
     * 设置状态
     */
    public void setUserCouponsStatus(String userCouponsStatus) {
        this.userCouponsStatus = userCouponsStatus;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume because initData already loads page 1; later resumes scroll
        // to the top and start a refresh from page 1.
        if (!isFirst) {
            luRecyclerView.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
        isFirst = false;
    }

    @Override
    public void queryUserCouponsPageSuccess(WjbPageDto<WjbUserCouponsResultData> pageDto) {
        // For a refresh result the counters reset and the adapter is emptied before the new page
        // is added, so items are not doubled.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbCouponsAdapter.clear();
        }

        total = (int) pageDto.getTotal();
        // The next page comes from the page the server reports, not a local increment: reported
        // page 2 sets curPage to 3.
        curPage = (int) pageDto.getCurPage() + 1;
        mCurrentCounter += pageDto.getList().size();
        wjbCouponsAdapter.addData(pageDto.getList());

        //数据为空的显示
        if (WjbStringUtils.isEmpty(wjbCouponsAdapter.getData())) {
            showDefaultNoData("");
            //隐藏
            luRecyclerView.setVisibility(View.GONE);
        } else {
            showDataView();
            luRecyclerView.setVisibility(View.VISIBLE);
        }
        //显示的数据量
        luRecyclerView.refreshComplete(wjbCouponsAdapter.getData().size(), total);
        //总数量相等，设置没有更多
        if (wjbCouponsAdapter.getData().size() == total) {
            // Once the adapter holds all total items the footer switches to no more; an empty
            // result with total 0 matches too.
            luRecyclerView.setNoMore(true);
        }
        // The list is attached to the wrapper, so the change is announced there.
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();
        // Only a result that answers a pull-down or autoRefresh finds the layout refreshing; first
        // loads and load-more skip this.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showErrorMsg(String error) {
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        // Passes the unchanged counts so the list leaves its loading state without adding items.
        luRecyclerView.refreshComplete(wjbCouponsAdapter.getData().size(), total);
        ToastUtils.showShortToast(getActivity(), error);
    }

    // 定义下拉刷新内部类
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // Only the request asks for page 1; curPage, the counters and the list are reset when
            // the response arrives.
            wjbUserCouponsParameter.setCurPage(1);
            mPresenter.queryUserCouponsPage(wjbUserCouponsParameter);
        }
    };

    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Jumps straight to the first item and hides the button at once.
            luRecyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    @Override
    public void onClick(View view) {
    }
}
