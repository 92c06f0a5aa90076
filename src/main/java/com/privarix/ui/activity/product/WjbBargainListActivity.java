/*
 * Shows a paged list of bargain goods inside a NestedScrollView, with pull-to-refresh and a
 * back-to-top button. initData asks the presenter for page 1 with 20 items. A pull-down, or any
 * resume after the first one, asks for page 1 again. The presenter answers through
 * getHelpBargainRecordsSuccess or showErrorMsg. These merge the page into mDataList, switch
 * between the list and the empty view, set the LoadMoreWrapper footer state, and close the loading
 * dialog and the refresh spinner. recycleViewOperation is shared state: the listeners set it
 * before a request, and the success callback reads it to decide whether to clear the list first.
 * Row buttons either open WjbBargainDetailActivity or start a bargain through the presenter, whose
 * success also opens that page.
 */
package com.privarix.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.product.WjbBargainGoodsData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.frame.contract.product.WjbBargainContract;
import com.privarix.frame.model.product.WjbBargainModel;
import com.privarix.frame.presenter.product.WjbBargainPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.ui.adapter.common.LoadMoreWrapper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：砍价商品列表activity
 */
public class WjbBargainListActivity extends BaseMvpActivity<WjbBargainPresenter, WjbBargainModel> implements WjbBargainContract.View, View.OnClickListener {

    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_scroll_view)
    NestedScrollView nestedScrollView;  //nestedScrollView
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;  //下拉刷新
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop; //回到顶部
    @BindView(R.id.wjb_bargain_list_view)
    RecyclerView wjbBargainListView;
    @BindView(R.id.wjb_empty)
    LinearLayout wjbEmpty;  //列表为空
    WjbGoodsListAdapter wjbGoodsListAdapter;    //商品列表适配器
    LoadMoreWrapper mLoadMoreWrapper;   //加载
    List<WjbBargainGoodsData> mDataList = new ArrayList<>();    //列表数据
    /**
     * Read by getHelpBargainRecordsSuccess: DROPDOWN clears the list before appending, and any
     * other value just appends. It starts as PULL_UP, so the first page from initData is appended
     * to the empty list.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;  //列表操作类型，默认上拉加载
    /**
     * Total item count from the last response. A scroll to the bottom sets the LOADING footer only
     * while mDataList holds fewer items than this.
     */
    private int recycleListTotal = 0;  //列表数据总数
    /**
     * The next page number. It is reset to 1 on refresh and set from the response after each
     * success.
     */
    private int curPage = 1; //当前页
    /**
     * Lets the first onResume skip the refresh, since initData already issues the first request.
     */
    private boolean isFirst = true;

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // The dialog stays up until a success or error callback, onPause or onDestroy hides it.
        showDialogLoading(R.string.loading); //显示加载框
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) { //非第一次进行刷新
            //回到顶部
            nestedScrollView.fling(0);
            nestedScrollView.smoothScrollTo(0, 0);
            smartRefreshLayout.autoRefresh();
        }
        isFirst = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("砍价商品列表");
        //自动刷新-下拉刷新监听
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        //NestedScrollView-滚动监听
        nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
        //回到顶部按钮点击
        scrollToTop.setOnClickListener(toTopClickListener);
        //商品列表适配器
        wjbGoodsListAdapter = new WjbGoodsListAdapter(getActivity());
        //列表加载包装类
        mLoadMoreWrapper = new LoadMoreWrapper(wjbGoodsListAdapter);
        //列表样式
        wjbBargainListView.setLayoutManager(new LinearLayoutManager(this));
        // The list's adapter is the LoadMoreWrapper around wjbGoodsListAdapter, so the footer
        // below the rows is driven through mLoadMoreWrapper.
        wjbBargainListView.setAdapter(mLoadMoreWrapper);    //为列表设置适配器
        // The outer NestedScrollView does the scrolling, so its scroll listener, not the
        // RecyclerView, detects the bottom of the list.
        wjbBargainListView.setNestedScrollingEnabled(false);    //设置是否启用或禁用嵌套滚动。
        wjbBargainListView.setHasFixedSize(true);   //该设置能够提高RecyclerView的性能，避免RecyclerView重复计算大小和位置
        wjbBargainListView.setFocusable(false); //取消默认定位问题
    }


    @Override
    protected void initData() {
        super.initData();
        //调取列表接口
        WjbPageParam pageParam = new WjbPageParam();
        pageParam.setCurPage(curPage);    //当前页
        pageParam.setPageSize(WjbConstants.PAGE_SIZE_20); //每页大小为20条
        mPresenter.getHelpBargainRecords(pageParam); //砍价列表数据
    }

    //自动刷新-下拉刷新监听
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Marks the request as a refresh, so the success callback clears mDataList,
            // recycleListTotal and curPage before adding the new first page.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;  //列表操作类型：下拉刷新
            WjbPageParam pageParam = new WjbPageParam();
            pageParam.setCurPage(1);    //当前页
            pageParam.setPageSize(WjbConstants.PAGE_SIZE_20); //每页大小为20条
            mPresenter.getHelpBargainRecords(pageParam); //砍价列表数据

        }
    };

    //NestedScrollView-滚动监听
    private NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // While the footer is in LOADING, scroll events are ignored, so the bottom check
            // cannot fire again until a callback changes the state.
            if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) { //正在加载时，不做操作
                return;
            }

            // Shows the button once the scroll offset reaches one screen height. For example, on a
            // 1920-pixel-high display, scrollY 1920 shows it and 1919 hides it.
            if (scrollY >= getResources().getDisplayMetrics().heightPixels) { //一个手机屏
                scrollToTop.setVisibility(View.VISIBLE);    //显示-回到顶部按钮
            } else {
                scrollToTop.setVisibility(View.GONE);   //隐藏-回到顶部按钮
            }
            // The bottom is the child's height minus the viewport height. For example, a 3000
            // child in an 1800 view gives a bottom at scrollY 1200.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {  //滚动到底部，加载
                //到底部加载更多
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;   //列表操作类型：上拉加载
                // Stops once every item has arrived, for example 40 of a total of 40. With an
                // empty list the check is skipped and the footer is still set to LOADING.
                if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= recycleListTotal) {   //加载完数据时不让再进行刷新
                    return;
                }
                // This state stays until getHelpBargainRecordsSuccess or showErrorMsg replaces it.
                mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING);  //设置adapter加载中状态
                new Timer().schedule(new TimerTask() {
                    public void run() {
                        if (WjbStringUtils.isNotNull(getActivity())) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                }
                            });
                        }
                    }
                }, 1000);
            }
        }
    };

    //回到顶部点击事件
    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //回到顶部
            nestedScrollView.fling(0);
            nestedScrollView.smoothScrollTo(0, 0);
            // The button is hidden directly here, rather than waiting for the scroll listener to
            // see the new offset.
            scrollToTop.setVisibility(View.GONE);   //隐藏-回到顶部按钮
        }
    };

    //点击
    @OnClick({R.id.wjb_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_back: //返回
                // Bound to wjb_back through the Butter Knife binding, and closes this screen.
                super.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getHelpBargainRecordsSuccess(WjbPageDto<WjbBargainGoodsData> bargainGoods) {
        //判断操作方式，刷新需要清除列表清数据
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            // recycleViewOperation is not reset here, so later responses also clear the list until
            // a bottom scroll sets PULL_UP.
            mDataList.clear();
            recycleListTotal = 0;
            curPage = 1;
        }

        // An empty page leaves mDataList as it was, so the empty view appears only if nothing had
        // been loaded before.
        List<WjbBargainGoodsData> lst = bargainGoods.getList();
        mDataList.addAll(lst);
        wjbEmpty.setBackgroundColor(getResources().getColor(R.color.white));
        //判断数据是否为空
        if (WjbStringUtils.isNotEmpty(mDataList)) {
            nestedScrollView.setVisibility(View.VISIBLE);
            wjbEmpty.setVisibility(View.GONE);
        } else {    //为空
            nestedScrollView.setVisibility(View.GONE);
            wjbEmpty.setVisibility(View.VISIBLE);
        }
        // Both response values are cast to int. curPage becomes the page after the one returned,
        // for example 3 after a response for page 2.
        recycleListTotal = (int) bargainGoods.getTotal();
        curPage = (int) bargainGoods.getCurPage() + 1;
        // The adapter gets the whole accumulated list, not just this page.
        wjbGoodsListAdapter.setData(mDataList);
        // COMPLETE is set first and then replaced by END when the list already holds the total,
        // for example 20 items of 20.
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);  //设置adapter加载完成状态
        if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= bargainGoods.getTotal()) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);  //设置adapter加载完成,无更多数据状态
        }
        hideDialogLoading();    //隐藏加载框
        //判断刷新是否完成，完成-进行操作
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void saveInitiativeBargainSuccess(WjbBargainGoodsData bargainGoodsData) {
        // showErrorMsg is reused for the success text because it also hides the loading dialog
        // that the row button showed, and then shows the toast.
        showErrorMsg("发起砍价成功");
        Intent intent = new Intent(WjbBargainListActivity.this, WjbBargainDetailActivity.class);  //跳转到砍价详情
        Bundle bundle = new Bundle();
        // The detail page receives the bargain id and the activity id under the keys "id" and
        // "actId", the same keys the row button uses.
        bundle.putString("id", bargainGoodsData.getId());
        bundle.putString("actId", bargainGoodsData.getBargainActivitiesId());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showErrorMsg(String msg) {
        //查询失败，关闭加载中状态，否则一直在loading
        hideDialogLoading();
        //判断刷新是否完成，完成-进行操作
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        // A bottom-scroll load left in LOADING goes back to COMPLETE, so the scroll listener stops
        // ignoring events.
        if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        }
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides a dialog still showing when the screen is left, for example after a row button
        // opened the detail page.
        hideDialogLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideDialogLoading();
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_bargain_goods_list;
    }

    /**
     * 描述： 商品列表适配器
     */
    public class WjbGoodsListAdapter extends BaseRecyclerAdapter<WjbBargainGoodsData> {

        /**
         * Used to start the detail page from the row buttons.
         */
        private Context mContext;

        public WjbGoodsListAdapter(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, int position, final WjbBargainGoodsData data) {
            //从RecyclerView中获取数据，设置到界面上
            WjbGoodsListViewHolder viewHolder = (WjbGoodsListViewHolder) holder;
            //商品展示图
            String thumbnail = data.getThumbnail();
            // The thumbnail may list several images separated by ';' and only the first is shown,
            // with corner radius 5. For example, "a.jpg;b.jpg" shows a.jpg.
            String[] split = thumbnail.split(";");
            GlideImageUtils.roundImage(getActivity(), split[0], viewHolder.goodsImage, 5);
            //商品名称
            viewHolder.goodsName.setText(data.getGoodsName());
            //商品原价
            viewHolder.monthPrice.setText("原价：¥ " + CommUtils.decimalFormat(String.valueOf(data.getMarketPrice())));
            //砍后价格
            viewHolder.hackedPrice.setText("砍成价：¥ " + CommUtils.decimalFormat(String.valueOf(data.getHackedPrice())));
            //按钮
            if (WjbStringUtils.equals("BARGAIN", data.getBargainStatus())) { //砍价中
                viewHolder.bargainButton.setBackground(getResources().getDrawable(R.drawable.wjb_little_red_round_bg));
                viewHolder.bargainButton.setTextColor(getResources().getColor(R.color.white));
                viewHolder.bargainButton.setText("继续砍价");
            } else if (WjbStringUtils.equals("BARGAIN_SUCCESS", data.getBargainStatus()) || WjbStringUtils.equals("PLACE_ORDER", data.getBargainStatus())) {   //砍价成功
                viewHolder.bargainButton.setBackground(getResources().getDrawable(R.drawable.wjb_spec_no_select_round));
                viewHolder.bargainButton.setTextColor(getResources().getColor(R.color.wjb_sub_name_text_color));
                viewHolder.bargainButton.setText("砍价成功");
            } else if (WjbStringUtils.equals("BARGAIN_FAIL", data.getBargainStatus())) {    //砍价失败
                viewHolder.bargainButton.setBackground(getResources().getDrawable(R.drawable.wjb_round_red_bg));
                viewHolder.bargainButton.setTextColor(getResources().getColor(R.color.white));
                viewHolder.bargainButton.setText("重新砍价");
            } else {    //未知状态,展示-立即砍价
                viewHolder.bargainButton.setBackground(getResources().getDrawable(R.drawable.wjb_round_red_bg));
                viewHolder.bargainButton.setTextColor(getResources().getColor(R.color.white));
                viewHolder.bargainButton.setText("立即砍价");
            }

            //观察使用button点击事件，进入详情，或是直接砍价
            viewHolder.bargainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is shown for both branches. In the detail branch, onPause hides
                    // it; in the bargain branch, saveInitiativeBargainSuccess or showErrorMsg
                    // hides it.
                    showDialogLoading(R.string.loading);
                    // Statuses that already have a bargain open its detail page. BARGAIN_FAIL and
                    // any other status start a new bargain for the activity id.
                    if (WjbStringUtils.equals("BARGAIN_SUCCESS", data.getBargainStatus()) ||
                            WjbStringUtils.equals("BARGAIN", data.getBargainStatus()) ||
                            WjbStringUtils.equals("PLACE_ORDER", data.getBargainStatus())) {
                        Intent intent = new Intent(mContext, WjbBargainDetailActivity.class);   //跳转到砍价详情
                        Bundle bundle = new Bundle();
                        bundle.putString("id", data.getId());
                        bundle.putString("actId", data.getBargainActivitiesId());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        //发起砍价
                        mPresenter.saveInitiativeBargain(data.getBargainActivitiesId());
                    }
                }
            });

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // 获取子布局，将子布局设置到WjbGoodsListViewHolder
            View view = mInflater.inflate(R.layout.wjb_bargain_list_item, parent, false);
            // The row is inflated with attach set to false, so RecyclerView adds it to the list
            // itself.
            return new WjbGoodsListViewHolder(view);
        }

        public class WjbGoodsListViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.goods_image)
            ImageView goodsImage;   //商品图
            @BindView(R.id.goods_name)
            TextView goodsName; //商品名称
            @BindView(R.id.wjb_market_price)
            TextView monthPrice;    //商品原价
            @BindView(R.id.wjb_hacked_price)
            TextView hackedPrice;   //砍成价
            @BindView(R.id.wjb_bargain_button)
            TextView bargainButton;    //按钮
            public WjbGoodsListViewHolder(View itemView) {
                super(itemView);
                //ButterKnife,通过注解的方式直接findViewById
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
