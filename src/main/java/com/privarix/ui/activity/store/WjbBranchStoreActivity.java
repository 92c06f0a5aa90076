/*
 * Shows a paged list of the stores that belong to the company whose id arrives as the "company"
 * intent extra. initData fills one shared request object (company, filter, page, page size) and
 * asks the presenter for the first page. Each success appends the page to mDataList, records the
 * server's total and the next page number, and updates the load-more footer. A scroll listener on
 * the outer NestedScrollView asks for the next page whenever the user reaches the bottom, until
 * the list holds as many items as the total.
 */
package com.privarix.ui.activity.store;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.store.WjbBusinessTypeListData;
import com.privarix.entity.store.WjbBusinessTypeListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbBusinessTypeListContract;
import com.privarix.frame.model.store.WjbBusinessTypeListModel;
import com.privarix.frame.presenter.store.WjbBusinessTypeListPresenter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.recyclerview.RecycleViewDivider;
import com.privarix.ui.adapter.common.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 分店列表页面
 */
public class WjbBranchStoreActivity extends BaseMvpActivity<WjbBusinessTypeListPresenter, WjbBusinessTypeListModel>
        implements WjbBusinessTypeListContract.View, View.OnClickListener {

    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.wjb_branch_list_view)
    RecyclerView recyclerView;
    WjbBusinessTypeListAdapter wjbBusinessTypeListAdapter;
    //自定义的RecyclerView的Adapter
    LoadMoreWrapper mLoadMoreWrapper;
    //    要显示的数据
    List<WjbBusinessTypeListData> mDataList = new ArrayList<>();
    WjbBusinessTypeListParam param = new WjbBusinessTypeListParam();
    /**
     * Total item count reported by the server; it stays 0 until the first page arrives.
     */
    private int recycleListTotal = 0;
    /**
     * Page number for the next request. It starts at 1 and, after each success, becomes the
     * server's reported page plus one.
     */
    private int curPage = 1;
    private NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        /**
         * NestedScrollView上下滑动监听
         * @param v 控件
         * @param scrollX x轴
         * @param scrollY y轴
         * @param oldScrollX 上次x轴
         * @param oldScrollY 上次y轴
         */
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // 1：加载中
            if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
                //如果加载中不执行下列代码
                return;
            }
            int screenHeight = getResources().getDisplayMetrics().heightPixels; //屏幕高度。
            // The bottom counts only when scrollY equals the child's height minus the viewport's.
            // For example, a 3000 px list inside a 1200 px scroll view reaches the bottom at
            // exactly 1800.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // Setting LOADING just below makes this check, and the one at the top, return
                // early on later scroll events, so only one request is pending at a time.
                if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
                    return;
                }
                // Once the list holds at least the total, paging stops. With an empty list this
                // check is skipped and a request is still made.
                if (WjbStringUtils.isNotEmpty(mDataList)) {
                    if (mDataList.size() >= recycleListTotal) {
                        return;
                    }
                }
                //判断是否下滑到底部，如果是则加载...
                mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING);
                //模拟耗时操作
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {


                        // The timer fires on a background thread after one second. The presenter
                        // call is posted to the UI thread, and only while getActivity() returns
                        // non-null.
                        if (WjbStringUtils.isNotNull(getActivity())) {


                            WjbBranchStoreActivity.this.runOnUiThread(new Runnable() {
                                public void run() {

                                    param.setCurPage(curPage);
                                    //加载下一页
                                    mPresenter.getBusinessTypeList(param);
                                }
                            });
                        }
                    }
                }, 1 * 1000);
            }
        }
    };

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // The dialog opened here is closed by hideDialogLoading in both the success and the error
        // callbacks.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbBackNew.setOnClickListener(this);

        nestedScrollView.setOnScrollChangeListener(scrollChangeListener);

        wjbBusinessTypeListAdapter = new WjbBusinessTypeListAdapter(this);
        mLoadMoreWrapper = new LoadMoreWrapper(wjbBusinessTypeListAdapter);
        // The RecyclerView gets the LoadMoreWrapper around the item adapter. New data goes to the
        // inner adapter, while load states go to the wrapper.
        recyclerView.setAdapter(mLoadMoreWrapper);
        //设置LayoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //设置Item的分割线
        recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 1, 1, getResources().getColor(R.color.line_gray)));
        // With nested scrolling off, the list scrolls as part of the outer NestedScrollView. That
        // is why paging watches that view's scroll position and not the list's.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        param.setCompanyId(getIntent().getStringExtra("company"));
        param.setFilter(WjbConstants.STORE_DIRECT);
        param.setCurPage(curPage);
        param.setPageSize(WjbConstants.PAGE_SIZE_10);
        // Without a company id no request is made and the empty view is shown.
        if (WjbStringUtils.isEmpty(param.getCompanyId())) {
            showDefaultNoData("");
        } else {
            mPresenter.getBusinessTypeList(param);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back_new:
                finish();
                break;

        }
    }

    @Override
    public void getBusinessTypeListSuccess(WjbPageDto<WjbBusinessTypeListData> data) {
        recycleListTotal = (int) data.getTotal();
        curPage = (int) data.getCurPage() + 1;
        mDataList.addAll(data.getList());
        // The list accumulates across pages, so the empty view appears only when no page so far
        // has returned an item.
        if (WjbStringUtils.isEmpty(mDataList)) {
            showDefaultNoData("");
        } else {
            showDataView();
        }

        //加载完成并显示
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        // With a page size of 10 and a total of 23, the first success holds 10 items and sets
        // curPage to 2. After the third page the list holds 23, which reaches the total, and the
        // footer switches to LOADING_END.
        if (WjbStringUtils.isNotEmpty(mDataList)) {
            if (mDataList.size() >= data.getTotal()) {
                // 全部加载完毕
                mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
            }
        }
        wjbBusinessTypeListAdapter.setData(mDataList);
        hideDialogLoading();
    }


    @Override
    protected int initLayout() {
        return R.layout.wjb_branch_store_list;
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        // On failure curPage is left unchanged and the footer returns to LOADING_COMPLETE, so a
        // later bottom scroll asks for the same page again.
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        ToastUtils.showShortToast(this, msg);
    }


    public class WjbBusinessTypeListAdapter extends BaseRecyclerAdapter<WjbBusinessTypeListData> {
        private Context mContext;

        public WjbBusinessTypeListAdapter(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View itemView = mInflater.inflate(R.layout.wjb_business_type_list_item, viewGroup, false);
            return new WjbBusinessTypeListHolder(itemView);
        }

        @Override
        protected void onBindData(final RecyclerView.ViewHolder holder, final int position, WjbBusinessTypeListData item) {
            final WjbBusinessTypeListHolder holder1 = (WjbBusinessTypeListHolder) holder;

            GlideImageUtils.roundImage(mContext, item.getLogo(), holder1.wjbBusinessLogo, 5);
            holder1.wjbBusinessName.setText(item.getPlatformName());
            holder1.wjbBusinessAddress.setText(item.getBusinessLicenseAddress());
            // The follower count is wrapped in fixed text; for example, 12 renders as 关注人数：12人.
            holder1.wjbBusinessFollow.setText("关注人数：" + item.getFollowers() + "人");

            // Opens WjbBusinessDetailActivity for this row's store, passing its id as the "id"
            // extra.
            holder1.wjbBranchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), WjbBusinessDetailActivity.class);
                    intent.putExtra("id",item.getId());
                    startActivity(intent);
                }
            });
        }


        public class WjbBusinessTypeListHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.wjb_business_logo)
            ImageView wjbBusinessLogo;
            @BindView(R.id.wjb_business_name)
            TextView wjbBusinessName;
            @BindView(R.id.wjb_business_address)
            TextView wjbBusinessAddress;
            @BindView(R.id.wjb_business_follow)
            TextView wjbBusinessFollow;
            @BindView(R.id.wjb_branch_layout)
            LinearLayout wjbBranchLayout;
            @BindView(R.id.wjb_branch_button)
            TextView wjbBranchButton;

            public WjbBusinessTypeListHolder(View itemView) {
                super(itemView);
                // Fills the six annotated fields from the row's view. A missing or wrongly typed
                // view fails here, when the row is created.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
