/*
 * Shows one tab of the user's orders as a paged list, filtered by orderStatus when it is
 * non-empty. initView wires pull-to-refresh, load-more and a back-to-top button, and initData
 * sends the first page query. selectOrderPageSuccess either adds the page or, while toPayPosition
 * is set, hands a single-order lookup to toPayCallBack. Clean and receive results edit rows and
 * post the order under "OPERATION_IN_ORDER_LIST", so each subscribed tab inserts, updates or
 * deletes it by its own status. Payment needs an ordered handshake: "TO_PAY" records the order,
 * "OPERATION_CONFIRM_PAYMENT" sets isToPay, and the next onResume re-queries that order by code.
 */
package com.privarix.ui.fragment.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpFragment;
import com.privarix.entity.order.WjbOrderGroupListData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.order.WjbOrderParam;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.WjbCoffeeTicketData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.order.WjbOrderListContract;
import com.privarix.frame.model.order.WjbOrderListModel;
import com.privarix.frame.presenter.order.WjbOrderListPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.ui.activity.order.WjbOrderActivity;
import com.privarix.ui.adapter.order.WjbOrderListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @desc 订单项列表 fragment
 */
public class WjbOrderListFragment extends BaseMvpFragment<WjbOrderListPresenter, WjbOrderListModel>
        implements WjbOrderListContract.View, WjbOrderListAdapter.OrderListMethodListener {
    /** 上下文 */
    protected Activity mContext;
    /**
     * Pull-to-refresh container; its refresh callback reloads page 1 and replaces the whole list.
     */
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /** 返回到顶部 */
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;


    /**
     * Wrapped by mLuRecyclerViewAdapter, which supplies the load-more footer that refreshComplete
     * and setNoMore drive.
     */
    @BindView(R.id.wjb_order_list)
    LuRecyclerView wjbOrderList;
    /** 订单展示列表适配器 */
    private WjbOrderListAdapter wjbOrderListAdapter;
    /** 订单列表项适配器  包装类 */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Order count reported by the server; insertData raises it and updateLuRecycleViewFooter
     * lowers it, so that setNoMore still fires when the shown rows equal it.
     */
    private int total = 0;
    /**
     * Next page to request: after a page comes back it is the server's page plus one, e.g. an
     * answer for page 2 sets it to 3.
     */
    private int curPage = 1;
    /**
     * Rows received from page loads so far; with total 45 and pages of 20, load-more queries after
     * 20 and 40 rows and stops at 45. Inserts and deletes do not change it.
     */
    private int mCurrentCounter = 0;
    /**
     * Set by onScrolled once the reported vertical distance reaches one screen height;
     * onScrollDown shows the back-to-top button only while it is true.
     */
    private boolean isOutScreen = false;

    /** 前往订单状态中心activity */
    WjbOrderActivity wjbOrderActivity;
    /**
     * 获取订单列表的查询参数
     */
    WjbOrderParam wjbOrderParam;

    /**
     * Status filter for this tab, set through setOrderListByStatus before initData runs; empty
     * means all orders, and updateByListOperation and toPayCallBack compare it to choose insert,
     * update or delete.
     */
    public String orderStatus;

    @Override
    protected void initView(Bundle savedInstanceState, View v) {
        // The cast requires the host activity to be a WjbOrderActivity; any other host throws
        // ClassCastException here.
        wjbOrderActivity = (WjbOrderActivity) getActivity();
        // The dialog stays up until a query result or showErrorMsg hides it.
        showDialogLoading(R.string.loading);
        // Created here, before initData and the listeners use it; this one object keeps the status
        // and page size across all later page queries.
        wjbOrderParam  = new WjbOrderParam();
        // 刷新回调
        smartRefreshLayout.setOnRefreshListener(refreshListener);

        wjbOrderListAdapter = new WjbOrderListAdapter(getActivity());
        wjbOrderListAdapter.setmOrderListMethodListener(this);

        // The inner adapter holds the data and the wrapper adds the footer, so change
        // notifications go through the wrapper.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbOrderListAdapter);
        wjbOrderList.setAdapter(mLuRecyclerViewAdapter);
        wjbOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.wjb_margin_10);

        wjbOrderList.addItemDecoration(LuSpacesItemDecoration.newInstance(0, spacingInPixels,
                1, getResources().getColor(R.color.colorPrimary)));
        wjbOrderList.setHasFixedSize(true);
        wjbOrderList.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        wjbOrderList.setFooterViewHint("", "我已经到底了",
                "网络不给力啊，点击再试一次吧");

        wjbOrderList.setOnLoadMoreListener(new OnLoadMoreListener() {
            /**
             * 加载更多
             */
            @Override
            public void onLoadMore() {
                // Marks the coming result as an append and clears payment state, so
                // selectOrderPageSuccess does not treat this page as a payment lookup.
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                toPayPosition = -1;
                isToPay = false;

                // Only requests curPage while fewer rows were loaded than total; otherwise the
                // footer switches to its end hint without a query.
                if (mCurrentCounter < total) {
                    // loading more
                    // order list 查询列表
                    wjbOrderParam.setCurPage(curPage);
                    mPresenter.selectOrderPage(wjbOrderParam);
                } else {
                    wjbOrderList.setNoMore(true);
                }

            }
        });

        wjbOrderList.setLScrollListener(new LuRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                if(scrollToTop.getVisibility() == View.VISIBLE){
                    scrollToTop.setVisibility(View.GONE);
                }

            }
            @Override
            public void onScrollDown() {
                if(isOutScreen){
                    scrollToTop.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // Past one screen height the button may appear on the next downward scroll; below
                // it the button is hidden at once.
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
        scrollToTop.setOnClickListener(toTopClickListener);
    }

    /**
     * 返回顶部按钮监听事件
     */
    private View.OnClickListener toTopClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            wjbOrderList.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    /**
     * 刷新回调
     */
    private OnRefreshListener refreshListener = new OnRefreshListener(){

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Clears payment state so the page-1 result is not routed to toPayCallBack.
            toPayPosition = -1;
            isToPay = false;
            // Makes selectOrderPageSuccess reset the counters and clear the adapter before adding
            // page 1.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // order list refresh
            wjbOrderParam.setCurPage(1);
            mPresenter.selectOrderPage(wjbOrderParam);
        }

    };

    /**
     * Either RECYCLE_VIEW_PULL_UP (append) or RECYCLE_VIEW_DROPDOWN (replace); each listener sets
     * it before its query, and selectOrderPageSuccess reads it.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;



    /**
     * 给Fragment 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        /**
         * 显示订单状态，所有全部不添加该条件
         */
        if(WjbStringUtils.isNotEmpty(orderStatus)){
            wjbOrderParam.setStatus(orderStatus);
        }

        wjbOrderParam.setCurPage(curPage);
        wjbOrderParam.setPageSize(WjbConstants.PAGE_SIZE_20);
        mPresenter.selectOrderPage(wjbOrderParam);
    }

    public void setOrderListByStatus(String orderStatus){
        this.orderStatus = orderStatus;
    }


    /**
     * Skips the first onResume, which follows initial setup, so only a return to this screen can
     * trigger the payment re-query.
     */
    private boolean isFirst = true;

    /**
     * 刷新到前页，调用该方法查询
     */
    @Override
    public void onResume() {
        super.onResume();

        boolean isUpdate = false;
        if(!isFirst){
            if(toPayPosition >= 0 && WjbStringUtils.equals("TO_PAY", wjbOrderInfoData.getOperation())){
                //发起支付
                isUpdate = true;
            }else if(toPayPosition >= 0 && WjbStringUtils.equals("TO_DETAIL", wjbOrderInfoData.getOperation())){
                //去详情
                isUpdate = true;
            }
            // The re-query needs all three: a position recorded from "TO_PAY", an operation of
            // "TO_PAY" or "TO_DETAIL", and isToPay from a matching "OPERATION_CONFIRM_PAYMENT".
            if(isUpdate && isToPay){
                // A fresh param filtered only by order code leaves the shared paging param
                // untouched; toPayPosition stays set, so the result goes to toPayCallBack.
                WjbOrderParam wjbOrderParam = new WjbOrderParam();
                if(WjbStringUtils.isNotNull(wjbOrderInfoData)){
                    wjbOrderParam.setOrderCode(wjbOrderInfoData.getCode());
                }
                mPresenter.selectOrderPage(wjbOrderParam);
            }
        }
        isFirst = false;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    /**
     * 查询订单列表成功，刷新列表，显示
     * @param wjbProductDtoPageInfo
     */
    @Override
    public void selectOrderPageSuccess(WjbPageDto<WjbOrderInfoData> wjbProductDtoPageInfo) {

        // A non-negative toPayPosition means this result answers the single-order lookup from
        // onResume; the first order, or a blank one for an empty list, goes to toPayCallBack and
        // nothing is appended.
        if(toPayPosition >= 0){
            List<WjbOrderInfoData> wjbOrderInfoDataList = wjbProductDtoPageInfo.getList();
            toPayCallBack(WjbStringUtils.isNotEmpty(wjbOrderInfoDataList) ? wjbProductDtoPageInfo.getList().get(0):new WjbOrderInfoData());
            hideDialogLoading();
            if(smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
            return;
        }

        // Pull-down results replace the list: counters return to zero and page 1 before the new
        // page is added.
        if(WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)){

            // 刷新页数
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            /** 刷新当前页大小 */
            mCurrentCounter = 0;
            /** 当前页数 */
            curPage = 1;
            /** 总返回条数 */
            total = 0;
            wjbOrderListAdapter.clear();
        }
        wjbOrderListAdapter.addData(wjbProductDtoPageInfo.getList());
        // 数据缺省显示
        if(WjbStringUtils.isEmpty(wjbOrderListAdapter.getData())) {
            wjbOrderList.setVisibility(View.GONE);
            showDefaultNoData("暂无订单");
        } else {
            wjbOrderList.setVisibility(View.VISIBLE);
            showDataView();
        }
        total = (int)wjbProductDtoPageInfo.getTotal();
        curPage = (int) wjbProductDtoPageInfo.getCurPage() + 1;
        mCurrentCounter += wjbProductDtoPageInfo.getList().size();
        // Gives the footer loaded rows against total; when they are equal, setNoMore below
        // switches it to the end hint.
        wjbOrderList.refreshComplete(wjbOrderListAdapter.getData().size(), total);
        if(wjbOrderListAdapter.getData().size() == total){
            wjbOrderList.setNoMore(true);
        }
        mLuRecyclerViewAdapter.notifyDataSetChanged();

        hideDialogLoading();
        if(smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }


    @Override
    public void removeOrderSuccess() {
        // Uses the position saved by cleanOrder, the row the last clean request was for.
        wjbOrderListAdapter.remove(cleanItemPosition);
        // 数据缺省显示
        if(WjbStringUtils.isEmpty(wjbOrderListAdapter.getData())) {
            showDefaultNoData("");
        } else {
            showDataView();
            updateLuRecycleViewFooter();
        }
        // Tells every subscribed tab; when the record's operation is "TO_CLEAN", this tab's own
        // updateByListOperation finds no row with that id any more, while other tabs drop theirs.
        EventBus.getDefault().post(wjbOrderInfoData, "OPERATION_IN_ORDER_LIST");
    }
    @Override
    public void orderPromptDeliverySuccess() {
        // showErrorMsg serves here as a plain toast and also ends the loading dialog and refresh.
        showErrorMsg("已通知商家发货，请您耐心等待");
    }

    @Override
    public void orderShipAndReceiptSuccess() {
        // The order is marked finished and posted; every tab, this one too, applies it through
        // updateByListOperation: the all tab updates the row, the shipped tab drops it.
        wjbOrderInfoData.setStatus(WjbConstants.ORDER_FINISH);
        EventBus.getDefault().post(wjbOrderInfoData, "OPERATION_IN_ORDER_LIST");
        showErrorMsg("收货成功");
    }

    private int cleanItemPosition;
    /**
     * The order the last action or event was about; starts as a blank record so onResume and
     * confirmPayment can read it before any action.
     */
    private WjbOrderInfoData wjbOrderInfoData = new WjbOrderInfoData();

    @Override
    public void cleanOrder(int position, WjbOrderInfoData wjbOrderInfoDataParam) {
        // 清理订单
        cleanItemPosition = position;
        // Kept for removeOrderSuccess, which posts it to the other tabs.
        this.wjbOrderInfoData = wjbOrderInfoDataParam;
        WjbIdData wjbIdData = new WjbIdData();
        wjbIdData.setId(wjbOrderInfoDataParam.getId());
        mPresenter.removeOrder(wjbIdData);
    }

    @Override
    public void orderPromptDelivery(WjbIdData wjbIdData) {

        mPresenter.orderPromptDelivery(wjbIdData);
    }

    @Override
    public void receiveOrder(int position, WjbOrderInfoData wjbOrderInfoDataParam) {
        // Kept for orderShipAndReceiptSuccess, which marks it finished and posts it.
        this.wjbOrderInfoData = wjbOrderInfoDataParam;

        WjbOrderParam wjbOrderParam = new WjbOrderParam();
        wjbOrderParam.setOrderCode(wjbOrderInfoDataParam.getCode());
        wjbOrderParam.setStatus(WjbConstants.ORDER_FINISH);
        mPresenter.orderShipAndReceipt(wjbOrderParam);
    }

    /*********************************接收同级界面通知参数*****************************/
    private int toPayPosition = -1;

    /**
     * Records which order left for payment; a toPayPosition of 0 or more arms onResume's re-query
     * and routes the next query result to toPayCallBack.
     */
    @Subscriber(tag = "TO_PAY")
    public void toPayOrder(WjbOrderInfoData wjbOrderInfoData){
        toPayPosition = wjbOrderInfoData.getToPayPosition();
        this.wjbOrderInfoData = wjbOrderInfoData;
    }


    private boolean isToPay = false;
    /**
     * 同级界面订单操作后，更新当前页面对应的 tab单中列表信息
     * 依据当前tab中 orderStatus 的值确定此列表是否允许插入或更新或删除
     */
    @Subscriber(tag = "OPERATION_IN_ORDER_LIST")
    public void updateByListOperation(WjbOrderInfoData wjbOrderInfoDate) {

        // "TO_CLEAN" removes the row on every tab; "TO_RECEIVE" puts it at the top of the finished
        // tab, removes it from the shipped tab and replaces it in place elsewhere. Other
        // operations are ignored.
        if(WjbStringUtils.equals(wjbOrderInfoDate.getOperation(), "TO_CLEAN")){
            deleteData(wjbOrderInfoDate);
        }else if(WjbStringUtils.equals(wjbOrderInfoDate.getOperation(), "TO_RECEIVE")){
            if(WjbStringUtils.equals(orderStatus, WjbConstants.ORDER_FINISH)){
                insertData(wjbOrderInfoDate);
            }else if(WjbStringUtils.equals(orderStatus, WjbConstants.SHIPPED)){
                deleteData(wjbOrderInfoDate);
            }else{
                updateData(wjbOrderInfoDate);
            }
        }
    }
    @Subscriber(tag = "OPERATION_CONFIRM_PAYMENT")
    public void confirmPayment(String code) {
        // Counts as a payment confirmation only when the code matches the order recorded from
        // "TO_PAY".
        if(WjbStringUtils.equals(code, wjbOrderInfoData.getCode())){
            isToPay = true;
        }
    }


    /**
     * 回调查询订单结果或发起预支付后调用工具
     */
    public void toPayCallBack(WjbOrderInfoData wjbOrderInfoData){
        // Paid orders are updated on the all tab (""), removed from the for-payment tab and
        // inserted on the paid tab; in-payment orders are updated on the all tab and removed from
        // the for-payment tab. Other tabs or statuses, and records without an id, leave the list
        // alone.
        if(WjbStringUtils.isNotNull(wjbOrderInfoData) && WjbStringUtils.isNotEmpty(wjbOrderInfoData.getId())) {
            if (WjbStringUtils.equals(WjbConstants.PAY_SUCCESS, wjbOrderInfoData.getStatus())) {

                if (WjbStringUtils.equals(orderStatus, "")) {
                    updateData(wjbOrderInfoData);
                } else if (WjbStringUtils.equals(orderStatus, WjbConstants.FOR_PAYMENT)) {
                    deleteData(wjbOrderInfoData);
                } else if (WjbStringUtils.equals(orderStatus, WjbConstants.PAY_SUCCESS)) {
                    insertData(wjbOrderInfoData);
                }
            } else if (WjbStringUtils.equals(WjbConstants.IN_PAYMENT, wjbOrderInfoData.getStatus())) {
                if (WjbStringUtils.equals(orderStatus, "")) {
                    updateData(wjbOrderInfoData);
                } else if (WjbStringUtils.equals(orderStatus, WjbConstants.FOR_PAYMENT)) {
                    deleteData(wjbOrderInfoData);
                }
            }
        }
        // The reset always runs, so the next query result is handled as a normal page again.
        toPayPosition = -1;
        isToPay = false;
    }

    /**
     * 删除，页面对应的指定列表项
     * @param wjbOrderInfoData
     */
    public void deleteData(WjbOrderInfoData wjbOrderInfoData) {
        if(WjbStringUtils.isNotNull(wjbOrderInfoData)) {
            // Linear search by id; only the first matching row is removed.
            int matchFlag = -1;
            for (int i = 0; i < wjbOrderListAdapter.getData().size(); i++) {
                if (WjbStringUtils.equals(wjbOrderInfoData.getId(), wjbOrderListAdapter.getData().get(i).getId())) {
                    matchFlag = i;
                    break;
                }
            }
            if (matchFlag >= 0) {

                wjbOrderListAdapter.remove(matchFlag);
                if (WjbStringUtils.isEmpty(wjbOrderListAdapter.getData())) {
                    showDefaultNoData("");
                } else {
                    showDataView();
                    // Lowers total for the removed row so the footer state stays consistent.
                    updateLuRecycleViewFooter();
                    mLuRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * 更新，页面对应的指定列表
     * @param wjbOrderInfoData
     */
    public void updateData(WjbOrderInfoData wjbOrderInfoData) {
        if(WjbStringUtils.isNotNull(wjbOrderInfoData)) {
            int matchFlag = -1;
            for (int i = 0; i < wjbOrderListAdapter.getData().size(); i++) {
                if (WjbStringUtils.equals(wjbOrderInfoData.getId(), wjbOrderListAdapter.getData().get(i).getId())) {
                    matchFlag = i;
                    break;
                }
            }
            if (matchFlag >= 0) {

                if (WjbStringUtils.isNotEmpty(wjbOrderListAdapter.getData())) {
                    // Replaces the row object in place; the row count and total stay the same.
                    wjbOrderListAdapter.getData().set(matchFlag, wjbOrderInfoData);
                }
                // Notifies through the wrapper with the payload "orderList", so RecyclerView can
                // rebind that row partially instead of redrawing the list.
                mLuRecyclerViewAdapter.notifyItemChanged(mLuRecyclerViewAdapter.getAdapterPosition(false, matchFlag), "orderList");
            }
        }
    }

    /**
     * 判断当前页面，是否需要插入对应的列表项
     */
    public void insertData(WjbOrderInfoData wjbOrderInfoDate) {
        if(WjbStringUtils.isNotNull(wjbOrderInfoDate)) {

            // Builds a new list with the order first and the existing rows after it, so the new
            // order shows at the top.
            List<WjbOrderInfoData> wjbOrderInfoDateList = new ArrayList<>();
            wjbOrderInfoDateList.add(wjbOrderInfoDate);
            if (WjbStringUtils.isNotEmpty(wjbOrderListAdapter.getData())) {
                wjbOrderInfoDateList.addAll(wjbOrderListAdapter.getData());
            }
            wjbOrderListAdapter.setData(wjbOrderInfoDateList);
            // Counts the inserted row, e.g. 5 rows of 5 become 6 of 6, which keeps the footer in
            // its end state.
            total ++;
            wjbOrderList.refreshComplete(wjbOrderListAdapter.getData().size(), total);
            if (wjbOrderListAdapter.getData().size() == total) {
                wjbOrderList.setNoMore(true);
            }
            mLuRecyclerViewAdapter.notifyDataSetChanged();
            // 数据缺省显示
            if (WjbStringUtils.isEmpty(wjbOrderListAdapter.getData())) {
                wjbOrderList.setVisibility(View.GONE);
                showDefaultNoData("暂无订单");
            } else {
                wjbOrderList.setVisibility(View.VISIBLE);
                showDataView();
            }
        }
    }

    /*********************************接收同级界面通知参数*****************************/

    /**
     * 删除时使用，删除的刷新此方法
     */
    public void updateLuRecycleViewFooter(){
        // Call only after a removal: with total 21 and 20 loaded, one removal gives 19 rows of 20
        // and load-more stays on; with 20 of 20 it gives 19 of 19 and the end hint.
        total --;
        wjbOrderList.refreshComplete(wjbOrderListAdapter.getData().size(), total);
        if(wjbOrderListAdapter.getData().size() == total){
            wjbOrderList.setNoMore(true);
        }
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }


    /***
     * 显示错误信息
     *
     * @param msg
     */
    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        if(smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        // Also ends a pending load-more footer, so a failed page query leaves the footer ready for
        // another try.
        wjbOrderList.refreshComplete(wjbOrderListAdapter.getData().size(), total);
        ToastUtils.showShortToast(mContext, msg);
    }

    /**
     * 这里是fragment 和 activity关联时调用
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts shown in showErrorMsg.
        mContext = (Activity) context;
    }
    /**
     * 返回Layout 资源文件
     *
     * @return
     */
    @Override
    protected int initLayout() {
        return R.layout.wjb_order_list;
    }


    /**
     * Required by the shared contract; this list shows single orders, so grouped, coffee ticket
     * and unified order results are ignored here.
     */
    @Override
    public void selectOrderGroupByPageSuccess(WjbPageDto<WjbOrderGroupListData> wjbOrderGroupListDataPageDto) {

    }

    @Override
    public void queryCoffeeGroupOrderSuccess(List<WjbCoffeeTicketData> wjbCoffeeTuckOrder) {

    }

    @Override
    public void unifiedOrderSuccess(WjbPayOrderResultData wjbPayOrderResultData) {

    }
}
