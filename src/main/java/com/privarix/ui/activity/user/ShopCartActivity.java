/*
 * Shows the shopping cart grouped by store, tracks which goods are checked, and sums their piece
 * count and price for checkout or deletion. Below the cart, a two-column grid of recommended goods
 * loads page by page as the outer scroll view reaches its bottom. Checked goods ids are saved in
 * SharedPreferences under SHOP_CAR_CHECK, so selections survive reloads, and each save is
 * announced on EventBus. Checkout is a chain of presenter callbacks: queryMaxPeriod, then
 * queryAbcBusiness with the distinct store ids, then ChoosePeriodDialog, whose createOrder
 * callback places the order and opens the confirm screen. selectList, totalPrice and num are
 * shared state, rebuilt by getShopCartListSuccess, the adapter callback and checkSeller.
 */
package com.privarix.ui.activity.user;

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
import com.privarix.base.BaseMvpActivity;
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
 * @Description：购物车
 */

public class ShopCartActivity extends BaseMvpActivity<ShopCartPresenter, ShopCartModel> implements ShopCartContract.View, ChoosePeriodDialog.OperationListener {


    /**
     * Select-all box. Its checked state is derived by comparing checked and total piece counts,
     * and a click applies to every store through checkSeller.
     */
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    /**
     * Cart list; it gets a new ShopCartAdapter on each non-empty cart load.
     */
    @BindView(R.id.rv_goods)
    ScrollRecyclerView rvValid;
    @BindView(R.id.wjb_bottom_layout)
    LinearLayout wjbBottomLayout;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Shown instead of the cart list when the cart response has no stores.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.wjb_scroll_view)
    NestedScrollView nestedScrollView;
    /**
     * Scroll-to-top button, visible only after scrolling at least one screen height.
     */
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_shop_cart_arrow)
    LinearLayout shopCartArrow;
    /**
     * Recommendation grid, fed page by page by getGoodsStrongPush and getGoodsListFromC.
     */
    @BindView(R.id.wjb_recycler_view)
    RecyclerView recyclerView;
    /**
     * Total block, hidden while in edit mode.
     */
    @BindView(R.id.wjb_total)
    LinearLayout wjbTotal;
    /**
     * Recommendation header, made visible once a non-empty page arrives.
     */
    @BindView(R.id.wjb_cart_like)
    LinearLayout cartLike;

    /**
     * Null until the first non-empty cart response, which is why the select-all handler checks it
     * before notifying.
     */
    private ShopCartAdapter shopCartAdapter;
    /*猜你喜欢*/
    private WjbShopCartAdapter wjbHomeAdapter;
    /**
     * Wraps the recommendation adapter with a footer load state; LOADING blocks further page
     * requests and LOADING_END marks the list as complete.
     */
    LoadMoreWrapper mLoadMoreWrapper;
    WjbGridLayoutManager wjbGridLayoutManager;
    /**
     * Accumulated recommendation pages; each new page is appended and the whole list is handed to
     * the adapter again.
     */
    List<WjbHomeRecycleItemData> mDataList = new ArrayList<>();
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * recycleListTotal is the server's total count of recommendations; curPage is the next page to
     * request, set to the server's page plus one.
     */
    private int recycleListTotal = 0, curPage = 1;
    /**
     * Store groups from the last cart response; the adapter is built on this same list, so check
     * flags set here show in its rows.
     */
    private List<ShopCartShopData> sellListBeans = new ArrayList<>();
    /**
     * Selected goods rebuilt from the check flags. It is the payload for the period query, order
     * creation and deletion, and it is sent to the confirm screen.
     */
    private ArrayList<WjbShopCarData> selectList = new ArrayList<>();
    /**
     * True in checkout mode (pay visible, delete hidden), false in edit mode; flipped by tv_edit.
     */
    private boolean isPayModel = true;//标记是否处于结算状态
    /**
     * Period query result with payPrice filled in; handed to ChoosePeriodDialog and to the confirm
     * screen.
     */
    private WjbCheckPeriodData mWjbCheckPeriodData;


    //一共选择个数
    int num = 0;

    /**
     * Lets onResume skip its cart reload on the first resume, since initData already requested the
     * cart.
     */
    private boolean isFirst = true;

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // The loading dialog goes up before the layout inflates and is hidden by whichever
        // presenter callback arrives first.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
        scrollToTop.setOnClickListener(toTopClickListener);
        shopCartArrow.setOnClickListener(arrowListener);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvValid.setLayoutManager(linearLayoutManager);

        /*猜你喜欢*/
        wjbHomeAdapter = new WjbShopCartAdapter(this, mPresenter);
        mLoadMoreWrapper = new LoadMoreWrapper(wjbHomeAdapter);
        wjbGridLayoutManager = new WjbGridLayoutManager(this, 2);
        wjbGridLayoutManager.setSmoothScrollbarEnabled(true);
        wjbGridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(wjbGridLayoutManager);
        wjbHomeAdapter.setmSpecSpace(DensityUtils.dp2px(this, 70));
        // Item spacing of 10dp and 20dp, converted to pixels for the decoration.
        recyclerView.addItemDecoration(new WJBSpacesItemDecoration(DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 20)));


        recyclerView.setAdapter(mLoadMoreWrapper);
        // With nested scrolling off, the outer NestedScrollView does all scrolling, so its bottom
        // check is what triggers paging.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);


        // checkSeller only changes model flags and totals; notifyDataSetChanged is what redraws
        // the rows.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkSeller(cbAll.isChecked());
                if (shopCartAdapter != null) {
                    shopCartAdapter.notifyDataSetChanged();
                }
            }
        });

        // A listener makes the bottom bar clickable, so touches on it are consumed by the bar
        // itself.
        wjbBottomLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });

        tvPay.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // With a selection, checkout starts at queryMaxPeriod; with none, only a toast is
                // shown.
                if (selectList != null && selectList.size() > 0) {
                    WjbListParam<WjbShopCarData> param = new WjbListParam<>();
                    param.setList(selectList);
                    mPresenter.queryMaxPeriod(param);
                } else {
                    ToastUtils.showShortToast(getActivity(), "请选择商品");
                }
            }
        });
    }

    @Override
    public void getShopCartListSuccess(ShopCartData shopCartData) {

        // A null response, null list or zero stores resets the screen: empty view shown,
        // select-all disabled, selection cleared and labels zeroed, so pay and delete then see
        // nothing selected.
        if (shopCartData == null || shopCartData.getList() == null || shopCartData.getList().size() <= 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvValid.setVisibility(View.GONE);
            cbAll.setClickable(false);
            selectList.clear();
            cbAll.setChecked(false);
            tvAllMoney.setText("¥0.00");
            tvPay.setText("选分期");
            tvDelete.setText("删除");
            tvNum.setText("共0件商品");

        } else {
            rvValid.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            cbAll.setClickable(true);
            sellListBeans = shopCartData.getList();
            shopCartAdapter = new ShopCartAdapter(ShopCartActivity.this, sellListBeans);
            rvValid.setAdapter(shopCartAdapter);

            // Totals are recomputed from scratch because a reload replaces every goods object.
            totalPrice = 0;
            num = 0;
            selectList.clear();

            // Saved ids are reapplied, so a good whose id was stored comes back checked; goods
            // already flagged by the server stay checked too.
            List<String> checkNum = getLocalShopCarCheckNum();
            //一共多少件商品
            int goodSum = 0;
            // Example: one store with goods of counts 2 and 3, only the first checked at price
            // 10.00. This gives goodSum 5, num 2 and total ¥20.00, and select-all stays unchecked
            // because 2 < 5.
            for (int i = 0; i < shopCartData.getList().size(); i++) {
                List<ShopCartGoodsData> list = shopCartData.getList().get(i).getGoods();
                for (int j = 0; j < list.size(); j++) {
                    if (checkNum.contains(list.get(j).getId())) {
                        list.get(j).setCheck(true);
                    }
                    //算一共几件商品
                    goodSum = goodSum + list.get(j).getGoodsCount();
                    if (list.get(j).isCheck()) {
                        WjbShopCarData mData = new WjbShopCarData();
                        mData.setId(list.get(j).getId());
                        mData.setGoodsId(list.get(j).getSpecificationId());
                        mData.setGoodsCount(list.get(j).getGoodsCount());
                        mData.setGoodsName(list.get(j).getGoodsName());
                        mData.setMaxPeriod(list.get(j).getMaxPeriod());
                        mData.setStoreId(shopCartData.getList().get(i).getStoreId());
                        selectList.add(mData);
                        totalPrice += list.get(j).getPromotionPrice() * list.get(j).getGoodsCount();
                        num += list.get(j).getGoodsCount();
                    }
                }
            }
            // Select-all is decided by piece counts, not by how many rows are checked.
            if (num < goodSum) {
                cbAll.setChecked(false);
            } else {
                cbAll.setChecked(true);
            }
            tvNum.setText("共" + goodSum + "件商品");
            tvAllMoney.setText("¥" + String.format("%.2f", totalPrice));
            tvPay.setText("选分期");
            // Runs after the adapter changes check flags. It rebuilds the selection and totals
            // from those flags and adds or removes ids in the saved list to match.
            shopCartAdapter.setShopCallBackListener(new ShopCartAdapter.ShopCallBackListener() {
                @Override
                public void callBack(List<ShopCartShopData> sellListBeans) {

                    totalPrice = 0;
                    num = 0;
                    selectList.clear();

                    List<String> checkNum = getLocalShopCarCheckNum();
                    //一共多少件商品
                    int num1 = 0;
                    for (int i = 0; i < sellListBeans.size(); i++) {
                        List<ShopCartGoodsData> list = sellListBeans.get(i).getGoods();
                        for (int j = 0; j < list.size(); j++) {
                            //算一共几件商品
                            num1 = num1 + list.get(j).getGoodsCount();
                            if (list.get(j).isCheck()) {
                                WjbShopCarData mData = new WjbShopCarData();
                                mData.setId(list.get(j).getId());
                                mData.setGoodsId(list.get(j).getSpecificationId());
                                mData.setGoodsCount(list.get(j).getGoodsCount());
                                mData.setGoodsName(list.get(j).getGoodsName());
                                mData.setMaxPeriod(list.get(j).getMaxPeriod());
                                mData.setStoreId(sellListBeans.get(i).getStoreId());
                                selectList.add(mData);

                                if (!checkNum.contains(list.get(j).getId())) {
                                    checkNum.add(list.get(j).getId());
                                }
                                totalPrice += list.get(j).getPromotionPrice() * list.get(j).getGoodsCount();
                                num += list.get(j).getGoodsCount();
                            } else {
                                // lastIndexOf removes only one occurrence of the id, and only if
                                // it is present.
                                int index = checkNum.lastIndexOf(list.get(j).getId());
                                if (index >= 0) {
                                    checkNum.remove(index);
                                }
                            }
                        }
                    }
                    // The saved ids are written only while the delete button is hidden, that is in
                    // checkout mode; choices made in edit mode are not persisted.
                    if (tvDelete.getVisibility() == View.GONE) {
                        //存在本地
                        SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, checkNum);
                        EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
                    }

                    // The delete button is greyed out and not clickable while nothing is selected.
                    if (WjbStringUtils.isEmpty(selectList)) {
                        tvDelete.setBackgroundColor(getResources().getColor(R.color.button_no_select_gray));
                        tvDelete.setClickable(false);
                    } else {
                        tvDelete.setBackground(getResources().getDrawable(R.drawable.wjb_bg_top));
                        tvDelete.setClickable(true);
                    }
                    if (num < num1) {
                        cbAll.setChecked(false);
                    } else {
                        cbAll.setChecked(true);
                    }
                    tvNum.setText("共" + num1 + "件商品");
                    tvAllMoney.setText("¥" + String.format("%.2f", totalPrice));
                    tvPay.setText("选分期");
                    tvDelete.setText("删除");
                }
            });
        }
        // fling(0) stops any running fling so the smooth scroll to the top is not overridden.
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Event data holds the new count as text at index 0 and the goods id at index 1.
     * Integer.valueOf throws NumberFormatException on non-numeric text. Only saveShopCartSuccess
     * follows, and it just hides the loading dialog.
     */
    @Subscriber(tag = "EVENT_UPDATE_GOOD_NUM")
    public void onMinuGood(String[] data) {
        WjbShopCarData param = new WjbShopCarData();
        param.setGoodsCount(Integer.valueOf(data[0]));
        param.setGoodsId(data[1]);
        mPresenter.saveShopCart(param);
    }


    final private NestedScrollView.OnScrollChangeListener scrollChangeListener
            = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            if (scrollY >= getResources().getDisplayMetrics().heightPixels) {
                scrollToTop.setVisibility(View.VISIBLE);
            } else {
                scrollToTop.setVisibility(View.GONE);
            }
            // The bottom is reached when scrollY equals content height minus viewport height. A
            // page is requested only when the footer is not already loading and the loaded count
            // is below the total. For example, with 20 of 25 loaded, page curPage is fetched.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                if (mLoadMoreWrapper.LOADING != mLoadMoreWrapper.getmLoadingState() && !(WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= recycleListTotal)) {
                    // 加载中
                    mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING);
                    // The Timer waits 1000 ms on its own thread, then posts the request back to
                    // the UI thread; if getActivity() is null by then, nothing is requested.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (WjbStringUtils.isNotNull(getActivity())) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.getGoodsStrongPush(curPage, WjbConstants.PAGE_SIZE_10);
                                    }
                                });
                            }
                        }
                    }, 1000);
                }
            }
        }
    };

    private View.OnClickListener arrowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Same stop-then-scroll sequence as after a cart load, plus hiding the button right
            // away.
            nestedScrollView.fling(0);
            nestedScrollView.smoothScrollTo(0, 0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    @Override
    public void queryMaxPeriodSuccess(WjbCheckPeriodData data) {
        mWjbCheckPeriodData = data;
        // payPrice is the totalPrice from the last selection change, so it matches the goods in
        // selectList.
        mWjbCheckPeriodData.setPayPrice(totalPrice);
        // An empty default pay type falls back to WX_QUICK.
        if (WjbStringUtils.isEmpty(mWjbCheckPeriodData.getDefault_pay_type())) {
            mWjbCheckPeriodData.setDefault_pay_type(WjbConstants.WX_QUICK);
        }
        WjbIdData wjbIdData = new WjbIdData();
        String storeIds = "";
        // This local count of stores shadows the field num; the field's piece count is left
        // unchanged.
        int num = 0;
        for (WjbShopCarData data1 : selectList) {
            // 按逗号分隔比较，避免店铺id互为子串时被误判为重复
            if (!("," + storeIds + ",").contains("," + data1.getStoreId() + ",")) {
                if (WjbStringUtils.isEmpty(storeIds)) {
                    storeIds = data1.getStoreId();
                } else {
                    storeIds = storeIds + "," + data1.getStoreId();
                }
                num++;
            }
        }
        wjbIdData.setId(storeIds);
        wjbIdData.setNumId(num);
        mPresenter.queryAbcBusiness(wjbIdData);
    }


    @Override
    public void createOrderSuccess(WjbCreateOrderData payOrderData) {
        // The confirm screen receives the period data, the created order and the exact selection
        // that was ordered.
        hideDialogLoading();
        Intent intent = new Intent(this, WjbConfirmGroupOrderActivity.class);
        intent.putExtra("mWjbCheckPeriodData", mWjbCheckPeriodData);
        intent.putExtra("wjbCreateOrderData", payOrderData);
        intent.putExtra("selectList", selectList);
        startActivity(intent);
    }

    @Override
    public void saveShopCartSuccess(ResponseData responseData) {
        hideDialogLoading();
    }

    @Override
    public void batchSaveShopCartSuccess(ResponseData responseData) {
        hideDialogLoading();
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.VISIBLE);
        tvEdit.setText("编辑");
        isPayModel = true;
        mPresenter.getShopCartList();

        List<String> checkNum = getLocalShopCarCheckNum();
        if (WjbStringUtils.isNotEmpty(checkNum)) {

            for (WjbShopCarData data1 : selectList) {
                int index = checkNum.lastIndexOf(data1.getId());
                if (index >= 0) {
                    checkNum.remove(index);
                }
            }
            //存在本地
            SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, checkNum);
            EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
        }

    }

    @Override
    public void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> mPageDto) {
        // An empty page returns early, leaving the footer state and the loading dialog unchanged.
        if (WjbStringUtils.isEmpty(mPageDto.getList())) {
            return;
        }
        mDataList.addAll(mPageDto.getList());
        recycleListTotal = (int) mPageDto.getTotal();
        // The next request uses the page after the one the server reports, not a local increment.
        curPage = (int) mPageDto.getCurPage() + 1;
        wjbHomeAdapter.setData(mDataList);
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        // Once the loaded count reaches the server total, the footer switches to LOADING_END and
        // the scroll listener stops requesting pages.
        if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= mPageDto.getTotal()) {
            // 已全部加载
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
        }
        cartLike.setVisibility(View.VISIBLE);
        hideDialogLoading();
    }

    @Override
    public void getGoodsStrongPush(WjbPageDto<WjbHomeRecycleItemData> mPageDto) {
        // Here an empty page ends paging, so the scroll listener makes no further requests.
        if (WjbStringUtils.isEmpty(mPageDto.getList())) {
            // 已全部加载
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
            hideDialogLoading();
            return;
        }
        mDataList.addAll(mPageDto.getList());
        recycleListTotal = (int) mPageDto.getTotal();
        curPage = (int) mPageDto.getCurPage() + 1;
        wjbHomeAdapter.setData(mDataList);
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= mPageDto.getTotal()) {
            // 已全部加载
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
        }
        cartLike.setVisibility(View.VISIBLE);
        hideDialogLoading();
    }

    @Override
    public void addToShopCarSuccess(ResponseData data) {
        // The success toast goes through showErrorMsg, which also hides loading; the cart is
        // reloaded whether or not the add succeeded.
        if (data.getSuccess()) {
            showErrorMsg("加入购物车成功");
        }
        mPresenter.getShopCartList();
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        // Resetting the footer from LOADING lets the next scroll to the bottom try the page again
        // after a failure.
        if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        }
        ToastUtils.showShortToast(this, msg);
    }

    /**
     * Sum of promotion price times count over the checked goods, shown with %.2f.
     */
    private double totalPrice = 0;

    //是否全选卖家的商品
    private void checkSeller(boolean isChecked) {
        totalPrice = 0;
        List<String> checkNum = new ArrayList<>();
        selectList.clear();
        for (int i = 0; i < sellListBeans.size(); i++) {
            sellListBeans.get(i).setCheck(isChecked);
            List<ShopCartGoodsData> list = sellListBeans.get(i).getGoods();
            for (int j = 0; j < list.size(); j++) {
                list.get(j).setCheck(isChecked);
                if (isChecked) {
                    WjbShopCarData mData = new WjbShopCarData();
                    mData.setId(list.get(j).getId());
                    mData.setGoodsId(list.get(j).getSpecificationId());
                    mData.setGoodsCount(list.get(j).getGoodsCount());
                    mData.setGoodsName(list.get(j).getGoodsName());
                    mData.setMaxPeriod(list.get(j).getMaxPeriod());
                    mData.setStoreId(sellListBeans.get(i).getStoreId());
                    selectList.add(mData);
                    checkNum.add(list.get(j).getId());
                }
                totalPrice += list.get(j).getPromotionPrice() * list.get(j).getGoodsCount();
                num += list.get(j).getGoodsCount();
            }
        }
        //存在本地
        SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, checkNum);
        EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
        if (isChecked) {
            tvAllMoney.setText("¥" + String.format("%.2f", totalPrice));
            tvPay.setText("选分期");
            tvDelete.setText("删除");


        } else {
            tvAllMoney.setText("¥0.00");
            tvPay.setText("选分期");
            tvDelete.setText("删除");
        }

        if (WjbStringUtils.isEmpty(selectList)) {
            tvDelete.setBackgroundColor(getResources().getColor(R.color.button_no_select_gray));
            tvDelete.setClickable(false);
        } else {
            tvDelete.setBackground(getResources().getDrawable(R.drawable.wjb_bg_top));
            tvDelete.setClickable(true);
        }
    }


    @OnClick({R.id.tv_edit, R.id.tv_pay, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // On confirm, each selected good is sent with count 0 through batchSaveShopCart,
                // and batchSaveShopCartSuccess then reloads the cart. Cancel only closes the
                // dialog.
                if (selectList != null && selectList.size() > 0) {

                    AlertDialog.newInstance(getActivity(), 2)
                            .setButtonPositiveText(getActivity().getResources().getString(R.string.confirm))
                            .setButtonNegativeText(getActivity().getString(R.string.cancel))
                            .setContentText("是否删除商品?", Gravity.CENTER, 0)
                            .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                                @Override
                                public void onPositiveButton(AlertDialog alertDialog) {
                                    WjbListParam<WjbShopCarData> param = new WjbListParam<>();
                                    for (int i = 0; i < selectList.size(); i++) {
                                        selectList.get(i).setGoodsCount(0);
                                    }
                                    param.setList(selectList);
                                    mPresenter.batchSaveShopCart(param);
                                    alertDialog.dismiss();
                                }

                                @Override
                                public void onNegativeButton(AlertDialog alertDialog) {
                                    alertDialog.dismiss();
                                }
                            })
                            .show();
                } else {
                    ToastUtils.showShortToast(this, "请选择商品");
                }
                break;
            case R.id.tv_edit:
                // Entering edit mode hides the total and pay button and shows delete, styled by
                // whether anything is selected; leaving it restores the pay layout.
                if (isPayModel) {
                    tvEdit.setText("完成");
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
                    tvEdit.setText("编辑");
                    tvDelete.setVisibility(View.GONE);
                    wjbTotal.setVisibility(View.VISIBLE);
                    tvPay.setVisibility(View.VISIBLE);
                }
                isPayModel = !isPayModel;
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The first cart load and the first recommendation page (curPage is 1 here) are requested
        // together under one loading dialog.
        showDialogLoading(R.string.loading);
        mPresenter.getShopCartList();
        mPresenter.getGoodsStrongPush(curPage, WjbConstants.PAGE_SIZE_10);
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.VISIBLE);
        tvEdit.setText("编辑");
        isPayModel = true;
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_shopcart_activity;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reload the cart and force checkout mode, so cart changes made on other
        // screens show up here.
        if (!isFirst) {
            mPresenter.getShopCartList();

            tvDelete.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
            tvEdit.setText("编辑");
            isPayModel = true;
        }

        isFirst = false;
    }

    /**
     * Returns the stored list or a new empty list. Callers add and remove ids in the result and
     * then save it back.
     */
    private List<String> getLocalShopCarCheckNum() {
        Object checkNum = SharedPrefUtil.getObject(getActivity(), WjbConstants.SHOP_CAR_CHECK);
        List<String> list = new ArrayList<>();
        if (WjbStringUtils.isNotNull(checkNum)) {
            list = (List<String>) checkNum;
            return list;
        }
        return list;
    }

    /**
     * 创建订单
     */
    @Override
    public void createOrder(int period, String bankCode) {
        // Called by ChoosePeriodDialog. Stamps the chosen period, as text, and bankCode as the pay
        // type onto every selected item, then creates the order; createOrderSuccess does the
        // navigation.
        showDialogLoading(R.string.loading);
        WjbListParam<WjbShopCarData> param = new WjbListParam<>();
        for (WjbShopCarData data : selectList){
            data.setPayType(bankCode);
            data.setPeriod(String.valueOf(period));
        }
        param.setList(selectList);
        mPresenter.createOrder(param);
    }

    @Override
    public void getSystemConfigSuccess(String abcSwitch) {
        // Builds the same period dialog as queryAbcBusinessSuccess, with the period data, the
        // selection and the switch value, and registers this activity for createOrder.
        ChoosePeriodDialog chooseDigDialog = new ChoosePeriodDialog(getActivity(), R.style.ActionSheetDialogStyle, mWjbCheckPeriodData, "shopCar");
        chooseDigDialog.setmOperationListener(ShopCartActivity.this);
        chooseDigDialog.setSelectList(selectList);
        chooseDigDialog.setAbcSwitch(abcSwitch);
        chooseDigDialog.show();
    }

    @Override
    public void queryAbcBusinessSuccess(String abcSwitch) {
        // Last step of checkout from the pay button. The switch value and the current selection go
        // to the dialog, which calls createOrder back on this activity.
        ChoosePeriodDialog chooseDigDialog = new ChoosePeriodDialog(getActivity(), R.style.ActionSheetDialogStyle, mWjbCheckPeriodData, "shopCar");
        chooseDigDialog.setmOperationListener(ShopCartActivity.this);
        chooseDigDialog.setSelectList(selectList);
        chooseDigDialog.setAbcSwitch(abcSwitch);
        chooseDigDialog.show();
    }
}
