/*
 * Displays a paged list of order groups and the actions on each group. Each load, refresh or
 * load-more request sends the shared wjbOrderParam through the presenter after setting
 * recycleViewOperation. selectOrderGroupByPageSuccess reads that flag to decide whether to clear
 * the adapter before appending. Row buttons in the adapter call back into this fragment, which
 * issues presenter requests. Their success callbacks show a toast, reload the list through
 * onResume, or start payment. The paging fields total, curPage and mCurrentCounter are written
 * only by the success callback and read by load-more.
 */
package com.privarix.ui.fragment.order;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpFragment;
import com.privarix.entity.WxEntity;
import com.privarix.entity.order.WjbOrderGroupListData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.order.WjbOrderParam;
import com.privarix.entity.payment.WjbPayOrderData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.WjbCoffeeTicketData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.order.WjbOrderListContract;
import com.privarix.frame.model.order.WjbOrderListModel;
import com.privarix.frame.presenter.order.WjbOrderListPresenter;
import com.privarix.library.utils.JsonUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.ui.activity.order.WjbPaymentThirdActivity;
import com.privarix.ui.adapter.order.WjbOrderGroupListAdapter;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.utils.WjbUtils;
import com.privarix.utils.WjbWxUtils;
import com.example.caller.BankABCCaller;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 订单中心
 */
public class WjbOrderGroupListFragment extends BaseMvpFragment<WjbOrderListPresenter, WjbOrderListModel> implements WjbOrderListContract.View, WjbOrderGroupListAdapter.OrderListMethodListener {
    @BindView(R.id.wjb_order_list)
    LuRecyclerView wjbOrderList;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set in onAttach by casting the host context, so the fragment must be attached to an
     * Activity. Used for dialogs, toasts, the clipboard and payment launches.
     */
    protected Activity mContext;
    private WjbOrderGroupListAdapter wjbOrderGroupListAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Stored by cleanOrder as the adapter position of the group being cancelled.
     */
    private int cleanItemPosition;

    /**
     * 加载方式，上滑加载或下拉刷新
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;

    /**
     * total is the server's record count, curPage is the next page to request, and mCurrentCounter
     * is how many records have been appended since the last reset.
     */
    private int total = 0;
    private int curPage = 1;
    private int mCurrentCounter = 0;

    private boolean isOutScreen = false;

    /**
     * 订单状态筛选条件
     */
    public String orderStatus;

    /**
     * One request object shared by the first load, pull-to-refresh, refreshData and load-more.
     * Only curPage changes between calls, so the status filter set in initData persists for every
     * later request.
     */
    WjbOrderParam wjbOrderParam = new WjbOrderParam();

