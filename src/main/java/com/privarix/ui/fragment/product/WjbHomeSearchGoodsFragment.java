/*
 * Shows a paged goods list for one query and can start a one-item channel order from it. A query
 * starting with CHANNEL_FLAG is sent as a channel code to queryChannelGoodsList, and any other
 * query as a name to getGoodsHomeSearch. initData sends page one, load-more sends later pages, and
 * a pull-down refresh or a changed "LAST_SEARCH" preference starts over. Each success callback
 * clears the list only after a refresh, then appends and updates the paging counters. Buying is a
 * chain that shares wjbGoodsDetailData and wjbListParam: buyNow, underLineToBuy,
 * queryMaxPeriodSuccess and createOrderSuccess, ending at the confirmation screen.
 */
package com.privarix.ui.fragment.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpFragment;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbOrderData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.system.WjbHomeSearchData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbHomeSearchGoodsContract;
import com.privarix.frame.model.product.WjbHomeSearchGoodsModel;
import com.privarix.frame.presenter.product.WjbHomeSearchGoodsPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.activity.user.ShopCartActivity;
import com.privarix.ui.activity.user.ShopCartActivityNew;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.adapter.system.WjbHomeSearchGoodsAdapter;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.utils.SharedPrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class WjbHomeSearchGoodsFragment extends BaseMvpFragment<WjbHomeSearchGoodsPresenter, WjbHomeSearchGoodsModel>
    implements WjbHomeSearchGoodsContract.View, WjbHomeSearchGoodsAdapter.ChannelActivityListener {

  @BindView(R.id.wjb_go_shop_cart) ImageView toShopCart;
  @BindView(R.id.wjb_home_search_detail) LuRecyclerView wjbSearchDetailView;
  @BindView(R.id.wjb_refresh) SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.wjb_channel_name) ImageView wjbChannelName;
  @BindView(R.id.wjb_to_top) RelativeLayout scrollToTop;
  @BindView(R.id.wjb_shop_goods_num) TextView wjbShopGoodsNum;

  /**
   * One request object is reused for every query. Each call sets the page and either the channel
   * code or the name, so a value set by an earlier request stays in it.
   */
  WjbHomeSearchData wjbHomeSearchData = new WjbHomeSearchData();
  WjbHomeSearchGoodsAdapter wjbHomeSearchGoodsAdapter;

  /**
   * The current query. It must be non-null once initData has run, because every request path calls
   * startsWith on it.
   */
  private String oldSearchStr;

  protected Activity mContext;

  private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
  /**
   * PULL_UP for the first load and for load-more, DROPDOWN after a pull-down refresh. The success
   * callbacks read it to decide whether to clear the list before appending.
   */
  private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;

  /**
   * total is the item count the server reports, curPage is the next page to ask for, and
   * mCurrentCounter counts the items received since the last reset. For example, with 45 items and
   * pages of 20, the counter is 40 after pages 1 and 2, which is below 45, so load-more asks for
   * page 3; after that it is 45, and load-more only marks the end.
   */
  private int total = 0;
  private int curPage = 1;
  private int mCurrentCounter = 0;

  //线下拼团入参
  private WjbGoodsDetailData wjbGoodsDetailData;
  private WjbListParam<WjbShopCarData> wjbListParam;
  //系统可使用最大期数
  private WjbCheckPeriodData mWjbCheckPeriodData;
  /**
   * onScrolled sets this when the list is at least one screen height from the top, and
   * onScrollDown shows the back-to-top button only while it is true.
   */
  private boolean isOutScreen = false;

  /**
   * The arguments must carry a "searchStr" string, which initData reads as the first query.
   */
  public static WjbHomeSearchGoodsFragment newInstance(Bundle args) {
    WjbHomeSearchGoodsFragment fragment = new WjbHomeSearchGoodsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void initView(Bundle savedInstanceState, View v) {
    // The success and error callbacks hide this loading dialog once the first request ends.
    showDialogLoading(R.string.loading);
    smartRefreshLayout.setOnRefreshListener(refreshListener);
    toShopCart.setOnClickListener(toCartListener);

    wjbHomeSearchGoodsAdapter = new WjbHomeSearchGoodsAdapter(mContext);
    wjbHomeSearchGoodsAdapter.setmChannelListener(this);
    mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbHomeSearchGoodsAdapter);
    wjbSearchDetailView.setAdapter(mLuRecyclerViewAdapter);
    wjbSearchDetailView.setLayoutManager(new LinearLayoutManager(mContext));
    wjbSearchDetailView.setHasFixedSize(true);
    wjbSearchDetailView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
    wjbSearchDetailView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");
    wjbSearchDetailView.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore() {
        recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
        // Another page is requested only while fewer items have arrived than the server total.
        // curPage was already advanced by the last success callback.
        if (mCurrentCounter < total) {
          wjbHomeSearchData.setCurPage(curPage);
          // Uses the same channel-or-name split as initData, so load-more continues the same kind
          // of query.
          if(oldSearchStr.startsWith(WjbConstants.CHANNEL_FLAG)){
            wjbHomeSearchData.setChannelCode(oldSearchStr);
            mPresenter.queryChannelGoodsList(wjbHomeSearchData);
          }else{
            wjbHomeSearchData.setName(oldSearchStr);
            mPresenter.getGoodsHomeSearch(wjbHomeSearchData);
          }
        } else {
          wjbSearchDetailView.setNoMore(true);
        }
      }
    });
    wjbSearchDetailView.setLScrollListener(new LuRecyclerView.LScrollListener() {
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
        // Only an offset from the top of at least one screen height marks the list as scrolled
        // past the screen; any smaller offset hides the back-to-top button.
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

  @Override protected void initData() {
    super.initData();
    // Reads the query passed to newInstance and asks for page 1 with the PAGE_SIZE_20 page size.
    oldSearchStr = getArguments().getString("searchStr");
    wjbHomeSearchData.setCurPage(curPage);
    wjbHomeSearchData.setPageSize(WjbConstants.PAGE_SIZE_20);
    if(oldSearchStr.startsWith(WjbConstants.CHANNEL_FLAG)){
      wjbHomeSearchData.setChannelCode(oldSearchStr);
      mPresenter.queryChannelGoodsList(wjbHomeSearchData);
    }else{
      wjbHomeSearchData.setName(oldSearchStr);
      mPresenter.getGoodsHomeSearch(wjbHomeSearchData);
    }
    // The cart badge is filled here, apart from the goods request.
    getShopCarCheckNum();
  }

  /**
   * Counts the list stored under SHOP_CAR_CHECK and shows the count on the badge, capped at "99":
   * 5 entries show "5", 150 show "99", and a missing or empty list hides the badge. The stored
   * object is assumed to be a list of WjbShopCarData.
   */
  private void getShopCarCheckNum(){
    Object object = SharedPrefUtil.getObject(getActivity(), WjbConstants.SHOP_CAR_CHECK);
    List<WjbShopCarData> shopCars = new ArrayList<>();
    if(WjbStringUtils.isNotNull(object)){
      shopCars = (List<WjbShopCarData>) object;
    }
    if(WjbStringUtils.isNotEmpty(shopCars)){
      String checkNum = String.valueOf(shopCars.size());
      if(shopCars.size()>99){
        checkNum="99";
      }
      wjbShopGoodsNum.setText(checkNum);
      wjbShopGoodsNum.setVisibility(View.VISIBLE);
    }else{
      wjbShopGoodsNum.setVisibility(View.GONE);
    }
  }

  /**
   * Recounts the badge whenever an event with this tag is posted; the message itself is not used.
   */
  @Subscriber(tag = "UPDATE_SHOP_CAR_CHECK")
  public void updateShopCarCheck(String message) {
    getShopCarCheckNum();
  }

  /**
   * Reports the current item count and total to the list footer, as the success path does, stops a
   * running refresh, then shows the error text.
   */
  @Override public void showErrorMsg(String printError) {
    hideDialogLoading();
    wjbSearchDetailView.refreshComplete(wjbHomeSearchGoodsAdapter.getData().size(), total);
    if (smartRefreshLayout.isRefreshing()) {
      smartRefreshLayout.finishRefresh();
    }
    ToastUtils.showShortToast(mContext,printError);
  }

  /**
   * After a pull-down refresh, the old items and counters are dropped before the new page is
   * appended; otherwise the page is added to the end.
   */
  @Override public void getGoodsSuccess(WjbPageDto<WjbGoodsDetailData> pageResult) {
    wjbSearchDetailView.controlFooterView(true);
    if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
      recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
      mCurrentCounter = 0;
      curPage = 1;
      total = 0;
      wjbHomeSearchGoodsAdapter.clear();
    }
    // The channel image is hidden for name searches; queryChannelGoodsListSuccess shows it when
    // channel results exist.
    wjbChannelName.setVisibility(View.GONE);
    wjbHomeSearchGoodsAdapter.addData(pageResult.getList());

    // Checks the whole list, not just this page, so an empty later page keeps the items already
    // shown.
    if (WjbStringUtils.isEmpty(wjbHomeSearchGoodsAdapter.getData())) {
      wjbSearchDetailView.setVisibility(View.GONE);
      showDefaultNoData("未找到相关商品");
    } else {
      wjbSearchDetailView.setVisibility(View.VISIBLE);
      showDataView();
    }

    // curPage becomes the server's page number plus one, so after page 2 the next load-more asks
    // for page 3.
    total = (int) pageResult.getTotal();
    curPage = (int) pageResult.getCurPage() + 1;
    mCurrentCounter += pageResult.getList().size();
    wjbSearchDetailView.refreshComplete(wjbHomeSearchGoodsAdapter.getData().size(), total);
    // The end marker is set only when the item count equals the total exactly.
    if (wjbHomeSearchGoodsAdapter.getData().size() == total) {
      wjbSearchDetailView.setNoMore(true);
    }
    mLuRecyclerViewAdapter.notifyDataSetChanged();
    hideDialogLoading();
    if (smartRefreshLayout.isRefreshing()) {
      smartRefreshLayout.finishRefresh();
    }
  }

  private View.OnClickListener toCartListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // A user who is not logged in goes to the login screen instead of the cart.
      if (!checkLogin()) {
        Intent intent = new Intent(mContext, WjbLoginActivity.class);
        startActivity(intent);
        hideDialogLoading();
      } else {
        Intent intent = null;
        // A PAY_METHOD_CONTROL of "N" opens ShopCartActivity; any other value opens
        // ShopCartActivityNew.
        if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")) {
          intent = new Intent(mContext, ShopCartActivity.class);
        } else {
          intent = new Intent(mContext, ShopCartActivityNew.class);
        }
        startActivity(intent);
      }
    }
  };

  private OnRefreshListener refreshListener = new OnRefreshListener() {
    @Override public void onRefresh(RefreshLayout refreshLayout) {
      // Only the operation flag and page 1 are set here. Counters and items are reset in the
      // success callback, so a failed refresh keeps the old list.
      recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
      wjbHomeSearchData.setCurPage(1);
      if(oldSearchStr.startsWith(WjbConstants.CHANNEL_FLAG)){
        wjbHomeSearchData.setChannelCode(oldSearchStr);
        mPresenter.queryChannelGoodsList(wjbHomeSearchData);
      }else{
        wjbHomeSearchData.setName(oldSearchStr);
        mPresenter.getGoodsHomeSearch(wjbHomeSearchData);
      }
    }
  };

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host must be an Activity or this cast throws. mContext feeds the adapter, the intents
    // and the preferences.
    mContext = (Activity) context;
  }

  @Override public void onResume() {
    super.onResume();
    // A non-empty "LAST_SEARCH" value that differs from the current query replaces it. autoRefresh
    // then triggers the refresh listener, which reloads from page 1.
    String curSearch = SharedPrefUtil.getValue(mContext, "LAST_SEARCH", "");
    if (WjbStringUtils.isNotEmpty(curSearch) && !WjbStringUtils.equals(curSearch, oldSearchStr)) {
      oldSearchStr = curSearch;
      smartRefreshLayout.autoRefresh();
    }
  }

  @Override protected int initLayout() {
    return R.layout.wjb_home_search_detail;
  }

  /**
   * Handles channel results like getGoodsSuccess, but takes total from the size of this response.
   */
  @Override
  public void queryChannelGoodsListSuccess(List<WjbGoodsDetailData> list) {
    if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
      recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
      mCurrentCounter = 0;
      curPage = 1;
      total = 0;
      wjbHomeSearchGoodsAdapter.clear();
    }
    wjbHomeSearchGoodsAdapter.addData(list);

    if (WjbStringUtils.isEmpty(wjbHomeSearchGoodsAdapter.getData())) {
      wjbSearchDetailView.setVisibility(View.GONE);
      showDefaultNoData("未找到相关商品");
      wjbChannelName.setVisibility(View.GONE);
    } else {
      wjbSearchDetailView.setVisibility(View.VISIBLE);
      showDataView();
      wjbChannelName.setVisibility(View.VISIBLE);
    }

    // Because total is this batch's size, the list size equals total after a refresh or the first
    // load, and the end is marked. For example, 20 channel goods give a total of 20 and 20 items,
    // so load-more then finds mCurrentCounter not below total and requests nothing.
    total = list.size();
    // curPage advances locally, since this response is a bare list with no page number.
    curPage = curPage + 1;
    mCurrentCounter += list.size();
    wjbSearchDetailView.refreshComplete(wjbHomeSearchGoodsAdapter.getData().size(), total);
    if (wjbHomeSearchGoodsAdapter.getData().size() == total) {
      wjbSearchDetailView.setNoMore(true,false);
    }
    mLuRecyclerViewAdapter.notifyDataSetChanged();
    hideDialogLoading();
    if (smartRefreshLayout.isRefreshing()) {
      smartRefreshLayout.finishRefresh();
    }
  }

  @Override
  public void alertErrorMsg(String message) {
    // Shows the message in a one-button dialog that only dismisses itself, then closes the loading
    // dialog.
    AlertDialog.newInstance(getContext(), 1).setTitleText("提示").setContentText(message, Gravity.CENTER, 0).setButtonAlertText("确定").setOnAlertDialogListener(new AlertDialog.OnAlertDialogListener() {
      @Override
      public void onAlertButton(AlertDialog dialog) {
        dialog.dismiss();
      }
    }).show();
    hideDialogLoading();
  }

  /**
   * Keeps the chosen goods for the later order steps, which read this field. The chain goes on
   * only when checkLogin returns true.
   */
  @Override
  public void buyNow(WjbGoodsDetailData wjbGoodsDetailData) {
    this.wjbGoodsDetailData = wjbGoodsDetailData;
    if (checkLogin()) {
    underLineToBuy("");
    }
  }

  /**
   * Also runs when an event with this tag is posted and reuses the goods stored by buyNow, so
   * buyNow must have run first or wjbGoodsDetailData is null. It sets the
   * "EVENT_UNDER_LINE_TO_BUY" preference to false and "SP_CHANNEL_CODE" to empty.
   */
  @Subscriber(tag = "EVENT_UNDER_LINE_TO_BUY")
  public void underLineToBuy(String tag) {
    SharedPrefUtil.putValue(mContext, "EVENT_UNDER_LINE_TO_BUY", false);
    SharedPrefUtil.putValue(mContext, "SP_CHANNEL_CODE", "");
    showDialogLoading(R.string.loading);
      //拼装队列
      wjbListParam =new WjbListParam<>();
      // Builds a one-entry order list with the goods' specification id, a count of 1, the channel
      // activity type and the channel goods id. The period query's result arrives in
      // queryMaxPeriodSuccess.
      List<WjbShopCarData> shopCarData = new ArrayList<>();
      WjbShopCarData wjbShopCarData = new WjbShopCarData();
      wjbShopCarData.setGoodsId(wjbGoodsDetailData.getSpecificationId());
      wjbShopCarData.setGoodsCount(1);
      wjbShopCarData.setActivityType(WjbConstants.ACTIVITY_TYPE_CHANNEL);
      wjbShopCarData.setQueryChannelGoodsId(wjbGoodsDetailData.getQueryChannelGoodsId());
      shopCarData.add(wjbShopCarData);
      wjbListParam.setList(shopCarData);
      //查询可用最大期数
      mPresenter.queryMaxPeriod(wjbListParam);
  }
  /*************************************************创建线下拼团、正在拼团、拼团成功等订单**************************************************************/
  @Override
  public void queryMaxPeriodSuccess(WjbCheckPeriodData wjbCheckPeriodData) {
    // The period data is kept so createOrderSuccess can pass it to the confirmation screen.
    this.mWjbCheckPeriodData = wjbCheckPeriodData;
      // The price times the single entry's count of 1, so a price string of "650" gives 650.0. The
      // BigDecimal constructor throws if the price is null or not a number string.
      double payPrice = wjbListParam.getList().get(0).getGoodsCount() * new BigDecimal(wjbGoodsDetailData.getPrice()).doubleValue();
      mWjbCheckPeriodData.setPayPrice(payPrice);
     //获取工行、农行期数
      int icbcPeriod = 1,abcPeriod = 1;
    // The ICBC and ABC periods fall back to 1 unless the server gives a positive value, and the
    // ABC one also needs a payPrice of at least 500. For example, with ABC_INTEREST 12, a price of
    // 650 gives 12 and a price of 300 gives 1.
    icbcPeriod = WjbStringUtils.isNotNull(mWjbCheckPeriodData.getICBC_INTEREST())&&mWjbCheckPeriodData.getICBC_INTEREST()>0?mWjbCheckPeriodData.getICBC_INTEREST():icbcPeriod;
    abcPeriod = WjbStringUtils.isNotNull(mWjbCheckPeriodData.getABC_INTEREST())&&mWjbCheckPeriodData.getABC_INTEREST()>0 && mWjbCheckPeriodData.getPayPrice()>=500?mWjbCheckPeriodData.getABC_INTEREST():abcPeriod;

        //设置默认支付方式
        if(WjbStringUtils.isNotNull(mWjbCheckPeriodData.getDefault_pay_type())&&WjbStringUtils.isNotEmpty(mWjbCheckPeriodData.getDefault_pay_type())){
        }else{
          // A null or empty default pay type becomes WX_QUICK.
          mWjbCheckPeriodData.setDefault_pay_type(WjbConstants.WX_QUICK);
        }
      wjbListParam.getList().get(0).setPayType(mWjbCheckPeriodData.getDefault_pay_type());
      // The period sent with the order matches the chosen pay type: the ICBC or ABC period for
      // those types, and 1 for any other.
      if(WjbStringUtils.equals(mWjbCheckPeriodData.getDefault_pay_type(),WjbConstants.ICBC_INTEREST)){
        wjbListParam.getList().get(0).setPeriod(String.valueOf(icbcPeriod));
      }else if(WjbStringUtils.equals(mWjbCheckPeriodData.getDefault_pay_type(),WjbConstants.ABC_INTEREST)){
        wjbListParam.getList().get(0).setPeriod(String.valueOf(abcPeriod));
      }else{
        wjbListParam.getList().get(0).setPeriod(String.valueOf(1));
      }
      //调用创建订单接口
      mPresenter.createOrder(wjbListParam);
  }

  @Override
  public void createOrderSuccess(WjbCreateOrderData wjbCreateOrderData) {
    // The first returned order is cast to WjbOrderData and given the goods' channel code as its
    // activity id. The order data, the period data and the isUnderLine flag then go to the
    // confirmation screen.
    Intent intent = new Intent(getActivity(), WjbConfirmGroupOrderActivity.class);
    ((WjbOrderData) wjbCreateOrderData.getList().get(0)).setActivityId(wjbGoodsDetailData.getChannelCode());
    intent.putExtra("wjbCreateOrderData",wjbCreateOrderData);
    intent.putExtra("mWjbCheckPeriodData",mWjbCheckPeriodData);
    intent.putExtra("isUnderLine",true);
    startActivity(intent);
    hideDialogLoading();
  }
  /*************************************************创建线下拼团、正在拼团、拼团成功等订单**************************************************************/
  /**
   * 返回顶部按钮监听事件
   */
  private View.OnClickListener toTopClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Jumps straight to the first item and hides the button until scrolling down past one screen
      // shows it again.
      wjbSearchDetailView.scrollToPosition(0);
      scrollToTop.setVisibility(View.GONE);
    }
  };
}
