/*
 * Shows a paged list of businesses matching a search word, along with a shopping-cart shortcut and
 * a badge for checked cart items. initData sends the first request through the presenter using the
 * "searchStr" argument. getBusinessSuccess appends each page to mDataList and advances curPage.
 * The scroll listener asks for the next page one second after the user reaches the bottom, until
 * the list reaches the reported total. The LoadMoreWrapper state acts as a shared lock: LOADING
 * blocks further requests until a success or error reply changes it. onResume restarts from page
 * one when the saved search word differs from the one shown.
 */
package com.privarix.ui.fragment.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpFragment;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.store.WjbBusinessData;
import com.privarix.entity.system.WjbHomeSearchData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbHomeSearchBusinessContract;
import com.privarix.frame.model.store.WjbHomeSearchBusinessModel;
import com.privarix.frame.presenter.store.WjbHomeSearchBusinessPresenter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.ui.activity.store.WjbBusinessDetailActivity;
import com.privarix.ui.activity.user.ShopCartActivity;
import com.privarix.ui.activity.user.ShopCartActivityNew;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.adapter.common.LoadMoreWrapper;
import com.privarix.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.simple.eventbus.Subscriber;

public class WjbHomeSearchBusinessFragment extends BaseMvpFragment<WjbHomeSearchBusinessPresenter, WjbHomeSearchBusinessModel> implements
    WjbHomeSearchBusinessContract.View {

  protected Activity mContext;
  @BindView(R.id.wjb_home_search_detail)
  RecyclerView wjbSearchDetailView;
  WjbHomeSearchBusinessAdapter wjbHomeSearchBusinessAdapter;
  List<WjbBusinessData> mDataList = new ArrayList<>();
  WjbHomeSearchData wjbHomeSearchData = new WjbHomeSearchData();
  LoadMoreWrapper mLoadMoreWrapper;
  @BindView(R.id.wjb_scroll_view)
  NestedScrollView nestedScrollView;
  @BindView(R.id.wjb_go_shop_cart)
  ImageView toShopCart;
  @BindView(R.id.wjb_shop_goods_num)
  TextView wjbShopGoodsNum;
  /**
   * Total row count from the last reply. Paging stops once mDataList holds at least this many
   * rows.
   */
  private int recycleListTotal = 0;
  /**
   * Next page to request. It starts at 1 and is set to the reply's page plus one.
   */
  private int curPage = 1;
  /**
   * Search word currently shown. onResume compares it against the saved word.
   */
  private String oldSearchStr;

  /**
   * Callers pass a bundle holding "searchStr". initData reads it from the arguments, so a fragment
   * built without arguments throws a NullPointerException there.
   */
  public static WjbHomeSearchBusinessFragment newInstance(Bundle bundle) {
    WjbHomeSearchBusinessFragment wjbHomeSearchBusinessFragment = new WjbHomeSearchBusinessFragment();
    wjbHomeSearchBusinessFragment.setArguments(bundle);
    return wjbHomeSearchBusinessFragment;
  }

  @Override
  protected int initLayout() {
    return R.layout.wjb_home_search_detail;
  }

  @Override
  protected void initView(Bundle savedInstanceState, View view) {
    // The loading dialog stays up until a success or error reply hides it.
    showDialogLoading(R.string.loading);
    nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
    toShopCart.setOnClickListener(toCartListener);
    //设置适配器
    wjbHomeSearchBusinessAdapter = new WjbHomeSearchBusinessAdapter(mContext);
    wjbHomeSearchBusinessAdapter.setData(mDataList);
    mLoadMoreWrapper = new LoadMoreWrapper(wjbHomeSearchBusinessAdapter);
    // The list uses the wrapper, not the inner adapter, so the wrapper can show the load-more
    // footer state.
    wjbSearchDetailView.setAdapter(mLoadMoreWrapper);
    wjbSearchDetailView.setLayoutManager(new LinearLayoutManager(mContext));
    // Nested scrolling is off so the list moves with the outer NestedScrollView, whose listener
    // drives paging.
    wjbSearchDetailView.setNestedScrollingEnabled(false);
    wjbSearchDetailView.setHasFixedSize(true);
    wjbSearchDetailView.setFocusable(false);
  }

  @Override
  protected void initData() {
    super.initData();
    oldSearchStr = getArguments().getString("searchStr");
    wjbHomeSearchData.setName(oldSearchStr);
    wjbHomeSearchData.setCurPage(curPage);
    wjbHomeSearchData.setPageSize(WjbConstants.PAGE_SIZE_20);
    mPresenter.getBusinessHomeSearch(wjbHomeSearchData);
    getShopCarCheckNum();
  }

  /**
   * 获取选中购物车数量
   */
  private void getShopCarCheckNum() {
    // The stored object is treated as a list of checked cart items. A missing value leaves the
    // list empty.
    Object checkObject = SharedPrefUtil.getObject(getActivity(), WjbConstants.SHOP_CAR_CHECK);
    List shopCartCheckList = new ArrayList<>();
    if (WjbStringUtils.isNotNull(checkObject)) {
      shopCartCheckList = (List) checkObject;
    }
    if (WjbStringUtils.isNotEmpty(shopCartCheckList)) {
      String shopCartCheckNum = String.valueOf(shopCartCheckList.size());
      // The badge caps at 99. For example, 150 checked items show "99", 3 show "3", and none hides
      // the badge.
      if (shopCartCheckList.size() > 99) {
        shopCartCheckNum = "99";
      }
      wjbShopGoodsNum.setText(shopCartCheckNum);
      wjbShopGoodsNum.setVisibility(View.VISIBLE);
    } else {
      wjbShopGoodsNum.setVisibility(View.GONE);
    }
  }


  /**
   * Runs when an event with this tag is posted. The payload is ignored and the count is read again
   * from storage.
   */
  @Subscriber(tag = "UPDATE_SHOP_CAR_CHECK")
  public void updateShopCarCheck(String shopCartTotal) {
    getShopCarCheckNum();
  }

  @Override
  public void showErrorMsg(String code) {
    hideDialogLoading();
    // Clearing a pending LOADING state lets the scroll listener request the page again, since it
    // returns early while LOADING.
    if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
      mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
    }
    // The error string itself is used as the toast text.
    ToastUtils.showShortToast(mContext, code);
  }

  @Override
  public void getBusinessSuccess(WjbPageDto<WjbBusinessData> extraData) {
    //根据当前页大小和请求数量判断下一页
    recycleListTotal = (int) extraData.getTotal();
    // Example with page size 20 and total 45: replies for pages 1, 2 and 3 leave 20, 40 and 45
    // rows and set curPage to 2, 3 and 4.
    curPage = (int) extraData.getCurPage() + 1;
    mDataList.addAll(extraData.getList());
    //判断数据是否为空
    if (WjbStringUtils.isEmpty(mDataList)) {
      showDefaultNoData("");
    } else {
      showDataView();
    }
    //设置加载更多结束
    mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
    if (WjbStringUtils.isNotEmpty(mDataList)) {
      // In the example above, the third reply gives 45 >= 45, so the footer switches to END.
      if (mDataList.size() >= extraData.getTotal()) {
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
      }
    }
    wjbHomeSearchBusinessAdapter.setData(mDataList);
    hideDialogLoading();
  }

  private NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      //判断当前是否在加载
      if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
        return;
      }
      int screenHeight = getResources().getDisplayMetrics().heightPixels;
      // The bottom is detected only when scrollY exactly equals content height minus viewport
      // height. For example, content of 3000 and a viewport of 1800 fire at 1200.
      if (scrollY == nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight()) {
        if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
          return;
        }
        //判断所有数据是否有
        if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= recycleListTotal) {
          return;
        }
        //设置正在加载
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING);
        // The timer fires after 1000 ms on its own thread. The request is posted back to the UI
        // thread and reads curPage at that moment.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
          @Override
          public void run() {
            if (WjbStringUtils.isNotNull(mContext)) {
              mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  wjbHomeSearchData.setCurPage(curPage);
                  mPresenter.getBusinessHomeSearch(wjbHomeSearchData);
                }
              });
            }
          }
        }, 1000);
      }
    }
  };

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast requires the host context to be an Activity. mContext is later used for
    // runOnUiThread and for intents.
    mContext = (Activity) context;
  }

  //去购物车
  private View.OnClickListener toCartListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      Intent intent;
      // A user who is not logged in goes to the login screen instead of the cart.
      if (!checkLogin()) {
        //去登录
        intent = new Intent(mContext, WjbLoginActivity.class);
        startActivity(intent);
        hideDialogLoading();
      } else {
        //去购物车
        if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")) {
          intent = new Intent(mContext, ShopCartActivity.class);
        } else {
          intent = new Intent(mContext, ShopCartActivityNew.class);
        }
        startActivity(intent);
      }
    }
  };

  @Override
  public void onResume() {
    super.onResume();
    //在回到时候判断搜索内容
    String lastSearchWord = SharedPrefUtil.getValue(mContext, "LAST_SEARCH", "");
    if (WjbStringUtils.isNotEmpty(lastSearchWord) && !WjbStringUtils.equals(lastSearchWord, oldSearchStr)) {
      oldSearchStr = lastSearchWord;
      //修改搜索值加载
      curPage = 1;
      recycleListTotal = 0;
      mDataList.clear();
      // A fresh wrapper resets the load-more state, so a LOADING or END state left from the old
      // search cannot block paging for the new one.
      mLoadMoreWrapper = new LoadMoreWrapper(wjbHomeSearchBusinessAdapter);
      wjbSearchDetailView.setAdapter(mLoadMoreWrapper);
      wjbHomeSearchData.setCurPage(curPage);
      wjbHomeSearchData.setName(oldSearchStr);
      mPresenter.getBusinessHomeSearch(wjbHomeSearchData);
    }
  }


  public class WjbHomeSearchBusinessAdapter extends BaseRecyclerAdapter<WjbBusinessData> {

    private Context mContext;

    public WjbHomeSearchBusinessAdapter(Context context) {
      super(context);
      this.mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, WjbBusinessData viewData) {
      WjbHomeSearchBusinessHolder wjbHomeGoodsClassHolder = (WjbHomeSearchBusinessHolder) holder;
      // The logo is loaded with rounded corners of radius 5.
      GlideImageUtils.roundImage(mContext, viewData.getLogo(), wjbHomeGoodsClassHolder.wjbBusinessLogo, 5);
      wjbHomeGoodsClassHolder.wjbBusinessName.setText(viewData.getPlatformName());
      wjbHomeGoodsClassHolder.wjbBusinessAddress.setText(viewData.getBusinessLicenseAddress());
      // For 12 followers, the text reads "关注人数：12人".
      wjbHomeGoodsClassHolder.wjbBusinessFollow.setText("关注人数：" + viewData.getFollowers() + "人");
      wjbHomeGoodsClassHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(getActivity(), WjbBusinessDetailActivity.class);
          // The detail screen receives the business id under the "id" extra.
          intent.putExtra("id", viewData.getId());
          startActivity(intent);
        }
      });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      // The row is inflated without attaching it to the parent, because RecyclerView attaches rows
      // itself.
      View view = mInflater.inflate(R.layout.wjb_home_search_business_item, viewGroup, false);
      return new WjbHomeSearchBusinessHolder(view);
    }

    public class WjbHomeSearchBusinessHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.wjb_business_logo)
      ImageView wjbBusinessLogo;
      @BindView(R.id.wjb_business_name)
      TextView wjbBusinessName;
      @BindView(R.id.wjb_business_address)
      TextView wjbBusinessAddress;
      @BindView(R.id.wjb_business_follow)
      TextView wjbBusinessFollow;

      public WjbHomeSearchBusinessHolder(View itemView) {
        super(itemView);
        // Fills the four fields from itemView, so the item layout must contain all four ids.
        ButterKnife.bind(this, itemView);
      }
    }
  }
}
