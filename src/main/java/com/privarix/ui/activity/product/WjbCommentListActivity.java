/*
 * Shows a paged list of comments for the goods id passed in the intent, and lets the user filter
 * it with a toggle group and like individual comments. Every request goes through
 * mPresenter.queryCommentTopic with the one shared pageParam. A filter change and pull-to-refresh
 * set dropdown mode and page 1, while footer load-more keeps pull-up mode and asks for curPage.
 * queryCommentTopicSuccess clears the list only in dropdown mode, then appends the page and
 * updates total and the next page number. For likes, the adapter reports the tapped position and
 * calls doPresenterMethod, and an EVENT_COMMENT_PRAISE event later patches that item's like state
 * and count.
 */
package com.privarix.ui.activity.product;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.comment.WjbCommentData;
import com.privarix.entity.comment.WjbCommentFavourParam;
import com.privarix.entity.comment.WjbCommentReplyData;
import com.privarix.entity.comment.WjbCommentReplyEvent;
import com.privarix.entity.comment.WjbQueryCommentParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbProductCommentContract;
import com.privarix.frame.model.product.WjbProductCommentModel;
import com.privarix.frame.presenter.product.WjbProductCommentPresenter;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_buttongroup.SingleSelectToggleGroup;
import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnNetWorkErrorListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.ui.adapter.comment.WjbProductCommentListAdapter;
import com.privarix.utils.WjbUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.simple.eventbus.Subscriber;

