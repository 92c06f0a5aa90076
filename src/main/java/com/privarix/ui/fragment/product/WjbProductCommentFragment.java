/*
 * Shows a paged list of the signed-in user's product comments, either already-commented or
 * not-yet-commented depending on the status string passed to setProductCommentStatus, with
 * pull-to-refresh, load-more and a back-to-top button. initData reads the login user from shared
 * preferences and asks the presenter for the first page. The presenter answers through
 * queryCommentTopicSuccess or queryNoCommentSuccess, both funnelling into setData, or through
 * showErrorMsg. The shared pageParam plus curPage, total and mCurrentCounter carry paging state
 * between requests, and recycleViewOperation tells setData whether to replace the list or append
 * to it. Every request path reads mCommentStatus, so the status should be set before initData
 * runs.
 */
package com.privarix.ui.fragment.product;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpFragment;
import com.privarix.entity.comment.WjbCommentData;
import com.privarix.entity.comment.WjbCommentReplyData;
import com.privarix.entity.comment.WjbQueryCommentParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.product.WjbProductCommentContract;
import com.privarix.frame.model.product.WjbProductCommentModel;
import com.privarix.frame.presenter.product.WjbProductCommentPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnNetWorkErrorListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.ui.adapter.comment.WjbProductCommentAdapter;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * ================================================
 * 项目中的商品评论
 */

