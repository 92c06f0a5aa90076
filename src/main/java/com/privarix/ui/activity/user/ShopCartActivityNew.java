/*
 * Runs the shopping cart screen: the presenter loads the cart grouped by store, the screen
 * rebuilds the selected items, piece count and total price whenever checks change, and a paged
 * list of recommended goods grows as the page scrolls to its bottom. Checked cart ids are saved in
 * SharedPreferences after each change and an "UPDATE_SHOP_CAR_CHECK" event is posted, so a later
 * load can restore the same checks. Settlement goes tvPay → queryMaxPeriod → queryMaxPeriodSuccess
 * → queryAbcBusiness → queryAbcBusinessSuccess, which opens ChoosePeriodDialog; its createOrder
 * callback sends the order, and createOrderSuccess opens the confirmation screen. Edit mode swaps
 * the pay button for a delete button, which sends the selected items with count 0 through
 * batchSaveShopCart and then reloads the cart.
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
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 购物车界面
 */
public class ShopCartActivityNew extends BaseMvpActivity<ShopCartPresenter, ShopCartModel> implements ShopCartContract.View, ChoosePeriodDialog.OperationListener {

    @BindView(R.id.wjb_shop_cart_arrow)
    LinearLayout shopCartArrow;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.rv_goods)
    ScrollRecyclerView rvValid;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.wjb_bottom_layout)
    LinearLayout wjbBottomLayout;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.wjb_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;    //点击滑动到顶部

    @BindView(R.id.wjb_total)
    LinearLayout wjbTotal;    //总金额布局
    @BindView(R.id.wjb_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.wjb_cart_like)
    LinearLayout cartLike;    //猜你喜欢

    WjbGridLayoutManager wjbGridLayoutManager;
    LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Holds every page of recommended goods received so far; each response is appended, not
     * replaced, and the whole list is handed to the adapter again.
     */
    List<WjbHomeRecycleItemData> mDataList = new ArrayList<>();
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    /**
     * Total count reported by the server, compared with mDataList's size to decide when paging
     * stops.
     */
    private int recycleListTotal = 0;                    //弹性界面列表的数据总个数
    /**
     * Page number for the next request, set from the server's current page plus one after each
     * response.
     */
    private int curPage = 1;                            //当前页码
    private WjbShopCartAdapter wjbHomeAdapter;    //弹性界面适配器

    private ShopCartAdapter shopCartAdapter;
    /**
     * Store groups from the latest cart response; the same list object is given to
     * shopCartAdapter, so checkSeller's flag changes show up in the adapter after
     * notifyDataSetChanged.
     */
    private List<ShopCartShopData> sellListBeans = new ArrayList<>();
    /**
     * Rebuilt from scratch on every selection change and used as the request body for settlement,
     * order creation and batch delete; it is an ArrayList so it can be put into the Intent as a
     * Serializable extra.
     */
    private ArrayList<WjbShopCarData> selectList = new ArrayList<>(); //以选中的购物车数据
    /**
     * True shows the total and pay button; false is edit mode, showing the delete button instead.
     */
    private boolean isPayModel = true;  //是否是结算状态，默认是结算状态
    /**
     * Sum of goods counts of checked items; when it is below the sum over all goods, the
     * select-all box is unchecked.
     */
    int num = 0;
    /**
     * Lets onResume skip its reload on the first resume, because initData has already requested
     * the cart.
     */
    private boolean isFirst = true;

    /**
     * Sum of promotionPrice × goodsCount over checked goods, shown in the total label and later
     * copied into the period data as payPrice.
     */
    private double totalPrice = 0;

    @Override
    protected int initLayout() {
        return R.layout.wjb_shopcart_activity;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // Shows the loading dialog before the layout is set; presenter callbacks and showErrorMsg
        // hide it.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //滑动时监听
        nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
        //置顶按钮监听
        scrollToTop.setOnClickListener(toTopClickListener);
        // The back arrow just finishes the activity.
        shopCartArrow.setOnClickListener(arrowListener);

        /** 初始化购物车列表recycleView **/
        //创建线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置滚动方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        rvValid.setLayoutManager(linearLayoutManager);

        //创建页面内容适配器
        wjbHomeAdapter = new WjbShopCartAdapter(this,mPresenter);
        //创建底部刷新适配器
        mLoadMoreWrapper = new LoadMoreWrapper(wjbHomeAdapter);

        //创建布局管理器
        wjbGridLayoutManager = new WjbGridLayoutManager(this, 2);
        // The grid lays the recommended goods out in two columns inside the outer
        // NestedScrollView.
        wjbGridLayoutManager.setSmoothScrollbarEnabled(true);
        wjbGridLayoutManager.setAutoMeasureEnabled(true);
        //给RecycleView设置布局管理器
        recyclerView.setLayoutManager(wjbGridLayoutManager);
        //计算图片高度
        wjbHomeAdapter.setmSpecSpace(DensityUtils.dp2px(this,70));

        //设置item间隔
        recyclerView.addItemDecoration(new WJBSpacesItemDecoration(DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 20)));

        //设置适配器
        recyclerView.setAdapter(mLoadMoreWrapper);
        // With nested scrolling off, the outer NestedScrollView does the scrolling, and its scroll
        // listener is what detects the bottom and asks for the next page.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

        //全选
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkSeller changes check flags on the objects the adapter is already showing,
                // so the adapter only has to be refreshed.
                checkSeller(cbAll.isChecked());
                if (shopCartAdapter != null) {
                    shopCartAdapter.notifyDataSetChanged();
                }
            }
        });

        //底部layout吸收点击，点击时没有响应
        wjbBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //结算
        tvPay.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                // Only a nonempty selection is sent for its maximum installment period; the answer
                // arrives in queryMaxPeriodSuccess.
                if (null != selectList && selectList.size()>0) {
                    WjbListParam<WjbShopCarData> param = new WjbListParam<>();
                    param.setList(selectList);
                    mPresenter.queryMaxPeriod(param);
                } else {
                    ToastUtils.showShortToast(getActivity(),"请选择商品");
                }
            }
        });
    }

    @Override
    public void getShopCartListSuccess(ShopCartData data) {
        // Rebuilds the cart from a fresh response: a new adapter is set each time, and totals,
        // count and selection are computed again from the goods' flags plus the ids saved locally.
        // Example: goods with counts 2 and 3 where only the first is checked give sum 5 and num 2,
        // so select-all stays unchecked and the total is price × 2.
        if (null!=data && null!=data.getList() && data.getList().size() > 0) {
            rvValid.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            cbAll.setClickable(true);
            sellListBeans = data.getList();
            shopCartAdapter = new ShopCartAdapter(ShopCartActivityNew.this, sellListBeans);
            rvValid.setAdapter(shopCartAdapter);
            totalPrice = 0;
            num = 0;
            selectList.clear();
            int sum = 0;
            //获取本地经存在的购物车里选中的id
            List<String> localShopCarCheckNum = getLocalShopCarCheckNum();
            for (int i = 0; i < data.getList().size(); i++) {

                List<ShopCartGoodsData> goods = data.getList().get(i).getGoods();
                for (int j = 0; j < goods.size(); j++) {
                    // A saved id can only turn a check on; goods the server already marks as
                    // checked stay checked even if their id is not saved.
                    if (localShopCarCheckNum.contains(goods.get(j).getId())) {
                        goods.get(j).setCheck(true);
                    }
                    // Counts pieces, not lines, so "共N件商品" shows the total quantity across all
                    // goods.
                    sum = sum + goods.get(j).getGoodsCount();
                    if (goods.get(j).isCheck()) {
                        WjbShopCarData data1 = new WjbShopCarData();
                        data1.setId(goods.get(j).getId());
                        data1.setGoodsId(goods.get(j).getSpecificationId());
                        data1.setGoodsCount(goods.get(j).getGoodsCount());
                        data1.setGoodsName(goods.get(j).getGoodsName());
                        data1.setMaxPeriod(goods.get(j).getMaxPeriod());
                        data1.setStoreId(data.getList().get(i).getStoreId());
                        selectList.add(data1);
                        totalPrice = totalPrice + goods.get(j).getPromotionPrice() * goods.get(j).getGoodsCount();
                        num = num + goods.get(j).getGoodsCount();
                    }
                }
            }

            // Select-all is checked only when every piece in the cart is part of a checked item.
            if (num < sum) {
                cbAll.setChecked(false);
            } else {
                cbAll.setChecked(true);
            }
            tvNum.setText("共" + sum + "件商品");
            tvAllMoney.setText("¥" + String.format("%.2f",totalPrice));
            tvPay.setText("选分期");

            //商品勾选变化回调
            shopCartAdapter.setShopCallBackListener(new ShopCartAdapter.ShopCallBackListener() {
                @Override
                public void callBack(List<ShopCartShopData> sellListBeans) {
                    totalPrice = 0;
                    num = 0;
                    int sum = 0;
                    selectList.clear();
                    List<String> localShopCarCheckNum = getLocalShopCarCheckNum();
                    for (int i = 0; i < sellListBeans.size(); i++) {
                        List<ShopCartGoodsData> goodsBeans = sellListBeans.get(i).getGoods();
                        for (int j = 0; j < goodsBeans.size(); j++) {
                            sum = sum + goodsBeans.get(j).getGoodsCount();
                            if (goodsBeans.get(j).isCheck()) {
                                WjbShopCarData data1 = new WjbShopCarData();
                                data1.setId(goodsBeans.get(j).getId());
                                data1.setGoodsId(goodsBeans.get(j).getSpecificationId());
                                data1.setGoodsCount(goodsBeans.get(j).getGoodsCount());
                                data1.setGoodsName(goodsBeans.get(j).getGoodsName());
                                data1.setMaxPeriod(goodsBeans.get(j).getMaxPeriod());
                                data1.setStoreId(sellListBeans.get(i).getStoreId());
                                selectList.add(data1);
                                if (!localShopCarCheckNum.contains(goodsBeans.get(j).getId())) {
                                    localShopCarCheckNum.add(goodsBeans.get(j).getId());
                                }
                                totalPrice = totalPrice + goodsBeans.get(j).getPromotionPrice() * goodsBeans.get(j).getGoodsCount();
                                num = num + goodsBeans.get(j).getGoodsCount();
                            } else {
                                // lastIndexOf removes one stored copy of the id; the add branch
                                // skips ids already present, so each id normally appears once.
                                int index = localShopCarCheckNum.lastIndexOf(goodsBeans.get(j).getId());
                                if (index >= 0) {
                                    localShopCarCheckNum.remove(index);  //把不存在的删掉
                                }
                            }
                        }
                    }
                    // Checks are saved and announced only while the delete button is hidden, that
                    // is in settlement mode; checks made in edit mode for deleting are not stored.
                    if (tvDelete.getVisibility() == View.GONE) {
                        //把选中的存入到缓存数据中,打开购物车时重新遍历
                        SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, localShopCarCheckNum);
                        EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
                    }

                    // With nothing selected, the delete button is greyed out and cannot be
                    // clicked.
                    if (WjbStringUtils.isEmpty(selectList)) {
                        tvDelete.setBackgroundColor(getResources().getColor(R.color.button_no_select_gray));
                        tvDelete.setClickable(false);
                    } else {
                        tvDelete.setBackground(getResources().getDrawable(R.drawable.wjb_bg_top));
                        tvDelete.setClickable(true);
                    }

                    if (num < sum) {
                        cbAll.setChecked(false);
                    } else {
                        cbAll.setChecked(true);
                    }
                    tvNum.setText("共" + sum + "件商品");
                    tvAllMoney.setText("¥" + String.format("%.2f",totalPrice));
                    tvPay.setText("选分期");
                    tvDelete.setText("删除");
                }
            });
        } else {
            // A null response, a null list or an empty list all show the empty view, disable
            // select-all and reset the labels to zero.
            llEmpty.setVisibility(View.VISIBLE);
            rvValid.setVisibility(View.GONE);
            cbAll.setClickable(false);
            //清空选中列表
            selectList.clear();
            cbAll.setChecked(false);
            tvAllMoney.setText("¥0.00");
            tvPay.setText("选分期");
            tvDelete.setText("删除");
            tvNum.setText("共0件商品");
        }
        // fling(0) stops any fling still running so the smooth scroll to the top is not
        // overridden.
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Receives events tagged "EVENT_UPDATE_GOOD_NUM" whose first element is the new count and
     * whose second is the goods id; Integer.valueOf throws on a non-numeric count. The change is
     * saved through the presenter, and saveShopCartSuccess only hides the loading dialog without
     * reloading the cart.
     */
    @Subscriber(tag = "EVENT_UPDATE_GOOD_NUM")
    public void onMinuGood(String[] data) {
        WjbShopCarData wjbShopCarData = new WjbShopCarData();
        wjbShopCarData.setGoodsCount(Integer.valueOf(data[0]));
        wjbShopCarData.setGoodsId(data[1]);
        mPresenter.saveShopCart(wjbShopCarData);
    }

    //-----------------------去分期界面--------------------
    private WjbCheckPeriodData mWjbCheckPeriodData;

    @Override
    public void queryMaxPeriodSuccess(WjbCheckPeriodData mWjbCheckPeriodData) {
        // Keeps the period data for the dialog and the confirmation screen, falls back to WX_QUICK
        // when no default pay type came back, and sets the price to pay to the current totalPrice.
        this.mWjbCheckPeriodData = mWjbCheckPeriodData;
        if(WjbStringUtils.isEmpty(this.mWjbCheckPeriodData.getDefault_pay_type())){
            this.mWjbCheckPeriodData.setDefault_pay_type(WjbConstants.WX_QUICK);
        }
        this.mWjbCheckPeriodData.setPayPrice(totalPrice);

        //获取所有门店id
        WjbIdData wjbIdData = new WjbIdData();
        String storeIds = "";
        // This local num counts distinct stores and hides the field of the same name, so the
        // checked-piece count is not changed.
        int num = 0;
        for (WjbShopCarData wjbShopCarData : selectList) {
            // Builds a comma-separated list of distinct store ids by testing each id against the
            // split string. Example: items from stores A, B, A give "A,B" and a count of 2.
            if (!Arrays.asList(storeIds.split(",")).contains(wjbShopCarData.getStoreId())) {
                if (WjbStringUtils.isEmpty(storeIds)) {
                    storeIds = wjbShopCarData.getStoreId();
                } else {
                    storeIds = storeIds + "," + wjbShopCarData.getStoreId();
                }
                num++;
            }
        }
        wjbIdData.setId(storeIds);
        wjbIdData.setNumId(num);
        // The answer arrives in queryAbcBusinessSuccess, which opens the period dialog.
        mPresenter.queryAbcBusiness(wjbIdData);
    }


    /*********************合并订单*****************************************************/

    @Override
    public void createOrderSuccess(WjbCreateOrderData wjbCreateOrderData) {
        // Hides the loading dialog shown in createOrder, then hands the period data, the created
        // order and the selected items to the confirmation screen.
        hideDialogLoading();
        //跳转到确认订单页面
        Intent intent1 = new Intent(ShopCartActivityNew.this, WjbConfirmGroupOrderActivity.class);
        intent1.putExtra("mWjbCheckPeriodData", mWjbCheckPeriodData);
        intent1.putExtra("wjbCreateOrderData", wjbCreateOrderData);
        intent1.putExtra("selectList", selectList);//原Bean对象
        startActivity(intent1);
    }

    @Override
    public void saveShopCartSuccess(ResponseData data) {
        hideDialogLoading();
    }

    /**
     * 批量删除,调用接口成功后回调
     */
    @Override
    public void batchSaveShopCartSuccess(ResponseData data) {
        // After a successful delete the screen returns to settlement mode and reloads the cart.
        // The deleted ids are then removed from the saved check list, so a later load does not try
        // to restore them.
        hideDialogLoading();
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.VISIBLE);
        tvEdit.setText("编辑");
        isPayModel = true;
        mPresenter.getShopCartList();
        List<String> localShopCarCheckNum = getLocalShopCarCheckNum();
        if (WjbStringUtils.isNotEmpty(localShopCarCheckNum)) {
            for (WjbShopCarData data1 : selectList) {
                int index = localShopCarCheckNum.lastIndexOf(data1.getId());
                if (index >= 0) {
                    localShopCarCheckNum.remove(index);  //把不存在的删掉
                }
            }
            //把删除之后的重新更新入库
            //把选中的存入到缓存数据中,打开购物车时重新遍历
            SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, localShopCarCheckNum);
            //发送通知在购物车页面上面显示
            EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");
        }
    }

    /*******************获取主页推荐商品*****************************************************/
    @Override
    public void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> data) {
        //数据加载
        mDataList.addAll(data.getList());
        // Appends the page and advances curPage. Example: with a total of 25 and pages of 10, the
        // third response brings the list to 25, so the footer changes from "complete" to "end" and
        // the scroll listener stops asking for more.
        recycleListTotal = (int) data.getTotal();
        curPage = (int) data.getCurPage() + 1;
        wjbHomeAdapter.setData(mDataList);
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);    //加载完成

        //全部数据已加载时显示到底
        if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= data.getTotal()) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
        }
        cartLike.setVisibility(View.VISIBLE);
        hideDialogLoading();
    }

    /**
     * Same handling as getGoodsListFromC; this is the response to the requests made in initData
     * and in the scroll listener.
     */
    @Override
    public void getGoodsStrongPush(WjbPageDto<WjbHomeRecycleItemData> data) {
        //数据加载
        mDataList.addAll(data.getList());
        recycleListTotal = (int) data.getTotal();
        curPage = (int) data.getCurPage() + 1;
        wjbHomeAdapter.setData(mDataList);
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);    //加载完成

        //全部数据已加载时显示到底
        if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= data.getTotal()) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
        }
        cartLike.setVisibility(View.VISIBLE);
        hideDialogLoading();
    }

    /********************加入购物车***************************************/
    @Override
    public void addToShopCarSuccess(ResponseData data) {
        // A toast is shown only when the server reports success, but the cart is reloaded either
        // way.
        if (data.getSuccess()) {
            showErrorMsg("加入购物车成功");
        }
        mPresenter.getShopCartList();
    }

    /**
     * Besides showing the message, it puts a footer stuck in the loading state back to complete;
     * otherwise the scroll listener's loading guard would block any further page request.
     */
    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        }
        ToastUtils.showShortToast(ShopCartActivityNew.this, msg);
    }

    //--------------------------------------监听事件-----------------------------------------------------------

    private View.OnClickListener arrowListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * Shows the back-to-top button once the scroll passes one screen height, and loads the next
     * recommendation page when the bottom is reached.
     */
    private NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            //滑动超过一个屏幕时显示置顶按钮
            if (scrollY >= getResources().getDisplayMetrics().heightPixels) {
                scrollToTop.setVisibility(View.VISIBLE);
            } else {
                scrollToTop.setVisibility(View.GONE);
            }
            View contentView = v.getChildAt(0);
            //判断是否达到底部
            if (scrollY == contentView.getMeasuredHeight() - v.getMeasuredHeight()) {
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                // Stops once every item is loaded; with an empty list this check does not stop it,
                // so the request still goes out.
                if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= recycleListTotal) {
                    return;
                }
                // Prevents a second request while one is still loading, since the bottom can be
                // hit many times during one scroll.
                if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
                    return;
                }
                mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING);    //加载中
                //延时加载下一页
                new Timer().schedule(new TimerTask() {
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
    };

    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stops any fling, scrolls back to the top and hides the button at once instead of
            // waiting for the scroll listener.
            nestedScrollView.fling(0);
            nestedScrollView.smoothScrollTo(0, 0);
            scrollToTop.setVisibility(View.GONE);
        }
    };


    /**
     * 全选后对商品设置状态
     */
    private void checkSeller(boolean check) {
        // Sets the same flag on every store and every goods item, then rebuilds selectList and a
        // new saved id list from scratch. Unchecking all therefore saves an empty list and clears
        // the selection.
        totalPrice = 0;
        List<String> localShopCarCheckNum = new ArrayList<>();
        selectList.clear();
        for (int i = 0; i < sellListBeans.size(); i++) {
            sellListBeans.get(i).setCheck(check);
            List<ShopCartGoodsData> shopCartIndexData = sellListBeans.get(i).getGoods();
            for (int j = 0; j < shopCartIndexData.size(); j++) {
                shopCartIndexData.get(j).setCheck(check);
                if (check) {
                    WjbShopCarData data1 = new WjbShopCarData();
                    data1.setId(shopCartIndexData.get(j).getId());
                    data1.setGoodsId(shopCartIndexData.get(j).getSpecificationId());
                    data1.setGoodsCount(shopCartIndexData.get(j).getGoodsCount());
                    data1.setGoodsName(shopCartIndexData.get(j).getGoodsName());
                    data1.setMaxPeriod(shopCartIndexData.get(j).getMaxPeriod());
                    data1.setStoreId(sellListBeans.get(i).getStoreId());
                    selectList.add(data1);
                    localShopCarCheckNum.add(shopCartIndexData.get(j).getId());
                }
                totalPrice = totalPrice + shopCartIndexData.get(j).getPromotionPrice() * shopCartIndexData.get(j).getGoodsCount();
                num = num + shopCartIndexData.get(j).getGoodsCount();
            }
        }

        //把选中的存入到缓存数据中,打开购物车时重新遍历
        SharedPrefUtil.putObject(getActivity(), WjbConstants.SHOP_CAR_CHECK, localShopCarCheckNum);
        EventBus.getDefault().post("update", "UPDATE_SHOP_CAR_CHECK");

        // When unchecking, the total label is set to ¥0.00 directly instead of being formatted
        // from totalPrice.
        if (check) {
            tvAllMoney.setText("¥" + String.format("%.2f",totalPrice));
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

    /**
     * Handles the edit toggle and delete; a click on pay reaches this method but matches no case
     * here, because settlement runs from the listener set in initView.
     */
    @OnClick({R.id.tv_edit, R.id.tv_delete, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // Entering edit mode shows the delete button, styled by whether anything is
                // selected, and hides the total and pay button; leaving it does the opposite.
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
                //删除
                if (null != selectList && selectList.size() > 0) {
                    // Asks for confirmation before deleting; nothing is sent if the dialog is
                    // cancelled.
                    AlertDialog.newInstance(getActivity(), 2)
                            .setButtonPositiveText(getActivity().getResources().getString(R.string.confirm))
                            .setButtonNegativeText(getActivity().getString(R.string.cancel))
                            .setContentText("是否删除商品?", Gravity.CENTER, 0)
                            .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {

                                @Override
                                public void onPositiveButton(AlertDialog dialogFragment) {
                                    WjbListParam<WjbShopCarData> mWjbListParam = new WjbListParam<>();
                                    for(int i=0; i<selectList.size(); i++){
                                        // A count of 0 marks each item for removal in
                                        // batchSaveShopCart; this changes the objects in
                                        // selectList itself.
                                        selectList.get(i).setGoodsCount(0);//删除购物车商品时，数量传0
                                    }
                                    mWjbListParam.setList(selectList);
                                    mPresenter.batchSaveShopCart(mWjbListParam);
                                    dialogFragment.dismiss();
                                }

                                @Override
                                public void onNegativeButton(AlertDialog dialogFragment) {
                                    dialogFragment.dismiss();
                                }
                            })
                            .show();
                } else {
                    ToastUtils.showShortToast(this,"请选择商品");
                }
                break;
        }
    }

    /**
     * First load: asks for the cart and page one of the recommendations, and starts in settlement
     * mode.
     */
    @Override
    protected void initData() {
        super.initData();
        showDialogLoading(R.string.loading);
        //获取购物车列表
        mPresenter.getShopCartList();
        //调用猜你喜欢接口
        mPresenter.getGoodsStrongPush(curPage, WjbConstants.PAGE_SIZE_10);
        tvDelete.setVisibility(View.GONE);
        tvPay.setVisibility(View.VISIBLE);
        tvEdit.setText("编辑");
        isPayModel = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart on every later return to the screen so changes made elsewhere show up,
        // and resets the screen to settlement mode.
        if (!isFirst) {  //第一次不用再便利一遍
            //获取购物车列表
            mPresenter.getShopCartList();
            tvDelete.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
            tvEdit.setText("编辑");
            isPayModel = true;
        }
        isFirst = false;
    }

    /**
     * 获取本地缓存中选择的购物车项
     */
    private List<String> getLocalShopCarCheckNum() {
        // Returns the saved id list, or a new empty list when nothing is stored; the stored object
        // is cast to List<String> without a check. Callers change the returned list and write it
        // back.
        Object shopCarCheckNumObj = SharedPrefUtil.getObject(getActivity(), WjbConstants.SHOP_CAR_CHECK);
        List<String> localShopCarCheckNum = new ArrayList<>();
        if (WjbStringUtils.isNotNull(shopCarCheckNumObj)) {
            localShopCarCheckNum = (List<String>) shopCarCheckNumObj;
        }
        return localShopCarCheckNum;
    }

    /**
     * Called by ChoosePeriodDialog with the chosen period and pay type; it stamps both onto each
     * selected item before sending the list. The loading dialog it shows is hidden by
     * createOrderSuccess or showErrorMsg.
     */
    @Override
    public void createOrder(int period, String payType) {
        showDialogLoading(R.string.loading);
        for (WjbShopCarData data : selectList) {
            data.setPayType(payType);
            data.setPeriod(String.valueOf(period));
        }
        WjbListParam<WjbShopCarData> mWjbListParam = new WjbListParam<>();
        mWjbListParam.setList(selectList);
        mPresenter.createOrder(mWjbListParam);
    }

    /**
     * Opens the same period dialog as queryAbcBusinessSuccess, passing the config value as the
     * dialog's switch.
     */
    @Override
    public void getSystemConfigSuccess(String configValue) {
        //调起分期选择
        final ChoosePeriodDialog choosePeriodDialog = new ChoosePeriodDialog(getActivity(), R.style.ActionSheetDialogStyle, mWjbCheckPeriodData, "shopCar");
        choosePeriodDialog.setmOperationListener(this);
        choosePeriodDialog.setSelectList(selectList);
        choosePeriodDialog.setAbcSwitch(configValue);
        choosePeriodDialog.show();
    }

    /**
     * End of the settlement chain started by the pay button: opens the period dialog with the
     * stored period data, the selected items and the returned tag as its switch.
     */
    @Override
    public void queryAbcBusinessSuccess(String openTag) {
        //调起分期选择
        final ChoosePeriodDialog choosePeriodDialog = new ChoosePeriodDialog(getActivity(), R.style.ActionSheetDialogStyle, mWjbCheckPeriodData, "shopCar");
        choosePeriodDialog.setmOperationListener(this);
        choosePeriodDialog.setSelectList(selectList);
        choosePeriodDialog.setAbcSwitch(openTag);
        choosePeriodDialog.show();
    }
}