    /**
     * Lets onResume skip its reload on the first resume, because initData already issues the first
     * request.
     */
    private boolean isFirst = true;
    private WjbOrderGroupListData wjbOrderGroupListData = new WjbOrderGroupListData();
    private boolean toAbc = false;

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // The loading dialog is dismissed in selectOrderGroupByPageSuccess or in showErrorMsg.
        showDialogLoading(R.string.loading);
        initRecyclerView();
        scrollToTop.setOnClickListener(toTopClickListener);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        wjbOrderGroupListAdapter = new WjbOrderGroupListAdapter(getActivity());
        wjbOrderGroupListAdapter.setmOrderListMethodListener(this);

        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbOrderGroupListAdapter);
        wjbOrderList.setAdapter(mLuRecyclerViewAdapter);
        wjbOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        int wjb_margin_10 = getResources().getDimensionPixelSize(R.dimen.wjb_margin_10);
        wjbOrderList.addItemDecoration(LuSpacesItemDecoration.newInstance(0, wjb_margin_10, 1, getResources().getColor(R.color.colorPrimary)));
        wjbOrderList.setHasFixedSize(true);
        wjbOrderList.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        wjbOrderList.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");
        // Load-more asks for curPage only while fewer records have been appended than the server
        // total; otherwise it just marks the footer as finished.
        wjbOrderList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                if (mCurrentCounter < total) {
                    wjbOrderParam.setCurPage(curPage);
                    mPresenter.selectOrderGroupByPage(wjbOrderParam);
                } else {
                    wjbOrderList.setNoMore(true);
                }
            }
        });

        wjbOrderList.setLScrollListener(new LuRecyclerView.LScrollListener() {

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
            public void onScrolled(int dx, int dy) {
                // The button becomes eligible to show only when a single scroll delta reaches at
                // least the screen height. Any smaller delta hides it at once, and onScrollDown
                // shows it only while the flag is set.
                if (dy >= getResources().getDisplayMetrics().heightPixels) {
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
    }

    @Override
    protected void initData() {
        super.initData();
        // Copies the filter from setOrderListByStatus, so that setter only takes effect if it is
        // called before initData runs. An empty status leaves the request unfiltered.
        if (WjbStringUtils.isNotEmpty(orderStatus)) {
            wjbOrderParam.setStatus(orderStatus);
        }
        wjbOrderParam.setCurPage(curPage);
        wjbOrderParam.setPageSize(WjbConstants.PAGE_SIZE_6);
        mPresenter.selectOrderGroupByPage(wjbOrderParam);
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_order_list;
    }

    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            wjbOrderList.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // Forcing page 1 together with the DROPDOWN flag makes the success callback reset the
            // counters and clear the adapter before adding the new page.
            wjbOrderParam.setCurPage(1);
            mPresenter.selectOrderGroupByPage(wjbOrderParam);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume after the first, but only while the user visible hint is true,
        // so hidden pages of a pager do not refetch.
        if (!isFirst && getUserVisibleHint()) {
            refreshData();
        }
        isFirst = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isResumed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.getUserVisibleHint()) {
            this.setUserVisibleHint(true);
        }
    }

    /**
     * Only stores the status, and the request is not changed here.
     */
    public void setOrderListByStatus(String status) {
        this.orderStatus = status;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the adapter's timers so they do not keep running after the fragment is destroyed.
        wjbOrderGroupListAdapter.cancelAllTimers();
    }

    /**
     * Unlike the pull-to-refresh listener, this also shows the loading dialog and scrolls back to
     * the top. removeOrderSuccess and orderShipAndReceiptSuccess reach it through onResume.
     */
    public void refreshData() {
        showDialogLoading(R.string.loading);
        recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
        wjbOrderParam.setCurPage(1);
        mPresenter.selectOrderGroupByPage(wjbOrderParam);
        wjbOrderList.scrollToPosition(0);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void selectOrderGroupByPageSuccess(WjbPageDto<WjbOrderGroupListData> wjbOrderGroupListData) {
        // A refresh response replaces the list, while a load-more response is appended to what is
        // already shown.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbOrderGroupListAdapter.clear();
        }

        wjbOrderGroupListAdapter.addData(wjbOrderGroupListData.getList());
        // The emptiness check is made on the adapter's accumulated data, not on this page, so an
        // empty later page still leaves earlier rows visible.
        if (WjbStringUtils.isEmpty(wjbOrderGroupListAdapter.getData())) {
            wjbOrderList.setVisibility(View.GONE);
            showDefaultNoData("暂无订单");
        } else {
            wjbOrderList.setVisibility(View.VISIBLE);
            showDataView();
        }

        // For example, with total 14 and six rows per page, page 1 gives curPage 2 and counter 6.
        // Page 2 gives 3 and 12, and page 3 with two rows gives 4 and 14. The counter now equals
        // the total, so the footer is set to no more and load-more stops requesting.
        total = (int) wjbOrderGroupListData.getTotal();
        curPage = (int) wjbOrderGroupListData.getCurPage() + 1;
        mCurrentCounter = mCurrentCounter + wjbOrderGroupListData.getList().size();

        // Tells the list the load finished, with the loaded count and total, so its footer can
        // leave the loading state.
        wjbOrderList.refreshComplete(wjbOrderGroupListAdapter.getData().size(), total);
        if (wjbOrderGroupListAdapter.getData().size() == total) {
            wjbOrderList.setNoMore(true);
        }

        mLuRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void selectOrderPageSuccess(WjbPageDto<WjbOrderInfoData> wjbOrderInfoData) {
    }

    @Override
    public void removeOrderSuccess() {
        // Reloads the list by reusing onResume, which calls refreshData only when this is not the
        // first resume and the page is visible.
        onResume();
        showErrorMsg("取消成功");
    }

    @Override
    public void orderPromptDeliverySuccess() {
        showErrorMsg("已通知商家发货，请您耐心等待");
    }

    @Override
    public void orderShipAndReceiptSuccess() {
        onResume();
        showErrorMsg("收货成功");
    }

    @Override
    public void cleanOrder(int position, WjbOrderGroupListData wjbOrderGroupListData) {
        // The group is kept in fields, and its group code is sent as the id to remove.
        cleanItemPosition = position;
        this.wjbOrderGroupListData = wjbOrderGroupListData;
        WjbIdData wjbIdData = new WjbIdData();
        wjbIdData.setId(wjbOrderGroupListData.getGroupCode());
        mPresenter.removeOrder(wjbIdData);
    }

    @Override
    public void orderPromptDelivery(WjbIdData wjbIdData) {
        mPresenter.orderPromptDelivery(wjbIdData);
    }

    @Override
    public void receiveOrder(int position, WjbOrderGroupListData wjbOrderGroupListData) {
        this.wjbOrderGroupListData = wjbOrderGroupListData;
        WjbOrderParam wjbOrderParam = new WjbOrderParam();
        // Confirms receipt using the code of the first order in the group with status
        // ORDER_FINISH, so the group's list must not be empty.
        wjbOrderParam.setOrderCode(wjbOrderGroupListData.getList().get(0).getCode());
        wjbOrderParam.setStatus(WjbConstants.ORDER_FINISH);
        mPresenter.orderShipAndReceipt(wjbOrderParam);
    }

    @Override
    public void paymentGroupOrder(int position, WjbOrderGroupListData wjbOrderGroupListData) {
        this.wjbOrderGroupListData = wjbOrderGroupListData;
        WjbPayOrderData wjbPayOrderData = new WjbPayOrderData();
        wjbPayOrderData.setOrderCode(wjbOrderGroupListData.getGroupCode());
        // The period and pay type come from the first order of the group, while the order code
        // sent is the group code.
        wjbPayOrderData.setPeriod(wjbOrderGroupListData.getList().get(0).getPeriod());
        wjbPayOrderData.setPayType(wjbOrderGroupListData.getList().get(0).getPayType());
        mPresenter.unifiedOrder(wjbPayOrderData);
    }


    @Override
    public void unifiedOrderSuccess(WjbPayOrderResultData wjbPayOrderResultData) {
        // For the WX_QUICK pay type, the payment URL field holds JSON that is parsed into the
        // entity passed to the pay call.
        if (WjbStringUtils.equals(wjbPayOrderResultData.getPayType(), WjbConstants.WX_QUICK)) {
            showDialogLoading(R.string.loading);
            WxEntity wxEntity = JsonUtils.fromJson(wjbPayOrderResultData.getPaymentUrl(), WxEntity.class);
            WjbWxUtils.WxPay(getContext(), wxEntity);
        } else if (wjbPayOrderResultData.getPaymentUrl().startsWith("ABC_URL##") && BankABCCaller.isBankABCAvaiable(mContext)) {
            toAbc = true;
            BankABCCaller.startBankABC(mContext, "com.privarix", "com.privarix.WjbOrderActivity", "pay",
                    WjbUtils.getParam(wjbPayOrderResultData.getPaymentUrl().split("##")[1], "TOKEN"));
        } else {
            Intent intent = new Intent(mContext, WjbPaymentThirdActivity.class);
            intent.putExtra("wjbPayOrderResultData", wjbPayOrderResultData);
            startActivity(intent);
        }
        // Runs after every branch, so the dialog shown in the first branch is closed again before
        // this method returns.
        hideDialogLoading();
    }

    /**
     * 查看咖啡券兑换码
     */
    @Override
    public void getCoffeeTicket(String code) {
        // An empty code shows the expired-ticket message without sending any request.
        if (WjbStringUtils.isEmpty(code)) {
            showErrorMsg("咖啡券已失效");
            return;
        }
        WjbCoffeeTicketData wjbCoffeeTicketData = new WjbCoffeeTicketData();
        wjbCoffeeTicketData.setCoffeeGroupId(code);
        mPresenter.queryCoffeeGroupOrder(wjbCoffeeTicketData);
    }

    @Override
    public void queryCoffeeGroupOrderSuccess(List<WjbCoffeeTicketData> wjbCoffeeTicketData) {
        // Only the first returned ticket's code is shown and copied.
        if (WjbStringUtils.isEmpty(wjbCoffeeTicketData)) {
            showErrorMsg("咖啡券已失效");
            return;
        }
        //查看兑换码
        AlertDialog.newInstance(mContext, 2)
                .setTitleText("查看兑换码")
                .setContentText("持兑换码至瑞幸咖啡APP或小程序进行兑换" + "\n\n" +
                        wjbCoffeeTicketData.get(0).getTicketCode(), 17, 0)
                .setButtonPositiveText("复制")
                .setButtonNegativeText("取消")
                .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                    @Override
                    public void onPositiveButton(AlertDialog alertDialog) {
                        // The Copy button places the ticket code on the system clipboard, then
                        // confirms with a toast and closes the dialog.
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        //将文本内容放到系统剪贴板
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", wjbCoffeeTicketData.get(0).getTicketCode()));
                        ToastUtils.showShortToast(mContext, "复制成功");
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onNegativeButton(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        wjbOrderList.refreshComplete(wjbOrderGroupListAdapter.getData().size(), total);
        ToastUtils.showShortToast(mContext, msg);
    }

}
