/*
 * Shows the shopping cart: the presenter fetches cart goods grouped by store, a ShopCartAdapter
 * renders them, and the fragment keeps a selection list, a running total and an item count in step
 * with the check flags and with the id list stored in shared preferences under SHOP_CAR_CHECK.
 * Under the cart, a two-column grid of recommended goods is loaded page by page whenever the outer
 * NestedScrollView reaches its bottom. Checkout runs queryMaxPeriod, then queryAbcBusiness, then a
 * ChoosePeriodDialog whose createOrder callback sends the selection, and createOrderSuccess opens
 * the confirmation screen. An edit mode swaps the pay button for a delete button that saves every
 * selected entry with a count of zero in one batch.
 */
package com.privarix.ui.fragment.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpFragment;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.other.ShopCartData;
import com.privarix.entity.other.ShopCartGoodsData;
import com.privarix.entity.other.ShopCartShopData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.user.ShopCartContract;
import com.privarix.frame.model.user.ShopCartModel;
import com.privarix.frame.presenter.user.ShopCartPresenter;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.ScrollRecyclerView;
import com.privarix.library.widget.recyclerview.WJBSpacesItemDecoration;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.net.ResponseData;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.adapter.common.LoadMoreWrapper;
import com.privarix.ui.adapter.user.ShopCartAdapter;
import com.privarix.ui.adapter.user.WjbShopCartAdapter;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.ui.dialog.ChoosePeriodDialog;
import com.privarix.ui.widget.WjbGridLayoutManager;
import com.privarix.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 描述：购物车
 */

