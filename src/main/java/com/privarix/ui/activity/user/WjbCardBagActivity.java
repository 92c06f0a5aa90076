package com.privarix.ui.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.entity.user.CoffeeTicketData;
import com.privarix.frame.contract.user.WjbCardBagContract;
import com.privarix.frame.model.user.WjbCardBagModel;
import com.privarix.frame.presenter.user.WjbCardBagPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.ui.adapter.user.WjbCardBagAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 卡包：用户的咖啡券，分页加载（下拉刷新、上拉加载更多），每张可查看并复制兑换码。
 */
public class WjbCardBagActivity extends BaseMvpActivity<WjbCardBagPresenter, WjbCardBagModel>
        implements WjbCardBagContract.View, OnLoadMoreListener {

    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.wjb_recycler_view)
    LuRecyclerView luRecyclerView;

    private WjbCardBagAdapter wjbCardBagAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;

    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    private int total = 0;
    private int curPage = 1;

    @Override
    protected int initLayout() {
        return R.layout.wjb_card_bag;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("卡包");

        luRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        wjbCardBagAdapter = new WjbCardBagAdapter(getActivity());
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbCardBagAdapter);
        luRecyclerView.setAdapter(luRecyclerViewAdapter);
        luRecyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");
        luRecyclerView.setOnLoadMoreListener(this);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // DROPDOWN makes the reply replace the rows instead of appending to them.
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
                curPage = 1;
                queryCoffeeGroup();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        showDialogLoading(R.string.loading);
        queryCoffeeGroup();
    }

    private void queryCoffeeGroup() {
        WjbPageParam wjbPageParam = new WjbPageParam();
        wjbPageParam.setCurPage(curPage);
        wjbPageParam.setPageSize(WjbConstants.PAGE_SIZE_10);
        mPresenter.queryCoffeeGroup(wjbPageParam);
    }

    @Override
    public void onLoadMore() {
        recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
        // Asks for the next page only while fewer rows than the total are loaded.
        if (wjbCardBagAdapter.getData().size() < total) {
            queryCoffeeGroup();
        } else {
            luRecyclerView.setNoMore(true);
        }
    }

    @OnClick(R.id.wjb_back)
    public void onClick(View view) {
        if (view.getId() == R.id.wjb_back) {
            finish();
        }
    }

    @Override
    public void queryCoffeeGroupSuccess(WjbPageDto<CoffeeTicketData> wjbPageDto) {
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            wjbCardBagAdapter.clear();
        }
        if (WjbStringUtils.isNotNull(wjbPageDto.getList())) {
            wjbCardBagAdapter.addData(wjbPageDto.getList());
        }
        total = (int) wjbPageDto.getTotal();
        curPage = (int) wjbPageDto.getCurPage() + 1;

        if (WjbStringUtils.isEmpty(wjbCardBagAdapter.getData())) {
            showDefaultNoData("暂无卡券");
        } else {
            showDataView();
        }
        // Shows "no more" once every ticket is loaded.
        luRecyclerView.refreshComplete(wjbCardBagAdapter.getData().size(), total);
        luRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        luRecyclerView.refreshComplete(wjbCardBagAdapter.getData().size(), total);
        ToastUtils.showShortToast(getActivity(), msg);
    }
}