public class WjbCommentListActivity extends BaseMvpActivity<WjbProductCommentPresenter, WjbProductCommentModel> implements WjbProductCommentContract.View, WjbProductCommentListAdapter.PresenterListener {
    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_top_title)
    LinearLayout wjbTopTitle;
    @BindView(R.id.group_single_radiobutton)
    SingleSelectToggleGroup singleRadioButton;
    @BindView(R.id.wjb_select_all)
    RadioButton wjbSelectAll;
    @BindView(R.id.wjb_select_good_comment)
    RadioButton wjbSelectGoodComment;
    @BindView(R.id.wjb_select_bad_comment)
    RadioButton wjbSelectBadComment;
    @BindView(R.id.wjb_select_img_comment)
    RadioButton wjbSelectImgComment;
    @BindView(R.id.wjb_recycler_view)
    LuRecyclerView luRecyclerView;
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    /**
     * Tells queryCommentTopicSuccess whether a result replaces the list (dropdown) or is appended
     * (pull up); it starts as pull up, so the first load from initData appends to the empty
     * adapter.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    private WjbProductCommentListAdapter wjbProductCommentListAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    /**
     * Total item count reported by the server; onLoadMore compares it with mCurrentCounter to
     * decide whether another page exists.
     */
    private int total = 0;
    /**
     * Next page to request, set to the returned page number plus one after each success.
     */
    private int curPage = 1;
    /**
     * Items received since the last reset; it is zeroed only by a dropdown result.
     */
    private int mCurrentCounter = 0;
    /**
     * True once onScrolled reports a vertical distance of at least one screen height; onScrollDown
     * shows the to-top button only while it holds.
     */
    private boolean isOutScreen = false;
    /**
     * True while a load-more request started from the list footer is waiting for its response.
     */
    private boolean isLoadingMore = false;
    /**
     * One request object shared by every query, so the filter fields set here stay in place across
     * refresh, load-more and retry.
     */
    private WjbQueryCommentParam pageParam = new WjbQueryCommentParam();
    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // The loading dialog opened before the layout is set is closed by either
        // queryCommentTopicSuccess or showErrorMsg.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_common_recycle_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTopTitle.setVisibility(View.VISIBLE);
        wjbTitle.setText("商品评价");
        singleRadioButton.setVisibility(View.VISIBLE);
        /*选择商品筛选*/
        singleRadioButton.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                // A filter change restarts from page 1 in dropdown mode, so the success handler
                // clears the old list instead of appending to it.
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
                pageParam.setCurPage(1);
                // Example: checking the bad button sends COMMENT_TYPE_BAD with hasPicture null;
                // any id other than the first three buttons clears the star status and sends
                // hasPicture 1.
                if(checkedId == wjbSelectAll.getId()){
                    pageParam.setStarStatus("");
                    pageParam.setHasPicture(null);
                }else if(checkedId == wjbSelectGoodComment.getId()){
                    pageParam.setStarStatus(WjbConstants.COMMENT_TYPE_GOOD);
                    pageParam.setHasPicture(null);
                }else if(checkedId == wjbSelectBadComment.getId()){
                    pageParam.setStarStatus(WjbConstants.COMMENT_TYPE_BAD);
                    pageParam.setHasPicture(null);
                }else{
                    pageParam.setStarStatus("");
                    pageParam.setHasPicture(1);
                }
                mPresenter.queryCommentTopic(pageParam);
            }
        });
        luRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        int padding = getResources().getDimensionPixelSize(R.dimen.wjb_margin_20);
        luRecyclerView.addItemDecoration(LuSpacesItemDecoration.newInstance(0, DensityUtils.dp2px(this, 15), 1, getResources().getColor(R.color.translate)));
        WjbUtils.setViewMargin(luRecyclerView, padding, padding, 0, 0);
        WjbUtils.setViewMargin(singleRadioButton, padding, padding, DensityUtils.dp2px(this, 14), DensityUtils.dp2px(this, 18));
        luRecyclerView.setHasFixedSize(true);
        wjbProductCommentListAdapter = new WjbProductCommentListAdapter(this);
        wjbProductCommentListAdapter.setType(1);
        // Registering this activity as the adapter's listener routes like taps to
        // doPresenterMethod and clickPosition.
        wjbProductCommentListAdapter.setmPresenterListener(this);
        // Rows are wrapped by LuRecyclerViewAdapter, which is why updateParis maps its data index
        // through getAdapterPosition before notifying.
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbProductCommentListAdapter);
        luRecyclerView.setAdapter(luRecyclerViewAdapter);
        luRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                // Example: with total 23 and 20 loaded, page curPage (3) is requested; once 23 are
                // loaded, the footer switches to no-more instead.
                if (mCurrentCounter < total) {
                    isLoadingMore = true;
                    pageParam.setCurPage(curPage);
                    mPresenter.queryCommentTopic(pageParam);
                } else {
                    luRecyclerView.setNoMore(true);
                }
            }
        });
        //设置网络错误监听
        luRecyclerView.setOnNetWorkErrorListener(netWorkErrorListener);
        luRecyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        luRecyclerView.setFooterViewHint("", "暂无更多评论", "网络不给力啊，点击再试一次吧");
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
                // Scrolling back within one screen height hides the button at once and clears
                // isOutScreen.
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
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        scrollToTop.setOnClickListener(toTopClickListener);
    }

    /**
     * Kept in a field so showErrorMsg can register the same instance again after a failed
     * load-more.
     */
    private OnNetWorkErrorListener netWorkErrorListener = new OnNetWorkErrorListener() {
        @Override
        public void reload() {
            // Reruns the query with pageParam unchanged, retrying the same page; isLoadingMore
            // makes a new failure end the footer state again.
            isLoadingMore = true;
            mPresenter.queryCommentTopic(pageParam);
        }
    };

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // Pull-to-refresh reloads page 1 with the current filter, and dropdown mode makes the
            // result replace the list.
            pageParam.setCurPage(1);
            mPresenter.queryCommentTopic(pageParam);
        }
    };

    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            luRecyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    @Override
    protected void initData() {
        super.initData();
        // curPage is still 1 here, so the first request asks for page 1, ten items per page, for
        // the intent's goodsId.
        pageParam.setCurPage(curPage);
        pageParam.setPageSize(WjbConstants.PAGE_SIZE_10);
        pageParam.setGoodsId(getIntent().getStringExtra("goodsId"));
        mPresenter.queryCommentTopic(pageParam);
    }

    @OnClick(R.id.wjb_back)
    public void onClick(View view) {
        // Only the back view is bound to this handler; other ids are ignored.
        if(view.getId() == R.id.wjb_back){
            finish();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        // Stops the refresh spinner when the failed request came from a pull-to-refresh.
        if(smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
        // A failed load-more ends the footer loading state and offers the retry.
        if(isLoadingMore){
            isLoadingMore = false;
            // Passing the current size and total ends the footer's loading state.
            luRecyclerView.refreshComplete(wjbProductCommentListAdapter.getData().size(), total);
            luRecyclerView.setOnNetWorkErrorListener(netWorkErrorListener);
        }
        // setCommentFavourSuccess also passes its success text through here, so a like success
        // hides the dialog and ends any refresh as well.
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public void queryCommentTopicSuccess(WjbPageDto<WjbCommentData> page) {
        isLoadingMore = false;
        // Only dropdown results reset the counters and clear the adapter before the new page is
        // added.
        if(WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)){
            recycleViewOperation =  WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbProductCommentListAdapter.clear();
        }
        // Example: a result for page 2 with 10 items, total 23, after 10 loaded, gives total 23,
        // curPage 3 and mCurrentCounter 20.
        total = (int)page.getTotal();
        curPage = (int)page.getCurPage() + 1;
        mCurrentCounter += page.getList().size();
        wjbProductCommentListAdapter.addData(page.getList());
        luRecyclerView.refreshComplete(wjbProductCommentListAdapter.getData().size(), total);
        // Exactly total items in the adapter switches the footer to no-more; an empty result with
        // total 0 also matches.
        if(wjbProductCommentListAdapter.getData().size() == total){
            luRecyclerView.setNoMore(true);
        }
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();
        if(smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void queryNoCommentSuccess(WjbPageDto<WjbCommentData> page) {

    }

    @Override
    public void createCommentTopicSuccess() {

    }

    @Override
    public void getCommentTopicByIdSuccess(WjbCommentData comment) {

    }

    @Override
    public void createCommentReplySuccess() {

    }

    @Override
    public void queryCommentReplySuccess(WjbPageDto<WjbCommentReplyData> page) {

    }

    @Override
    public void setCommentFavourSuccess() {
        // Reuses the error path to show the success text as a toast and clear the loading UI.
        showErrorMsg("操作成功");
    }

    /**
     * -1 means no item was tapped yet, and updateParis ignores events until the adapter sets a
     * position.
     */
    private int clickPosition = -1;
    @Subscriber(tag = "EVENT_COMMENT_PRAISE")
    public void updateParis(WjbCommentReplyEvent data) {
        String commentId = data.getId();
        int status = data.getPraiseStatus();
        if(clickPosition > -1 && WjbStringUtils.isNotEmpty(commentId)){
            WjbCommentData wjbCommentData = wjbProductCommentListAdapter.getData().get(clickPosition);
            // The event applies only when its id matches the topicId at the last tapped position,
            // so an event for another comment leaves the list unchanged.
            if(WjbStringUtils.equals(commentId, wjbCommentData.getTopicId())){
                wjbProductCommentListAdapter.getData().get(clickPosition).setHasFavour(status);
                // Status 1 adds one like and any other value removes one; for example, a count of
                // 5 with status 1 becomes 6.
                if (status == 1) {
                    wjbProductCommentListAdapter.getData().get(clickPosition).setFavourCount(wjbCommentData.getFavourCount() + 1);
                } else {
                    wjbProductCommentListAdapter.getData().get(clickPosition).setFavourCount(wjbCommentData.getFavourCount() - 1);
                }
                // The "commentTopic" payload is passed to the adapter with the item's position in
                // the wrapper.
                luRecyclerViewAdapter.notifyItemChanged(luRecyclerViewAdapter.getAdapterPosition(false, clickPosition), "commentTopic");
            }
        }
    }

    @Override
    public void doPresenterMethod(String commentId, int status) {
        WjbCommentFavourParam param = new WjbCommentFavourParam();
        param.setCommentId(commentId);
        // status is the item's current like state: 0 sends "1" and any other value sends "0", so
        // the request toggles it.
        if(status == 0){
            param.setStatus("1");
        }else{
            param.setStatus("0");
        }
        mPresenter.setCommentFavour(param);
    }

    @Override
    public void clickPosition(int position) {
        // Stored so updateParis can find the affected item when the praise event arrives.
        this.clickPosition = position;
    }
}