public class ShopCartFragmentNew extends BaseMvpFragment<ShopCartPresenter, ShopCartModel> implements ShopCartContract.View, ChoosePeriodDialog.OperationListener {
    /**
     * Recommended goods from every page loaded so far; each page callback appends to it and hands
     * the whole list back to the grid adapter, and nothing here ever clears it.
     */
    List<WjbHomeRecycleItemData> mDataList = new ArrayList<>();
    /**
     * Cart list, given a vertical LinearLayoutManager in initView and a new ShopCartAdapter on
     * each non-empty cart response.
     */
    @BindView(R.id.rv_goods)
    ScrollRecyclerView rvValid;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.wjb_bottom_layout)
    LinearLayout wjbBottomLayout;

    @BindView(R.id.wjb_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.wjb_recycler_view)
    RecyclerView recyclerView;
    /**
     * Wraps the grid adapter with a footer state (LOADING, LOADING_COMPLETE, LOADING_END), which
     * the scroll listener reads to avoid starting a second page request while one is pending.
     */
    LoadMoreWrapper mLoadMoreWrapper;
    private WjbShopCartAdapter wjbHomeAdapter;
    WjbGridLayoutManager wjbGridLayoutManager;
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * Server-reported total of recommended goods; the scroll listener compares mDataList's size
     * with it to decide whether another page exists.
     */
    private int recycleListTotal = 0;
    /**
     * Next page to request, starting at 1 and set to the server's current page plus one after each
     * page arrives.
     */
    private int curPage = 1;

    /**
     * Host activity, cast in onAttach; used for adapters, dialogs, toasts and for getting back
     * onto the UI thread from the paging timer.
     */
    protected Activity mContext;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_total)
    LinearLayout wjbTotal;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.wjb_cart_like)
    LinearLayout cartLike;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Store groups from the last non-empty cart response; checkSeller changes check flags on these
     * same objects, so the adapter sees them after notifyDataSetChanged.
     */
    private List<ShopCartShopData> sellListBeans = new ArrayList<>();
    /**
     * One WjbShopCarData per checked good, cleared and rebuilt on every cart load, adapter
     * callback and select-all; it feeds queryMaxPeriod, the batch delete, order creation and the
     * period dialog, and is declared as an ArrayList so Intent.putExtra accepts it.
     */
    private ArrayList<WjbShopCarData> selectList = new ArrayList<>();


    /**
     * True in pay mode, where the total and pay button show; false in edit mode, where the delete
     * button shows; every cart reload path sets it back to true.
     */
    private boolean isPayModel = true;


    /**
     * Handles two jobs on each scroll: toggling the back-to-top button and requesting the next
     * recommended page at the bottom.
     */
    private NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The button appears once the scroll offset reaches one screen height, e.g. on a
            // 1920-pixel-tall display it shows from scrollY 1920 on.
            int endY = getResources().getDisplayMetrics().heightPixels;
            if (scrollY >= endY) {
                scrollToTop.setVisibility(View.VISIBLE);
            } else {
                scrollToTop.setVisibility(View.GONE);
            }
            // The bottom is reached when the offset equals content height minus viewport height,
            // e.g. 5000 - 1600 = 3400; only that exact offset triggers paging.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                //上拉状态
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                // Stops once every item is loaded, e.g. 30 loaded of a total of 30; while
                // mDataList is empty this check never stops the request.
                if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= recycleListTotal) {
                    return;
                }
                // Repeated scroll events at the bottom arrive while a request is pending, so they
                // are ignored until the footer leaves LOADING.
                if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
                    return;
                }
                // 1: loading
                mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING);
                // Waits one second before requesting; the TimerTask runs on the timer's own
                // thread, so the presenter call is posted back to the UI thread through the
                // activity, and is skipped if mContext is null.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (WjbStringUtils.isNotNull(mContext)) {
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.getGoodsStrongPush(curPage, WjbConstants.PAGE_SIZE_10);
                                }
                            });
                        }
                    }
                }, 1000L);
            }
        }
    };


    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A zero-velocity fling is issued before the animated scroll to the top, and the
            // button is hidden at once instead of waiting for the scroll listener.
            nestedScrollView.fling(0);
            nestedScrollView.smoothScrollTo(0, 0);
            scrollToTop.setVisibility(View.GONE);
        }
    };


    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // Paging depends on this listener because the grid below has nested scrolling turned off
        // and scrolls as part of the outer NestedScrollView.
        nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
        scrollToTop.setOnClickListener(toTopClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvValid.setLayoutManager(layoutManager);
        // The grid adapter receives the presenter as well as the context.
        wjbHomeAdapter = new WjbShopCartAdapter(mContext, mPresenter);
        mLoadMoreWrapper = new LoadMoreWrapper(wjbHomeAdapter);
        // Two-column grid; dp sizes below are converted to pixels for the current screen density.
        wjbGridLayoutManager = new WjbGridLayoutManager(mContext, 2);
        wjbGridLayoutManager.setSmoothScrollbarEnabled(true);
        wjbGridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(wjbGridLayoutManager);
        wjbHomeAdapter.setmSpecSpace(DensityUtils.dp2px(mContext, 70.0F));
        recyclerView.addItemDecoration(new WJBSpacesItemDecoration(DensityUtils.dp2px(mContext, 10.0F), DensityUtils.dp2px(mContext, 20.0F)));
        recyclerView.setAdapter(mLoadMoreWrapper);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // Select-all does nothing until a non-empty cart load has created shopCartAdapter;
        // otherwise checkSeller rebuilds the selection and the list is redrawn.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//全选
                if (shopCartAdapter == null) {
                    return;
                }
                checkSeller(cbAll.isChecked());
                shopCartAdapter.notifyDataSetChanged();
            }
        });
        // The empty listener makes the bottom bar clickable, so taps on its blank areas are
        // consumed by the bar.
        wjbBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tvPay.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                // A non-empty selection starts the checkout chain with queryMaxPeriod; its result
                // arrives in queryMaxPeriodSuccess.
                if (selectList != null && selectList.size() > 0) {
                    WjbListParam<WjbShopCarData> wjbShopCarDataWjbListParam = new WjbListParam<>();
                    wjbShopCarDataWjbListParam.setList(selectList);
                    mPresenter.queryMaxPeriod(wjbShopCarDataWjbListParam);
                } else {
                    ToastUtils.showShortToast(getActivity(), "\u8bf7\u9009\u62e9\u5546\u54c1");
                }
            }
        });
    }

    /**
     * Null until the first non-empty cart response; replaced by a new adapter on each later one.
     */
    private ShopCartAdapter shopCartAdapter;

    /**
     * Rebuilds the cart view from a server response; a null, missing or empty list takes the empty
     * branch, which also clears the selection and resets the labels.
     */
    @Override
    public void getShopCartListSuccess(ShopCartData shopCarDataEntity) {
        if (shopCarDataEntity != null && shopCarDataEntity.getList() != null && shopCarDataEntity.getList().size() > 0) {
            rvValid.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            cbAll.setClickable(true);
            sellListBeans = shopCarDataEntity.getList();
            shopCartAdapter = new ShopCartAdapter(mContext, sellListBeans);
            rvValid.setAdapter(shopCartAdapter);
            totalPrice = 0.00;
            num = 0;
            selectList.clear();
            // Ids saved under SHOP_CAR_CHECK mark goods as checked; goods the response already
            // flags as checked stay checked as well.
            List<String> localShopCar = getLocalShopCarCheckNum();
            int goodNum = 0;
            for (int i = 0; i < shopCarDataEntity.getList().size(); i++) {//商铺数
                List<ShopCartGoodsData> validGoodsBeans = shopCarDataEntity.getList().get(i).getGoods();
                for (int j = 0; j < validGoodsBeans.size(); j++) {
                    if (localShopCar.contains(validGoodsBeans.get(j).getId())) {
                        validGoodsBeans.get(j).setCheck(true);
                    }
                    // goodNum adds up quantities, not rows, e.g. one row with 2 pieces and one
                    // with 3 gives 5.
                    goodNum = goodNum + validGoodsBeans.get(j).getGoodsCount();
                    if (validGoodsBeans.get(j).isCheck()) {
                        WjbShopCarData wjbShopCarData = new WjbShopCarData();
                        wjbShopCarData.setId(validGoodsBeans.get(j).getId());
                        wjbShopCarData.setGoodsId(validGoodsBeans.get(j).getSpecificationId());
                        wjbShopCarData.setGoodsCount(validGoodsBeans.get(j).getGoodsCount());
                        wjbShopCarData.setGoodsName(validGoodsBeans.get(j).getGoodsName());
                        wjbShopCarData.setMaxPeriod(validGoodsBeans.get(j).getMaxPeriod());
                        wjbShopCarData.setStoreId(shopCarDataEntity.getList().get(i).getStoreId());
                        selectList.add(wjbShopCarData);
                        //选中商品
                        totalPrice += validGoodsBeans.get(j).getPromotionPrice() * validGoodsBeans.get(j).getGoodsCount();//合计金额
                        num = num + validGoodsBeans.get(j).getGoodsCount();//结算的数量
                    }
                }
            }

            // Select-all shows checked only when the checked quantity equals the full quantity,
            // e.g. 3 of 5 pieces checked leaves it off.
            if (num < goodNum) {
                cbAll.setChecked(false);
            } else {
                cbAll.setChecked(true);
            }
            tvNum.setText("\u5171" + goodNum + "\u4ef6\u5546\u54c1");
            tvAllMoney.setText("\u00a5" + String.format("%.2f", totalPrice));//合计金额
            tvPay.setText("\u9009\u5206\u671f");
            // Runs when the user changes a check in the adapter; recomputes selection, total and
            // count from the list it passes in and keeps the stored id list up to date.
            shopCartAdapter.setShopCallBackListener(new ShopCartAdapter.ShopCallBackListener() {
                @Override
                public void callBack(List<ShopCartShopData> shopCartShopDataList) {
                    totalPrice = 0.00;
                    num = 0;
                    selectList.clear();
                    // Unlike the initial load, this starts from the stored ids and only adds or
                    // removes ids of goods in this list, so ids not present in the current cart
                    // are kept.
                    List<String> localShopCar = getLocalShopCarCheckNum();
                    int goodNum = 0;
                    for (int i = 0; i < shopCartShopDataList.size(); i++) {//商铺数
                        List<ShopCartGoodsData> validGoodsBeans = shopCartShopDataList.get(i).getGoods();
                        for (int j = 0; j < validGoodsBeans.size(); j++) {
                            goodNum = goodNum + validGoodsBeans.get(j).getGoodsCount();
                            if (validGoodsBeans.get(j).isCheck()) {
                                WjbShopCarData wjbShopCarData = new WjbShopCarData();
                                wjbShopCarData.setId(validGoodsBeans.get(j).getId());
                                wjbShopCarData.setGoodsId(validGoodsBeans.get(j).getSpecificationId());
                                wjbShopCarData.setGoodsCount(validGoodsBeans.get(j).getGoodsCount());
                                wjbShopCarData.setGoodsName(validGoodsBeans.get(j).getGoodsName());
                                wjbShopCarData.setMaxPeriod(validGoodsBeans.get(j).getMaxPeriod());
                                wjbShopCarData.setStoreId(shopCartShopDataList.get(i).getStoreId());
                                selectList.add(wjbShopCarData);
                                // Adding only absent ids keeps each id at most once, so the single
                                // lastIndexOf removal in the else branch removes it fully.
                                if (!localShopCar.contains(validGoodsBeans.get(j).getId())) {
                                    localShopCar.add(validGoodsBeans.get(j).getId());
                                }
                                //选中商品
                                totalPrice += validGoodsBeans.get(j).getPromotionPrice() * validGoodsBeans.get(j).getGoodsCount();//合计金额
                                num = num + validGoodsBeans.get(j).getGoodsCount();//结算的数量
                            } else {
                                int indexOf = localShopCar.lastIndexOf(validGoodsBeans.get(j).getId());
                                if (indexOf >= 0) {
                                    localShopCar.remove(indexOf);
                                }
                            }
                        }
                    }
                    // The delete button is hidden only in pay mode, so checks made in edit mode
                    // are neither saved nor announced.
                    if (tvDelete.getVisibility() == View.GONE) {
                        SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, localShopCar);
                        // Other subscribers on the "UPDATE_SHOP_CAR_CHECK" tag are told the stored
                        // checks changed.
                        EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
                    }
                    // With nothing selected, the delete button is greyed out and made unclickable;
                    // otherwise it gets its normal background back.
                    if (WjbStringUtils.isEmpty(selectList)) {
                        tvDelete.setBackgroundColor(getResources().getColor(R.color.button_no_select_gray));
                        tvDelete.setClickable(false);
                    } else {
                        tvDelete.setBackground(getResources().getDrawable(R.drawable.wjb_bg_top));
                        tvDelete.setClickable(true);
                    }
                    if (num < goodNum) {
                        cbAll.setChecked(false);
                    } else {
                        cbAll.setChecked(true);
                    }
                    tvNum.setText("\u5171" + goodNum + "\u4ef6\u5546\u54c1");
                    tvAllMoney.setText("\u00a5" + String.format("%.2f", totalPrice));//合计金额
                    tvPay.setText("\u9009\u5206\u671f");
                    tvDelete.setText("\u5220\u9664");
                }
            });
        } else {
            llEmpty.setVisibility(View.VISIBLE);
            rvValid.setVisibility(View.GONE);
            cbAll.setClickable(false);
            selectList.clear();
            cbAll.setChecked(false);
            tvAllMoney.setText("\u00a50.00");//合计金额
            tvPay.setText("\u9009\u5206\u671f");
            tvDelete.setText("\u5220\u9664");
            tvNum.setText("\u51710\u4ef6\u5546\u54c1");
        }
        // Both branches end by scrolling the outer view back to the top.
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);

    }

    /**
     * Receives quantity changes posted under EVENT_UPDATE_GOOD_NUM: data[0] is the new count and
     * data[1] the goods id; a non-numeric count makes Integer.valueOf throw NumberFormatException.
     */
    @Subscriber(tag = "EVENT_UPDATE_GOOD_NUM")
    public void onMinuGood(String[] data) {
        WjbShopCarData wjbShopCarData = new WjbShopCarData();
        wjbShopCarData.setGoodsCount(Integer.valueOf(data[0]));
        wjbShopCarData.setGoodsId(data[1]);
        // saveShopCartSuccess only hides the loading dialog, so the cart is not reloaded after
        // this save.
        mPresenter.saveShopCart(wjbShopCarData);
    }

    /**
     * Result of queryMaxPeriod, kept for the period dialog and the confirmation intent.
     */
    private WjbCheckPeriodData mWjbCheckPeriodData;

    /**
     * Fills in a default pay type when none is set, stamps the current total as the pay price,
     * then sends the distinct store ids of the selection to queryAbcBusiness.
     */
    @Override
    public void queryMaxPeriodSuccess(WjbCheckPeriodData wjbCheckPeriodData) {
        mWjbCheckPeriodData = wjbCheckPeriodData;
        if (WjbStringUtils.isEmpty(mWjbCheckPeriodData.getDefault_pay_type())) {
            mWjbCheckPeriodData.setDefault_pay_type(WjbConstants.WX_QUICK);
        }
        mWjbCheckPeriodData.setPayPrice(totalPrice);
        WjbIdData data = new WjbIdData();
        int authorityType = 0;
        String cityIds = "";
        List<String> storeIds = new ArrayList<>();
        for (WjbShopCarData wjbShopCarData : selectList) {
            // The check compares whole store ids already collected.
            if (!storeIds.contains(wjbShopCarData.getStoreId())) {
                storeIds.add(wjbShopCarData.getStoreId());
                // Builds a comma-joined list and counts it, e.g. a selection from stores A, B, A
                // gives id "A,B" and numId 2.
                if (WjbStringUtils.isEmpty(cityIds)) {
                    cityIds = wjbShopCarData.getStoreId();
                } else {
                    cityIds = cityIds + "," + wjbShopCarData.getStoreId();
                }
                authorityType = authorityType + 1;
            }
        }
        data.setId(cityIds);
        data.setNumId(authorityType);
        mPresenter.queryAbcBusiness(data);
    }

    /**
     * Opens the confirmation screen with the period data, the created order and the selection,
     * which createOrder has stamped with period and pay type.
     */
    @Override
    public void createOrderSuccess(WjbCreateOrderData wjbCreateOrderData) {
        hideDialogLoading();
        Intent intent = new Intent(mContext, WjbConfirmGroupOrderActivity.class);
        intent.putExtra("mWjbCheckPeriodData", mWjbCheckPeriodData);
        intent.putExtra("wjbCreateOrderData", wjbCreateOrderData);
        intent.putExtra("selectList", selectList);
        startActivity(intent);
    }

    @Override
    public void saveShopCartSuccess(ResponseData responseData) {
        hideDialogLoading();
    }

    /**
     * After the batch delete, returns to pay mode, reloads the cart and removes the selected ids
     * from the stored check list.
     */
    @Override
    public void batchSaveShopCartSuccess(ResponseData responseData) {
        hideDialogLoading();
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.VISIBLE);
        tvEdit.setText("\u7f16\u8f91");
        isPayModel = true;
        mPresenter.getShopCartList();
        List<String> localShopCar = getLocalShopCarCheckNum();
        // The stored list is rewritten and the event posted only when it held ids to begin with.
        if (WjbStringUtils.isNotEmpty(localShopCar)) {
            for (WjbShopCarData wjbShopCarData : selectList) {
                int indexOf = localShopCar.lastIndexOf(wjbShopCarData.getId());
                if (indexOf >= 0) {
                    localShopCar.remove(indexOf);
                }
            }
            SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, localShopCar);
            EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
        }
    }

    /**
     * Appends one page of recommended goods the same way getGoodsStrongPush does.
     */
    @Override
    public void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> wjbPageDto) {
        mDataList.addAll(wjbPageDto.getList());
        // The total and page are cast to int; e.g. a server current page of 2 makes the next
        // request ask for page 3.
        recycleListTotal = (int) wjbPageDto.getTotal();
        curPage = (int) wjbPageDto.getCurPage() + 1;
        wjbHomeAdapter.setData(mDataList);
        // 2: load complete, 3: no more data
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        // LOADING_END replaces LOADING_COMPLETE once everything is loaded, e.g. 30 of 30 items.
        if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= wjbPageDto.getTotal()) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
        }
        // The recommendation section is shown only after the first page arrives.
        cartLike.setVisibility(View.VISIBLE);
        hideDialogLoading();
    }

    /**
     * Result of getGoodsStrongPush, which both initData and the scroll listener call.
     */
    @Override
    public void getGoodsStrongPush(WjbPageDto<WjbHomeRecycleItemData> wjbPageDto) {
        mDataList.addAll(wjbPageDto.getList());
        recycleListTotal = (int) wjbPageDto.getTotal();
        curPage = (int) wjbPageDto.getCurPage() + 1;
        wjbHomeAdapter.setData(mDataList);
        // 2: load complete, 3: no more data
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= wjbPageDto.getTotal()) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
        }
        cartLike.setVisibility(View.VISIBLE);
        hideDialogLoading();
    }


    @Override
    public void addToShopCarSuccess(ResponseData responseData) {
        // The message toast goes through showErrorMsg only on success; the cart reload below runs
        // in both cases.
        if (responseData.getSuccess()) {
            showErrorMsg("\u52a0\u5165\u8d2d\u7269\u8f66\u6210\u529f");
        }
        mPresenter.getShopCartList();
    }

    /**
     * Resets a footer left in LOADING, so a failed page request can be retried at the next bottom
     * scroll.
     */
    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        }
        ToastUtils.showShortToast(mContext, msg);
    }

    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    /**
     * Sum of promotion price times count over checked goods, e.g. 2 × 99.5 + 1 × 10 shows as
     * 209.00 through the "%.2f" format.
     */
    private double totalPrice = 0.00;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Checked quantity, compared with the full quantity to set the select-all box.
     */
    int num = 0;

    /**
     * Sets every store and good to the given check state, rebuilds selectList, and replaces the
     * stored id list with the ids of all goods when checking, or an empty list when unchecking.
     */
    private void checkSeller(boolean isCheck) {
        totalPrice = 0.00;
        List<String> addShopCar = new ArrayList<>();
        selectList.clear();
        for (int i = 0; i < sellListBeans.size(); i++) {
            sellListBeans.get(i).setCheck(isCheck);//商铺
            List<ShopCartGoodsData> validGoodsBeans = sellListBeans.get(i).getGoods();
            for (int j = 0; j < validGoodsBeans.size(); j++) {
                validGoodsBeans.get(j).setCheck(isCheck);//商品
                if (isCheck) {
                    WjbShopCarData wjbShopCarData = new WjbShopCarData();
                    wjbShopCarData.setId(validGoodsBeans.get(j).getId());
                    wjbShopCarData.setGoodsId(validGoodsBeans.get(j).getSpecificationId());
                    wjbShopCarData.setGoodsCount(validGoodsBeans.get(j).getGoodsCount());
                    wjbShopCarData.setGoodsName(validGoodsBeans.get(j).getGoodsName());
                    wjbShopCarData.setMaxPeriod(validGoodsBeans.get(j).getMaxPeriod());
                    wjbShopCarData.setStoreId(sellListBeans.get(i).getStoreId());
                    selectList.add(wjbShopCarData);
                    addShopCar.add(validGoodsBeans.get(j).getId());
                }
                totalPrice += validGoodsBeans.get(j).getPromotionPrice() * validGoodsBeans.get(j).getGoodsCount();//合计金额
                num = num + validGoodsBeans.get(j).getGoodsCount();//结算的数量
            }
        }
        SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, addShopCar);
        EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
        if (isCheck) {
            tvAllMoney.setText("\u00a5" + String.format("%.2f", totalPrice));//合计金额
            tvPay.setText("\u9009\u5206\u671f");
            tvDelete.setText("\u5220\u9664");
        } else {
            tvAllMoney.setText("\u00a50.00");//合计金额
            tvPay.setText("\u9009\u5206\u671f");
            tvDelete.setText("\u5220\u9664");
        }
        if (WjbStringUtils.isEmpty(selectList)) {
            tvDelete.setBackgroundColor(getResources().getColor(R.color.button_no_select_gray));
            tvDelete.setClickable(false);
        } else {
            tvDelete.setBackground(getResources().getDrawable(R.drawable.wjb_bg_top));
            tvDelete.setClickable(true);
        }

    }

    @OnClick({R.id.tv_delete, R.id.tv_edit, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete: {
                // Deleting needs a selection; the confirmation dialog's positive button sends each
                // selected entry with count zero through batchSaveShopCart, whose result lands in
                // batchSaveShopCartSuccess.
                if (selectList != null && selectList.size() > 0) {
                    AlertDialog.newInstance(getActivity(), 2)
                            .setButtonPositiveText(getActivity().getResources().getString(R.string.confirm))
                            .setButtonNegativeText(getActivity().getString(R.string.cancel))
                            .setContentText("\u662f\u5426\u5220\u9664\u5546\u54c1?", Gravity.CENTER, 0)
                            .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                                @Override
                                public void onPositiveButton(AlertDialog alertDialog) {
                                    WjbListParam<WjbShopCarData> wjbShopCarDataWjbListParam = new WjbListParam<>();
                                    for (int i = 0; i < selectList.size(); i++) {
                                        selectList.get(i).setGoodsCount(0);
                                    }
                                    wjbShopCarDataWjbListParam.setList(selectList);
                                    mPresenter.batchSaveShopCart(wjbShopCarDataWjbListParam);
                                    alertDialog.dismiss();
                                }

                                @Override
                                public void onNegativeButton(AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                }
                            }).show();
                } else {
                    ToastUtils.showShortToast(mContext, "\u8bf7\u9009\u62e9\u5546\u54c1");
                }
            }
            break;
            // Switches modes: entering edit mode shows delete, styled for whether anything is
            // selected, and hides the total and pay button; leaving it does the reverse.
            case R.id.tv_edit: {
                if (isPayModel) {
                    tvEdit.setText("\u5b8c\u6210");
                    tvDelete.setVisibility(View.VISIBLE);
                    if (WjbStringUtils.isEmpty(selectList)) {
                        tvDelete.setBackgroundColor(getResources().getColor(R.color.button_no_select_gray));
                        tvDelete.setClickable(false);
                    } else {
                        tvDelete.setBackground(getResources().getDrawable(R.drawable.wjb_bg_top));
                        tvDelete.setClickable(true);
                    }
                    wjbTotal.setVisibility(View.GONE);
                    tvPay.setVisibility(View.GONE);
                } else {
                    tvEdit.setText("\u7f16\u8f91");
                    tvDelete.setVisibility(View.GONE);
                    wjbTotal.setVisibility(View.VISIBLE);
                    tvPay.setVisibility(View.VISIBLE);
                }
                isPayModel = !isPayModel;
            }
            break;
            default:
                break;
        }
    }

    /**
     * First load: shows the loading dialog, requests the cart and the first recommended page, and
     * starts in pay mode.
     */
    @Override
    protected void initData() {
        super.initData();
        showDialogLoading(R.string.loading);
        mPresenter.getShopCartList();
        mPresenter.getGoodsStrongPush(curPage, WjbConstants.PAGE_SIZE_10);
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.VISIBLE);
        tvEdit.setText("\u7f16\u8f91");
        isPayModel = true;
    }

    /**
     * Lets onResume skip the first call, since initData already loads the cart.
     */
    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reload the cart only when a value is stored under "TOKEN_DATA"; the
        // default is null.
        String token = SharedPrefUtil.getValue(mContext, "TOKEN_DATA", null);
        if (!isFirst && WjbStringUtils.isNotEmpty(token)) {
            mPresenter.getShopCartList();
            tvDelete.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
            tvEdit.setText("\u7f16\u8f91");
            isPayModel = true;
        }
        isFirst = false;
    }

    /**
     * Reloads the cart and resets to pay mode when the base class calls for a lazy load.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mPresenter.getShopCartList();
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.VISIBLE);
        tvEdit.setText("\u7f16\u8f91");
        isPayModel = true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        mContext = (Activity) context;
    }

    /**
     * Returns the stored id list, or a new empty list if none is stored; callers change the
     * returned list and write it back themselves, and a stored object that is not a List throws
     * ClassCastException.
     */
    private List<String> getLocalShopCarCheckNum() {
        Object shopCarCheck = SharedPrefUtil.getObject(getActivity(), WjbConstants.SHOP_CAR_CHECK);
        List<String> shopCarCheckBean = new ArrayList<>();
        if (WjbStringUtils.isNotNull(shopCarCheck)) {
            shopCarCheckBean = (List<String>) shopCarCheck;
        }
        return shopCarCheckBean;
    }


    /**
     * Called by ChoosePeriodDialog; stamps every selected entry with the pay type and the period
     * as a string before sending the whole list to createOrder.
     */
    @Override
    public void createOrder(int period, String payType) {
        showDialogLoading(R.string.loading);
        for (WjbShopCarData selectListBean : selectList) {
            selectListBean.setPayType(payType);
            selectListBean.setPeriod(String.valueOf(period));//分期期数
        }
        WjbListParam<WjbShopCarData> wjbShopCarDataWjbListParam = new WjbListParam<>();
        wjbShopCarDataWjbListParam.setList(selectList);
        mPresenter.createOrder(wjbShopCarDataWjbListParam);
    }

    /**
     * Opens a new period dialog with the stored period data, the current selection and the given
     * flag.
     */
    @Override
    public void getSystemConfigSuccess(String isAbcBusiness) {
        ChoosePeriodDialog choosePeriodDialog = new ChoosePeriodDialog(getActivity(), R.style.ActionSheetDialogStyle, mWjbCheckPeriodData, "shopCar");
        choosePeriodDialog.setmOperationListener(this);
        choosePeriodDialog.setSelectList(selectList);
        choosePeriodDialog.setAbcSwitch(isAbcBusiness);
        choosePeriodDialog.show();
    }

    /**
     * Same dialog as getSystemConfigSuccess; this is the step reached from queryMaxPeriodSuccess.
     */
    @Override
    public void queryAbcBusinessSuccess(String isAbcBusiness) {
        ChoosePeriodDialog choosePeriodDialog = new ChoosePeriodDialog(getActivity(), R.style.ActionSheetDialogStyle, mWjbCheckPeriodData, "shopCar");
        choosePeriodDialog.setmOperationListener(this);
        choosePeriodDialog.setSelectList(selectList);
        choosePeriodDialog.setAbcSwitch(isAbcBusiness);
        choosePeriodDialog.show();
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_shopcart_item;

    }
}