public class WjbProductCommentFragment extends BaseMvpFragment<WjbProductCommentPresenter, WjbProductCommentModel> implements WjbProductCommentContract.View {
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.wjb_recycler_view)
    LuRecyclerView luRecyclerView;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_common_recycle_view)
    RelativeLayout wjbCommonRecycleView;//列表父布局
    LuRecyclerViewAdapter luRecyclerViewAdapter;
    WjbProductCommentAdapter wjbProductCommentAdapter;

    /**
     * Last list action. setData checks it to decide whether to clear the list first, and
     * showErrorMsg checks it to decide whether to end the load-more footer; it starts as pull-up
     * so the first load appends.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;//列表操作
    private int total = 0;//总共数据量
    /**
     * Next page to request, taken from the server's page number plus one in setData and copied
     * into pageParam on load-more.
     */
    private int curPage = 1;//当前加载的页
    private int mCurrentCounter = 0;//当前获取的数据量
    private boolean isOutScreen = false;//是否超过一屏
    private String mCommentStatus;
    /**
     * A single request object reused and mutated by every query, so a retry re-sends whatever page
     * was last set on it.
     */
    private WjbQueryCommentParam pageParam = new WjbQueryCommentParam();
    /**
     * Lets onResume skip the refresh on the first resume, when initData has already issued the
     * first query.
     */
    private boolean isFirst = true;

    private WjbLoginUserData wjbLoginUserData = new WjbLoginUserData();

    @Override
    protected int initLayout() {
        return R.layout.wjb_common_recycle_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        //显示对话框
        showDialogLoading(R.string.loading);
        wjbCommonRecycleView.setBackgroundColor(getResources().getColor(R.color.translate));

        //初始化列表相关参数
        luRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        /**
         * 设置列表项间距
         */
        int margin = getResources().getDimensionPixelSize(R.dimen.wjb_margin_10);
        // Adds a spacer between items sized by the margin and painted in the primary color.
        luRecyclerView.addItemDecoration(LuSpacesItemDecoration.newInstance(0, margin, 1, getResources().getColor(R.color.colorPrimary)));
        //设定布局边距
        WjbUtils.setViewMargin(luRecyclerView, margin, margin, margin, 0);
        luRecyclerView.setHasFixedSize(true);

        wjbProductCommentAdapter = new WjbProductCommentAdapter(getContext());

        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbProductCommentAdapter);

        luRecyclerView.setAdapter(luRecyclerViewAdapter);

        //上拉事件回调
        luRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks this as an append, so setData keeps the rows already loaded.
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                // Example with total 45 and page size 20: loads bring the count to 20, 40 and then
                // 45, after which this check fails and the footer switches to the no-more state.
                if (mCurrentCounter < total) {
                    pageParam.setCurPage(curPage);
                    //已评价
                    if (WjbStringUtils.equals(mCommentStatus, WjbConstants.IS_COMMENT)) {
                        mPresenter.queryCommentTopic(pageParam);
                    } else {
                        //未评价
                        mPresenter.queryNoComment(pageParam);
                    }

                } else {
                    //数据全部加载完毕
                    luRecyclerView.setNoMore(true);
                }

            }
        });

        //设置错误回调界面重新点击加载网络
        luRecyclerView.setOnNetWorkErrorListener(netWorkErrorListener);

        //修改数据全部加载完毕界面
        luRecyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        // Footer texts for the loading, no-more and network-error states; an error tap calls
        // netWorkErrorListener.
        luRecyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");
        //监听上下滚动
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
                // isOutScreen is true only while distanceY, as reported by LuRecyclerView, is at
                // least one screen height; below that the button is hidden at once.
                int scrollY = distanceY;
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                if (scrollY >= screenHeight) {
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

        //下拉事件回调
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        scrollToTop.setOnClickListener(toTopClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // On later resumes the list jumps to the top and autoRefresh starts a pull-down refresh
        // through refreshListener, so data changed on another screen is reloaded.
        if (!isFirst) {
            luRecyclerView.scrollToPosition(0);

            smartRefreshLayout.autoRefresh();
        }

        isFirst = false;
    }

    @Override
    protected void initData() {
        super.initData();
        /**
         * 获取登录信息
         */
        wjbLoginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(getContext(), "LOGIN_USER");

        if (WjbStringUtils.isNull(wjbLoginUserData)) {
            showErrorMsg("登录信息失效，请重新登录");
            return;
        }

        //分页信息
        pageParam.setCurPage(curPage);
        pageParam.setPageSize(WjbConstants.PAGE_SIZE_20);
        //已评价
        if (WjbStringUtils.equals(mCommentStatus, WjbConstants.IS_COMMENT)) {
            // Adapter type 1 is used for commented items and type 0 for uncommented; only the
            // commented query carries the user id.
            wjbProductCommentAdapter.setType(1);
            pageParam.setUserId(wjbLoginUserData.getUserId());
            mPresenter.queryCommentTopic(pageParam);
        } else {
            //未评价
            wjbProductCommentAdapter.setType(0);
            mPresenter.queryNoComment(pageParam);
        }
    }

    /**
     * 设置评价状态
     *
     * @param commentStatus 评论状态
     */
    public void setProductCommentStatus(String commentStatus) {
        mCommentStatus = commentStatus;
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        hideDialogLoading();
        //关闭刷新布局
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        //上拉加载失败，结束加载状态并显示重试
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_PULL_UP)) {
            // Passing the current row count and total ends the load-more state. The error listener
            // is then registered again so tapping the footer retries the same page.
            luRecyclerView.refreshComplete(wjbProductCommentAdapter.getData().size(), total);
            luRecyclerView.setOnNetWorkErrorListener(netWorkErrorListener);
        }

        /**
         *弹出提示信息
         */
        ToastUtils.showShortToast(getContext(), errorMsg);
    }

    @Override
    public void queryNoCommentSuccess(WjbPageDto<WjbCommentData> page) {
        setData(page);
    }

    @Override
    public void queryCommentTopicSuccess(WjbPageDto<WjbCommentData> page) {
        setData(page);
    }

    @Override
    public void getCommentTopicByIdSuccess(WjbCommentData wjbCommentData) {

    }

    @Override
    public void createCommentTopicSuccess() {

    }

    //设置评价列表数据
    private void setData(WjbPageDto<WjbCommentData> page) {
        /**
         * 是否是下拉刷新
         */
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            // The action stays dropdown after this, so the next load-more has to set it back to
            // pull-up before appending.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // Counters are reset before the new first page is counted, so the new page replaces
            // the old rows instead of adding to them.
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbProductCommentAdapter.clear();
        }

        //总条数
        total = (int) page.getTotal();
        //下页
        curPage = (int) page.getCurPage() + 1;
        //条数
        mCurrentCounter += page.getList().size();
        //添加数据
        wjbProductCommentAdapter.addData(page.getList());

        /**
         *如果列表数据为空，则展示默认框
         */
        if (WjbStringUtils.isEmpty(wjbProductCommentAdapter.getData())) {
            showDefaultNoData("暂无评价数据");
            //隐藏列表
            luRecyclerView.setVisibility(View.GONE);
        } else {
            //切换到内容显示页
            showDataView();

            //展示列表
            luRecyclerView.setVisibility(View.VISIBLE);
        }

        //列表刷新完成
        luRecyclerView.refreshComplete(wjbProductCommentAdapter.getData().size(), total);
        //数据是否全部加载完毕
        if (wjbProductCommentAdapter.getData().size() == total) {
            luRecyclerView.setNoMore(true);
        }
        luRecyclerViewAdapter.notifyDataSetChanged();

        //隐藏对话框
        hideDialogLoading();
        //关闭刷新布局
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private OnNetWorkErrorListener netWorkErrorListener = new OnNetWorkErrorListener() {
        @Override
        public void reload() {
            //已评价
            if (WjbStringUtils.equals(mCommentStatus, WjbConstants.IS_COMMENT)) {
                mPresenter.queryCommentTopic(pageParam);
            } else {
                //未评价
                mPresenter.queryNoComment(pageParam);
            }
        }
    };

    /**
     * 下拉刷新事件
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // Only the request page is reset here; curPage and the counters are reset in setData
            // when the response arrives.
            pageParam.setCurPage(1);
            //已评价
            if (WjbStringUtils.equals(mCommentStatus, WjbConstants.IS_COMMENT)) {
                mPresenter.queryCommentTopic(pageParam);
            } else {
                //未评价
                mPresenter.queryNoComment(pageParam);
            }
        }
    };

    //返回顶部点击监听
    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            luRecyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    @Override
    public void queryCommentReplySuccess(WjbPageDto<WjbCommentReplyData> page) {

    }

    @Override
    public void createCommentReplySuccess() {

    }

    @Override
    public void setCommentFavourSuccess() {

    }
}
