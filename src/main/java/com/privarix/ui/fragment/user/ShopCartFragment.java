/*
 * Shows the user's shopping cart grouped by store, with a grid of recommended goods below it that
 * pages in as the outer scroll view reaches its bottom. The ids of checked cart items are kept in
 * shared preferences under SHOP_CAR_CHECK. Each cart load restores checks from those ids, and each
 * user toggle writes them back, keeping selectList, totalPrice and num in step with the
 * checkboxes. Checkout runs as a chain of presenter replies: queryMaxPeriod, then
 * queryMaxPeriodSuccess, then queryAbcBusiness, then queryAbcBusinessSuccess opens
 * ChoosePeriodDialog, whose createOrder callback leads to createOrderSuccess. Deleting in edit
 * mode sets each selected quantity to zero and batch-saves it; the success handler then reloads
 * the cart and prunes the stored ids.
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
 * 购物车
 */
public class ShopCartFragment extends BaseMvpFragment<ShopCartPresenter, ShopCartModel> implements
        ShopCartContract.View, ChoosePeriodDialog.OperationListener {
    /**
     * Bottom bar holding select-all, total and pay; initView gives it a click listener so taps on
     * it are consumed there.
     */
    @BindView(R.id.wjb_bottom_layout)
    LinearLayout    wjbBottomLayout;
    @BindView(R.id.ll_empty)
    LinearLayout    llEmpty;
    @BindView(R.id.cb_all)
    CheckBox        cbAll;
    @BindView(R.id.tv_pay)
    TextView        tvPay;
    @BindView(R.id.tv_num)
    TextView        tvNum;
    @BindView(R.id.tv_all_money)
    TextView        tvAllMoney;
    /**
     * Cart list of stores and their goods; getShopCartListSuccess gives it a new ShopCartAdapter
     * on every non-empty load.
     */
    @BindView(R.id.rv_goods)
    ScrollRecyclerView rvValid;
    @BindView(R.id.tv_edit)
    TextView        tvEdit;
    @BindView(R.id.tv_delete)
    TextView        tvDelete;
    @BindView(R.id.wjb_cart_like)
    LinearLayout      cartLike;
    /**
     * Recommended-goods grid, two columns, wrapped by mLoadMoreWrapper so a loading or end footer
     * can be shown.
     */
    @BindView(R.id.wjb_recycler_view)
    RecyclerView      recyclerView;
    @BindView(R.id.wjb_to_top)
    RelativeLayout    scrollToTop;
    @BindView(R.id.wjb_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.wjb_total)
    LinearLayout      wjbTotal;
    /**
     * Set in onAttach by casting the host context, so a host that is not an Activity throws
     * ClassCastException; the timer callback uses it to reach the UI thread.
     */
    protected Activity mContext;
    /**
     * Result of queryMaxPeriod with payPrice overwritten by totalPrice; it must be set before
     * either dialog-opening reply runs, and it is handed to the dialog and then to the
     * confirm-order screen.
     */
    private WjbCheckPeriodData mWjbCheckPeriodData;
    /**
     * 商品适配器
     */
    private WjbShopCartAdapter wjbHomeAdapter;
    /**
     * Null until the first non-empty cart load, which is why the select-all listener checks it
     * before notifying.
     */
    private ShopCartAdapter shopCartAdapter;
    /**
     * Recommended items accumulated across pages; the paging callbacks only append to it, and its
     * size is compared with recycleListTotal to decide whether to fetch again.
     */
    List<WjbHomeRecycleItemData> mDataList      = new ArrayList();
    /**
     * 下拉刷新 上拉加载更多
     */
    private String               recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * 请求返回总条数
     */
    private int                  recycleListTotal     = 0;
    /**
     * 页码
     */
    private int                  curPage              = 1;
    /**
     * Store list from the last cart response, the same list object handed to ShopCartAdapter, so
     * checkSeller's setCheck calls change what the adapter draws once it is notified.
     */
    private List<ShopCartShopData> sellListBeans = new ArrayList<>();
    /**
     * 加载更多包装
     */
    LoadMoreWrapper        mLoadMoreWrapper;
    /**
     * Two-column grid for recommendations; auto-measure lets the grid size itself to all rows
     * inside the scroll view.
     */
    WjbGridLayoutManager wjbGridLayoutManager;
    /**
     * 选中商品集合
     */
    private ArrayList<WjbShopCarData> selectList = new ArrayList<>();
    /**
     * true 显示结算
     */
    private boolean isPayModel = true;
    /**
     * 选中结算
     */
    int               num      = 0;
    /**
     * True until the first onResume finishes, so that first resume skips a cart request that
     * initData or onLazyLoad already makes.
     */
    private boolean isFirst = true;
    /**
     * 选中商品总价
     */
    private double totalPrice = 0;

    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // Scrolling belongs to the outer NestedScrollView, so both the back-to-top button and the
        // load-more trigger are driven from its listener rather than from the RecyclerView.
        nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
        scrollToTop.setOnClickListener(toTopClickListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvValid.setLayoutManager(linearLayoutManager);

        //商品为您推荐
        wjbHomeAdapter = new WjbShopCartAdapter(mContext, mPresenter);
        mLoadMoreWrapper = new LoadMoreWrapper(wjbHomeAdapter);
        wjbGridLayoutManager = new WjbGridLayoutManager(mContext, 2);
        wjbGridLayoutManager.setSmoothScrollbarEnabled(true);
        //必须手动设置true
        wjbGridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(wjbGridLayoutManager);
        wjbHomeAdapter.setmSpecSpace(DensityUtils.dp2px(mContext, 70));
        recyclerView.addItemDecoration(new WJBSpacesItemDecoration(DensityUtils.dp2px(mContext, 10),
                DensityUtils.dp2px(mContext, 20)));
        recyclerView.setAdapter(mLoadMoreWrapper);
        // With nested scrolling off, the grid moves with the outer scroll view and never reports
        // its own end, so paging depends on scrollChangeListener.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

        //全选
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the new state to every store and item, rebuilds the selection and
                // totals, and stores the id list; the adapter refresh then redraws all checkboxes
                // from the shared sellListBeans.
                checkSeller(cbAll.isChecked());
                if (shopCartAdapter != null) {
                    shopCartAdapter.notifyDataSetChanged();
                }
            }
        });

        //防止事件穿透
        wjbBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //结算
        tvPay.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // Starts checkout with the selected items; the reply arrives in
                // queryMaxPeriodSuccess, and an empty selection only shows a toast.
                if (selectList != null && selectList.size() > 0) {
                    WjbListParam<WjbShopCarData> listParam = new WjbListParam<>();
                    listParam.setList(selectList);
                    mPresenter.queryMaxPeriod(listParam);
                } else {
                    ToastUtils.showShortToast(getActivity(), "请选择商品");
                }
            }
        });
    }

    /**
     * 返回顶部点击事件
     */
    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // fling(0) stops any fling still in progress; otherwise leftover momentum could fight
            // the smooth scroll to the top.
            nestedScrollView.fling(0);
            nestedScrollView.smoothScrollTo(0, 0);
            // Hidden at once, rather than waiting for the scroll listener to hide it once scrollY
            // falls below a screen height.
            scrollToTop.setVisibility(View.GONE);
        }
    };

    /**
     * 监听滚动事件
     */
    private NestedScrollView.OnScrollChangeListener scrollChangeListener = new  NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                   int oldScrollY) {
            //滚动到一个屏幕的高度显示 返回顶部
            if (scrollY >= getResources().getDisplayMetrics().heightPixels) {
                // The threshold is the display height in pixels; on a 1920 px tall screen the
                // button appears once scrollY reaches 1920.
                scrollToTop.setVisibility(View.VISIBLE);
            } else {
                scrollToTop.setVisibility(View.GONE);
            }

            //滚动到底部 上拉加载更多
            if (scrollY ==
                    v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                // Reached when scrollY equals the content height minus the viewport height; for
                // content 3000 px tall in an 1800 px viewport, that is scrollY 1200.
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                //加载更多
                //如果总条目大于当前已请求条目 继续请求
                if (mLoadMoreWrapper.LOADING != mLoadMoreWrapper.getmLoadingState() && (WjbStringUtils.isEmpty(mDataList)
                        ||
                        (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() < recycleListTotal))) {
                    //加载中
                    mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING);
                    // Only runs when no load is already in progress and either nothing has loaded
                    // yet or fewer items than the server total are held. Setting LOADING first
                    // stops repeat scroll events from queueing more requests during the one-second
                    // delay.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The TimerTask runs on the timer's own thread, so the request is
                            // posted to the UI thread, and only if the fragment is still attached
                            // to an activity.
                            if (WjbStringUtils.isNotNull(mContext)) {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // curPage starts at 1 and is advanced by
                                        // getGoodsStrongPush from the page number the server
                                        // returns.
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

    /**
     * Rebuilds the cart view from a fresh server list, re-applies stored checks, and recomputes
     * the selection, item count and total. It also installs the adapter callback that repeats that
     * work whenever the user toggles a checkbox.
     */
    @Override
    public void getShopCartListSuccess(ShopCartData data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            rvValid.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            cbAll.setClickable(true);
            // Replaced on each load so that checkSeller and the new adapter work on the same
            // objects.
            sellListBeans = data.getList();
            shopCartAdapter = new ShopCartAdapter(mContext, sellListBeans);
            rvValid.setAdapter(shopCartAdapter);
            //有效商品总价格
            totalPrice = 0;
            num = 0;
            selectList.clear();
            int goodsNum = 0;
            // An item whose id is among the stored ids is forced to checked; items the server
            // already marks checked stay checked. The stored ids are not rewritten on this path.
            List<String> idList = getLocalShopCarCheckNum();
            for (int i = 0; i < data.getList().size(); i++) {
                List<ShopCartGoodsData> goodsDataList =
                        data.getList().get(i).getGoods();
                for (int j = 0; j < goodsDataList.size(); j++) {
                    if (idList.contains(goodsDataList.get(j).getId())) {
                        goodsDataList.get(j).setCheck(true);
                    }
                    // goodsNum counts quantities, not lines: two lines with counts 2 and 3 give 5.
                    goodsNum = goodsNum + goodsDataList.get(j).getGoodsCount();
                    if (goodsDataList.get(j).isCheck()) {
                        WjbShopCarData shopCarData = new WjbShopCarData();
                        shopCarData.setId(goodsDataList.get(j).getId());
                        shopCarData.setGoodsId(goodsDataList.get(j).getSpecificationId());
                        shopCarData.setGoodsCount(goodsDataList.get(j).getGoodsCount());
                        shopCarData.setGoodsName(goodsDataList.get(j).getGoodsName());
                        shopCarData.setMaxPeriod(goodsDataList.get(j).getMaxPeriod());
                        shopCarData.setStoreId(data.getList().get(i).getStoreId());
                        selectList.add(shopCarData);
                        // Adds promotion price times quantity; an item at 19.9 with count 2 adds
                        // 39.8.
                        totalPrice =
                                totalPrice + goodsDataList.get(j).getPromotionPrice() * goodsDataList.get(j).getGoodsCount();
                        num = num + goodsDataList.get(j).getGoodsCount();
                    }
                }
            }
            //全选
            //如果选中数量不足
            if (num < goodsNum) {
                // Select-all is checked only when the selected quantity reaches the total
                // quantity; selecting 3 of 5 leaves it unchecked.
                cbAll.setChecked(false);
            } else {
                cbAll.setChecked(true);
            }

            tvNum.setText("共" + goodsNum + "件商品");
            // Two decimals: a total of 39.8 shows as ¥39.80.
            tvAllMoney.setText("¥" + String.format("%.2f", totalPrice));
            tvPay.setText("选分期");

            // Called by the adapter after a toggle with its current store list. Unlike the load
            // path, this path also edits the stored id list, adding newly checked ids and removing
            // unchecked ones, so the selection survives the next reload.
            shopCartAdapter.setShopCallBackListener(new ShopCartAdapter.ShopCallBackListener() {
                @Override
                public void callBack(List<ShopCartShopData> sellersBeans1) {
                    totalPrice = 0;
                    num = 0;
                    selectList.clear();
                    //有效商品
                    List<String> idList = getLocalShopCarCheckNum();
                    int goodsNum = 0;
                    for (int i = 0; i < sellersBeans1.size(); i++) {
                        List<ShopCartGoodsData> goodsDataList =
                                sellersBeans1.get(i).getGoods();
                        for (int j = 0; j < goodsDataList.size(); j++) {
                            goodsNum = goodsNum + goodsDataList.get(j).getGoodsCount();
                            if (goodsDataList.get(j).isCheck()) {
                                WjbShopCarData shopCarData = new WjbShopCarData();
                                shopCarData.setId(goodsDataList.get(j).getId());
                                shopCarData.setGoodsId(goodsDataList.get(j).getSpecificationId());
                                shopCarData.setGoodsCount(goodsDataList.get(j).getGoodsCount());
                                shopCarData.setGoodsName(goodsDataList.get(j).getGoodsName());
                                shopCarData.setMaxPeriod(goodsDataList.get(j).getMaxPeriod());
                                shopCarData.setStoreId(sellersBeans1.get(i).getStoreId());
                                selectList.add(shopCarData);
                                //点中码保存
                                if (!idList.contains(goodsDataList.get(j).getId())) {
                                    idList.add(goodsDataList.get(j).getId());
                                }
                                totalPrice =
                                        totalPrice + goodsDataList.get(j).getPromotionPrice() * goodsDataList.get(j).getGoodsCount();
                                num = num + goodsDataList.get(j).getGoodsCount();
                            } else {
                                // Removal goes by index (the int overload of remove), and since
                                // ids are added without duplicates, removing one occurrence clears
                                // the id.
                                int idx = idList.lastIndexOf(goodsDataList.get(j).getId());
                                if (idx >= 0) {
                                    idList.remove(idx);
                                }
                            }
                        }
                    }
                    //编辑状态不修改选中商品
                    if (tvDelete.getVisibility() == View.GONE) {
                        // Only outside edit mode, while the delete button is hidden, are the ids
                        // persisted and the "update" event posted with tag UPDATE_SHOP_CAR_CHECK
                        // to its subscribers.
                        SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, idList);
                        EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
                    }
                    if (WjbStringUtils.isEmpty(selectList)) {
                        // The delete button turns grey and ignores taps while nothing is selected;
                        // any selection restores its background and makes it clickable.
                        tvDelete.setBackgroundColor(getResources().getColor(R.color.button_no_select_gray));
                        tvDelete.setClickable(false);
                    } else {
                        tvDelete.setBackground(getResources().getDrawable(R.drawable.wjb_bg_top));
                        tvDelete.setClickable(true);
                    }
                    //全选
                    //如果选中数量不足
                    if (num < goodsNum) {
                        cbAll.setChecked(false);
                    } else {
                        cbAll.setChecked(true);
                    }
                    tvNum.setText("共" + goodsNum + "件商品");
                    tvAllMoney.setText("¥" + String.format("%.2f", totalPrice));
                    tvPay.setText("选分期");
                    tvDelete.setText("删除");
                }
            });
        } else {
            // Empty or null cart: shows the empty view, disables select-all, and resets the
            // selection and labels to zero.
            llEmpty.setVisibility(View.VISIBLE);
            rvValid.setVisibility(View.GONE);
            cbAll.setClickable(false);
            //有效商品
            selectList.clear();
            cbAll.setChecked(false);
            tvAllMoney.setText("¥0.00");
            tvPay.setText("选分期");
            tvDelete.setText("删除");
            tvNum.setText("共0件商品");
        }
        // Every load, empty or not, returns the scroll view to the top using the same
        // stop-then-scroll steps as the back-to-top button.
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * 购物车数字改变
     *
     * @param tag
     */
    @Subscriber(tag = "EVENT_UPDATE_GOOD_NUM")
    public void onMinuGood(String[] tag) {
        // tag[0] is the quantity as text and tag[1] the goods id, so the array needs two elements;
        // non-numeric text makes Integer.valueOf throw. The save result only hides the loading
        // dialog and does not reload the cart.
        WjbShopCarData wjbShopCarData = new WjbShopCarData();
        wjbShopCarData.setGoodsCount(Integer.valueOf(tag[0]));
        wjbShopCarData.setGoodsId(tag[1]);
        mPresenter.saveShopCart(wjbShopCarData);
    }

    @Override
    public void queryMaxPeriodSuccess(WjbCheckPeriodData data) {
        mWjbCheckPeriodData = data;
        // The pay price is the total at the moment this reply arrives, taken from the current
        // selection.
        mWjbCheckPeriodData.setPayPrice(totalPrice);
        //默认快速支付
        if (WjbStringUtils.isEmpty(mWjbCheckPeriodData.getDefault_pay_type())) {
            // An empty default pay type falls back to WjbConstants.WX_QUICK.
            mWjbCheckPeriodData.setDefault_pay_type(WjbConstants.WX_QUICK);
        }
        WjbIdData data1 = new WjbIdData();
        String storeIdStr = "";
        // This local count of distinct stores hides the field of the same name inside this method.
        int num = 0;
        // Commas are wrapped around both sides before searching so that only whole ids match: with
        // storeIdStr "12,3", the id "1" is not found in ",12,3," and is added, whereas a plain
        // contains would have matched it inside "12".
        for (WjbShopCarData data2 : selectList) {
            //按完整店铺id去重
            if (!("," + storeIdStr + ",").contains("," + data2.getStoreId() + ",")) {
                if (WjbStringUtils.isEmpty(storeIdStr)) {
                    storeIdStr = data2.getStoreId();
                } else {
                    storeIdStr = storeIdStr + "," + data2.getStoreId();
                }
                num++;
            }
        }
        data1.setId(storeIdStr);
        data1.setNumId(num);
        // Sends the comma-joined store ids and their count; the reply in queryAbcBusinessSuccess
        // opens the period dialog.
        mPresenter.queryAbcBusiness(data1);
    }

    @Override
    public void createOrderSuccess(WjbCreateOrderData data) {
        hideDialogLoading();
        // Opens order confirmation with the period data, the created order and the selected items,
        // which createOrder stamped with period and pay type.
        Intent intent = new Intent(mContext, WjbConfirmGroupOrderActivity.class);
        intent.putExtra("mWjbCheckPeriodData", mWjbCheckPeriodData);
        intent.putExtra("wjbCreateOrderData", data);
        intent.putExtra("selectList",selectList);
        startActivity(intent);
    }

    @Override
    public void saveShopCartSuccess(ResponseData responseData) {
        hideDialogLoading();
    }

    @Override
    public void batchSaveShopCartSuccess(ResponseData data) {
        hideDialogLoading();
        // Leaves edit mode and reloads the cart after a delete.
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.VISIBLE);
        tvEdit.setText("编辑");
        isPayModel = true;
        mPresenter.getShopCartList();
        //删除选中数量
        List<String> idList = getLocalShopCarCheckNum();
        if (WjbStringUtils.isNotEmpty(idList)) {
            for (WjbShopCarData wjbShopCarData : selectList) {
                int idx = idList.lastIndexOf(wjbShopCarData.getId());
                if (idx >= 0) {
                    idList.remove(idx);
                }
            }
            //调整购物车选中商品
            SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, idList);
            EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
        }
    }

    @Override
    public void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> data) {
        if (WjbStringUtils.isEmpty(data.getList())) {
            return;
        }
        //上拉加载更多
        mDataList.addAll(data.getList());
        recycleListTotal = (int) data.getTotal();
        // The next page is the server's page plus one: a reply for page 2 makes the next request
        // ask for page 3.
        curPage = (int) data.getCurPage() + 1;
        wjbHomeAdapter.setData(mDataList);
        //加载完成
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        // With a total of 25, the third page of 10 brings the held count to 25, so the footer
        // switches to no-more.
        if (WjbStringUtils.isNotEmpty(mDataList)
                &&
                mDataList.size() >= data.getTotal()) {
            //没有更多
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
        }
        cartLike.setVisibility(View.VISIBLE);
        hideDialogLoading();
    }

    @Override
    public void getGoodsStrongPush(WjbPageDto<WjbHomeRecycleItemData> data) {
        // An empty page ends paging and hides the loading dialog.
        if (WjbStringUtils.isEmpty(data.getList())) {
            //没有更多
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
            hideDialogLoading();
            return;
        }
        //上拉加载更多
        mDataList.addAll(data.getList());
        recycleListTotal = (int) data.getTotal();
        // The next page comes from the page number in the reply, not from incrementing the last
        // request, so a failed request is retried with the same page.
        curPage = (int) data.getCurPage() + 1;
        wjbHomeAdapter.setData(mDataList);
        //加载完成
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        if (WjbStringUtils.isNotEmpty(mDataList)
                &&
                mDataList.size() >= data.getTotal()) {
            //没有更多
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
        }
        cartLike.setVisibility(View.VISIBLE);
        hideDialogLoading();
    }

    @Override
    public void addToShopCarSuccess(ResponseData data) {
        // The success toast is shown through showErrorMsg, which also hides loading; the cart is
        // reloaded whether or not the add succeeded.
        if (data.getSuccess()) {
            showErrorMsg("加入购物车成功");
        }
        mPresenter.getShopCartList();
    }

    @Override
    public void showErrorMsg(String message) {
        hideDialogLoading();
        if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        }
        ToastUtils.showShortToast(mContext, message);
    }

    /**
     * 店铺全选
     *
     * @param isChecked
     */
    private void checkSeller(boolean isChecked) {
        // Rebuilds the selection from scratch using the same store list the adapter shows.
        // totalPrice accumulates every item in both cases; only the checked case displays it,
        // while unchecking shows ¥0.00.
        totalPrice = 0;
        List<String> idList = new ArrayList<>();
        selectList.clear();
        for (int i = 0; i < sellListBeans.size(); i++) {
            sellListBeans.get(i).setCheck(isChecked);
            List<ShopCartGoodsData> goodsDataList =
                    sellListBeans.get(i).getGoods();
            for (int j = 0; j < goodsDataList.size(); j++) {
                goodsDataList.get(j).setCheck(isChecked);
                if (isChecked) {
                    WjbShopCarData shopCarData = new WjbShopCarData();
                    shopCarData.setId(goodsDataList.get(j).getId());
                    shopCarData.setGoodsId(goodsDataList.get(j).getSpecificationId());
                    shopCarData.setGoodsCount(goodsDataList.get(j).getGoodsCount());
                    shopCarData.setGoodsName(goodsDataList.get(j).getGoodsName());
                    shopCarData.setMaxPeriod(goodsDataList.get(j).getMaxPeriod());
                    shopCarData.setStoreId(sellListBeans.get(i).getStoreId());
                    selectList.add(shopCarData);
                    // A new id list is built here, so the stored selection becomes every item id
                    // when checking and an empty list when unchecking.
                    idList.add(goodsDataList.get(j).getId());
                }
                totalPrice =
                        totalPrice + goodsDataList.get(j).getPromotionPrice() * goodsDataList.get(j).getGoodsCount();
                num = num + goodsDataList.get(j).getGoodsCount();
            }
        }
        //全选 重置选中商品
        SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, idList);
        // Posted whether or not the fragment is in edit mode, unlike the adapter callback path.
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

    @OnClick({R.id.tv_delete, R.id.tv_edit, 2131296892})
    public void onViewClicked(View view) {
        // The edit button toggles between pay mode and edit mode; the delete button asks before
        // deleting the selection.
        switch (view.getId()) {
            case R.id.tv_edit:
                // Entering edit mode shows delete and hides the total and pay button; leaving
                // restores them. The isPayModel flip after the if/else tracks which mode is
                // current.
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
            case R.id.tv_delete:
                if (selectList != null && selectList.size() > 0) {
                    // The dialog is only built when something is selected; otherwise a toast asks
                    // the user to choose goods.
                    AlertDialog.newInstance(getActivity(), 2)
                            .setButtonPositiveText(getActivity().getResources()
                                    .getString(R.string.confirm))
                            .setButtonNegativeText(
                                    getActivity().getString(R.string.cancel))
                            .setContentText("是否删除商品?", Gravity.CENTER, 0)
                            .setOnChoiceDialogListener(new
                                                               AlertDialog.OnChoiceDialogListener() {
                                                           @Override
                                                           public void onPositiveButton(AlertDialog dialog) {
                                                               WjbListParam<WjbShopCarData> listParam = new WjbListParam<>();
                                                               //数量置为0即删除
                                                               for (int i = 0; i < selectList.size(); i++) {
                                                                   // The selected entries are changed in place, so
                                                                   // their ids are still in selectList when
                                                                   // batchSaveShopCartSuccess prunes the stored ids.
                                                                   selectList.get(i).setGoodsCount(0);
                                                               }
                                                               listParam.setList(selectList);
                                                               // The reply arrives in batchSaveShopCartSuccess,
                                                               // which leaves edit mode and reloads the cart.
                                                               mPresenter.batchSaveShopCart(listParam);
                                                               dialog.dismiss();
                                                           }

                                                           @Override
                                                           public void onNegativeButton(AlertDialog dialog) {
                                                               dialog.dismiss();
                                                           }
                                                       }
                            ).show();
                } else {
                    ToastUtils.showShortToast(mContext, "请选择商品");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        showDialogLoading(R.string.loading);
        mPresenter.getShopCartList();

        mPresenter.getGoodsStrongPush(curPage, WjbConstants.PAGE_SIZE_10);
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.VISIBLE);
        tvEdit.setText("编辑");
        isPayModel = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requests the cart on later resumes only when a non-empty token is stored under
        // TOKEN_DATA, and resets to pay mode each time.
        String token = SharedPrefUtil.getValue(mContext, "TOKEN_DATA", null);
        //防止第一次从主页跳到购物车重复获取数据
        if (!isFirst && WjbStringUtils.isNotEmpty(token)) {
            mPresenter.getShopCartList();
            tvDelete.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
            tvEdit.setText("编辑");
            isPayModel = true;
        }
        // Cleared on every resume, so only the first resume is skipped.
        isFirst = false;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mPresenter.getShopCartList();

        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.VISIBLE);
        tvEdit.setText("编辑");
        isPayModel = true;
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_shopcart_item;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = (Activity) context;
    }

    /**
     * 获取本地选中商品id
     *
     * @return
     */
    private List<String> getLocalShopCarCheckNum() {
        // Returns the stored id list or, when nothing is stored, a new empty list. Callers change
        // the returned list and write it back with putObject themselves.
        List<String> idList = new ArrayList<>();
        Object o = SharedPrefUtil.getObject(getActivity(), WjbConstants.SHOP_CAR_CHECK);
        if (WjbStringUtils.isNotNull(o)) {
            // Unchecked cast: a stored value that is not a List throws ClassCastException here.
            idList = (List) o;
        }
        return idList;
    }

    /**
     * 下单
     * @param period
     * @param payType
     */
    @Override
    public void createOrder(int period, String payType) {
        showDialogLoading(R.string.loading);
        for (WjbShopCarData data : selectList) {
            data.setPayType(payType);
            data.setPeriod(String.valueOf(period));
        }
        WjbListParam<WjbShopCarData> listParam = new WjbListParam<>();
        listParam.setList(selectList);
        mPresenter.createOrder(listParam);
    }

    @Override
    public void getSystemConfigSuccess(String data) {
        ChoosePeriodDialog choosePeriodDialog = new ChoosePeriodDialog(getActivity(), R.style.ActionSheetDialogStyle,
                mWjbCheckPeriodData, "shopCar");
        choosePeriodDialog.setmOperationListener(this);
        choosePeriodDialog.setSelectList(selectList);
        choosePeriodDialog.setAbcSwitch(data);
        choosePeriodDialog.show();
    }

    @Override
    public void queryAbcBusinessSuccess(String data) {
        ChoosePeriodDialog choosePeriodDialog = new ChoosePeriodDialog(getActivity(), R.style.ActionSheetDialogStyle,
                mWjbCheckPeriodData, "shopCar");
        choosePeriodDialog.setmOperationListener(this);
        choosePeriodDialog.setSelectList(selectList);
        choosePeriodDialog.setAbcSwitch(data);
        choosePeriodDialog.show();
    }
}
