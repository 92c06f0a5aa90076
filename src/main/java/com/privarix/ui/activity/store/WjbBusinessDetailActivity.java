/*
 * Shows one business: logo, name, follower count and follow button, an advert banner, up to two
 * coupon slots with a full coupon panel, and a paged goods list. initData sends three presenter
 * requests for the id passed in the intent, and the presenter answers through the contract
 * callbacks, which fill the views. Further goods pages are requested when the scroll view reaches
 * its bottom; curPage and the LoadMoreWrapper state are shared between that scroll listener and
 * getGoodsListSuccess. Following and claiming coupons also go through the presenter, and their
 * callbacks either reload the detail or update the slots and list using receiveCouponType and
 * receiveCouponPosition.
 */
package com.privarix.ui.activity.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.collect.WjbCollectData;
import com.privarix.entity.coupon.WjbCouponsData;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.product.WjbGoodsSpecData;
import com.privarix.entity.store.WjbBusinessDetailData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbBusinessDetailContract;
import com.privarix.frame.model.store.WjbBusinessDetailModel;
import com.privarix.frame.presenter.store.WjbBusinessDetailPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.recyclerview.RecycleViewDivider;
import com.privarix.library.widget.wjb_bannerview.BannerView;
import com.privarix.library.widget.wjb_bannerview.loader.GlideImageLoader;
import com.privarix.net.ResponseData;
import com.privarix.ui.activity.product.WjbGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.adapter.common.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 商家详情
 */
public class WjbBusinessDetailActivity extends BaseMvpActivity<WjbBusinessDetailPresenter, WjbBusinessDetailModel> implements WjbBusinessDetailContract.View, View.OnClickListener {
    /**
     * The goods list has nested scrolling turned off, so this view scrolls the whole page and its
     * listener drives loading of further goods pages.
     */
    @BindView(R.id.wjb_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.wjb_business_detail_banner)
    BannerView businessDetailBanner;
    @BindView(R.id.wjb_business_goods_list)
    RecyclerView wjbBusinessGoodsList;
    @BindView(R.id.wjb_back)
    LinearLayout wjbBack;
    GlideImageLoader imageLoader;
    /**
     * Picture URLs of the adverts, rebuilt on each getAdvertSuccess and handed to the banner.
     */
    List<String> bannerImages = new ArrayList<>();
    WjbBusinessDetailGoodsListAdapter wjbBusinessDetailGoodsListAdapter;
    /**
     * Wraps the goods adapter to add the load-more footer; its state (LOADING, LOADING_COMPLETE,
     * LOADING_END) gates the scroll listener.
     */
    LoadMoreWrapper mLoadMoreWrapper;
    /**
     * All goods loaded so far across pages; page 1 replaces it, later pages append to it.
     */
    List<WjbGoodsData> mDataList = new ArrayList<>();
    /**
     * Total goods count from the last page response; the scroll listener stops requesting once
     * mDataList reaches it.
     */
    private int recycleListTotal = 0;
    /**
     * After each response it holds the returned page plus one, so it names the page the next
     * scroll request asks for.
     */
    private int curPage = 1; //默认从第一页开始加载
    /**
     * One request object reused for every goods page; only curPage changes between requests.
     */
    WjbGoodsData getGoodsListParam = new WjbGoodsData();
    @BindView(R.id.wjb_business_logo)
    ImageView wjbBusinessLogo;
    @BindView(R.id.wjb_business_name)
    TextView wjbBusinessName;
    @BindView(R.id.wjb_business_follow_num)
    TextView wjbBusinessFollowNum;
    @BindView(R.id.wjb_business_follow_status)
    TextView wjbBusinessFollowStatus;
    /**
     * Last detail response; null until the first one arrives, and read by the follow and branch
     * store clicks.
     */
    private WjbBusinessDetailData mWjbBusinessDetailData;
    /**
     * Business id from the intent extra "id", also used to reload the detail after following or
     * unfollowing.
     */
    private String id;
    @BindView(R.id.wjb_branch_store)
    View wjbBranchStore;
    @BindView(R.id.wjb_look_child_business)
    LinearLayout wjbLookChildBusiness;
    @BindView(R.id.wjb_look_more)
    TextView wjbLookMore;
    @BindView(R.id.wjb_coupons_layout)
    LinearLayout wjbCouponsLayout;
    @BindView(R.id.wjb_complete)
    TextView wjbComplete;
    @BindView(R.id.wjb_business_coupons_list_view)
    RecyclerView wjbBusinessCouponsListView;
    @BindView(R.id.wjb_coupon_list_layout)
    LinearLayout wjbCouponListLayout;
    WjbBusinessCouponListAdapter wjbBusinessCouponListAdapter;
    /**
     * Coupons from the detail response; entries 0 and 1 back the two slots and the whole list
     * feeds the coupon panel.
     */
    List<WjbCouponsData> couponsList = new ArrayList<>();
    @BindView(R.id.wjb_coupons_first)
    LinearLayout wjbCouponsFirst;
    @BindView(R.id.wjb_first_discounts)
    TextView wjbFirstDiscounts;
    @BindView(R.id.wjb_first_zhe_kou)
    TextView wjbFirstZheKou;
    @BindView(R.id.wjb_first_type)
    TextView wjbFirstType;
    @BindView(R.id.wjb_first_conditional)
    TextView wjbFirstConditional;
    @BindView(R.id.wjb_coupons_second)
    LinearLayout wjbCouponsSecond;
    @BindView(R.id.wjb_second_discounts)
    TextView wjbSecondDiscounts;
    @BindView(R.id.wjb_second_zhe_kou)
    TextView wjbSecondZheKou;
    @BindView(R.id.wjb_second_type)
    TextView wjbSecondType;
    @BindView(R.id.wjb_second_conditional)
    TextView wjbSecondConditional;
    /**
     * Coupons drawn in the two slots; couponSecond is assigned only when the list holds two or
     * more.
     */
    WjbCouponsData couponFirst = null;
    WjbCouponsData couponSecond = null;

    /**
     * Which view sent the last claim request: "first", "second", or "coupons" for a panel row;
     * read by receiveUserCouponsSuccess.
     */
    private String receiveCouponType = "first";
    /**
     * Panel row index of the last claim made from the list, or -1 when none is pending.
     */
    private int receiveCouponPosition = -1;

    @Override
    protected int initLayout() {
        return R.layout.wjb_business_detail;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // The dialog is hidden again in getGoodsListSuccess or showErrorMsg.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        imageLoader = new GlideImageLoader(R.mipmap.wjb_image_loading);
        businessDetailBanner.setImageLoader(imageLoader);
        businessDetailBanner.setMarginDimensId(0);
        businessDetailBanner.setRound(0);
        businessDetailBanner.setShowIndicator(false);
        nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
        wjbBusinessDetailGoodsListAdapter = new WjbBusinessDetailGoodsListAdapter(this);
        // The RecyclerView gets the wrapper, while goods data later goes to the inner adapter
        // through setData.
        mLoadMoreWrapper = new LoadMoreWrapper(wjbBusinessDetailGoodsListAdapter);
        wjbBusinessGoodsList.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.line_gray)));
        wjbBusinessGoodsList.setAdapter(mLoadMoreWrapper);
        wjbBusinessGoodsList.setLayoutManager(new LinearLayoutManager(this));
        // Leaves scrolling to the outer NestedScrollView, so paging relies on scrollChangeListener
        // rather than the list's own scrolling.
        wjbBusinessGoodsList.setNestedScrollingEnabled(false);
        wjbBusinessGoodsList.setHasFixedSize(true);
        wjbBusinessGoodsList.setFocusable(false);
        // Every click below goes to onClick, which switches on the view id.
        wjbBack.setOnClickListener(this);
        wjbBusinessFollowStatus.setOnClickListener(this);
        wjbLookChildBusiness.setOnClickListener(this);
        wjbLookMore.setOnClickListener(this);
        wjbComplete.setOnClickListener(this);
        wjbCouponListLayout.setOnClickListener(this);
        wjbCouponsFirst.setOnClickListener(this);
        wjbCouponsSecond.setOnClickListener(this);
        // Coupon panel list, holding every coupon of the business.
        wjbBusinessCouponListAdapter = new WjbBusinessCouponListAdapter(this);
        wjbBusinessCouponsListView.setAdapter(wjbBusinessCouponListAdapter);
        wjbBusinessCouponsListView.setLayoutManager(new LinearLayoutManager(this));
        wjbBusinessCouponsListView.setNestedScrollingEnabled(false);
        wjbBusinessCouponsListView.setHasFixedSize(true);
        wjbBusinessCouponsListView.setFocusable(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Read again on every run, so each reload targets the same business.
        id = getIntent().getStringExtra("id");
        WjbIdData idData = new WjbIdData();
        idData.setId(id);
        // Three separate requests: detail, adverts and the first goods page, each answered by its
        // own callback.
        mPresenter.getBusinessDetail(idData);
        WjbHomeAdvertData homeAdvertData = new WjbHomeAdvertData();
        homeAdvertData.setOwnerId(id);
        mPresenter.getAdvertByOwner(homeAdvertData);
        getGoodsListParam.setBusinessId(id);
        // Resetting to 1 makes getGoodsListSuccess clear mDataList, so a reload replaces the goods
        // instead of appending them.
        curPage = 1;
        getGoodsListParam.setCurPage(curPage);
        getGoodsListParam.setPageSize(WjbConstants.PAGE_SIZE_20);
        mPresenter.getGoodsList(getGoodsListParam);
    }

    /**
     * Set to false by the first onResume, so only later resumes reload.
     */
    boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped; each later one, for example on return from the login
        // screen, calls initData again and refreshes detail, banner and goods from page 1.
        if (!isFirst) {
            initData();
        }
        isFirst = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wjb_back:
                // Calls the parent's finish because this class overrides finish() with an empty
                // body.
                super.finish();
                break;
            case R.id.wjb_business_follow_status:
                // Not logged in: open the login screen and stop; the same guard protects both
                // coupon slots.
                if (!checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    break;
                }
                // The detail has not arrived yet, so there is nothing to follow.
                if (mWjbBusinessDetailData == null) {
                    break;
                }
                WjbCollectData collectData = new WjbCollectData();
                collectData.setCollectId(mWjbBusinessDetailData.getId());
                collectData.setType(2);
                // isFollowers 0 is drawn as not followed, so the click follows; any other value
                // unfollows. Both success callbacks reload the detail to redraw the button and
                // count.
                if (mWjbBusinessDetailData.getIsFollowers() == 0) {
                    mPresenter.collectGoods(collectData);
                } else {
                    mPresenter.cleanCollectGoods(collectData);
                }
                break;
            case R.id.wjb_look_child_business:
                Intent intent = new Intent(WjbBusinessDetailActivity.this, WjbBranchStoreActivity.class);
                // Passes the company from the loaded detail to the branch store screen.
                intent.putExtra("company", mWjbBusinessDetailData.getCompany());
                startActivity(intent);
                break;
            case R.id.wjb_look_more:
                // Opens the full coupon panel; wjb_complete, a tap on the panel background and the
                // back key close it.
                wjbCouponListLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.wjb_complete:
                wjbCouponListLayout.setVisibility(View.GONE);
                break;
            case R.id.wjb_coupon_list_layout:
                wjbCouponListLayout.setVisibility(View.GONE);
                break;
            case R.id.wjb_coupons_first:
                if (!checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    break;
                }
                WjbIdData wjbIdData1 = new WjbIdData();
                // Claims slot one's coupon and disables the slot so it cannot resend before
                // receiveUserCouponsSuccess sets its state from the result.
                wjbIdData1.setId(couponFirst.getCouponsId());
                mPresenter.receiveUserCoupons(wjbIdData1);
                // Tells receiveUserCouponsSuccess to update slot one and couponsList entry 0.
                receiveCouponType = "first";
                wjbCouponsFirst.setClickable(false);
                break;
            case R.id.wjb_coupons_second:
                if (!checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    break;
                }
                WjbIdData wjbIdData2 = new WjbIdData();
                wjbIdData2.setId(couponSecond.getCouponsId());
                mPresenter.receiveUserCoupons(wjbIdData2);
                // Slot two maps to couponsList entry 1 in receiveUserCouponsSuccess.
                receiveCouponType = "second";
                wjbCouponsSecond.setClickable(false);
                break;
        }
    }

    @Override
    public void getBusinessDetailSuccess(WjbBusinessDetailData data) {
        // Kept for the follow and branch store clicks.
        mWjbBusinessDetailData = data;
        GlideImageUtils.roundImage(this, mWjbBusinessDetailData.getLogo(), wjbBusinessLogo, 5);
        wjbBusinessName.setText(mWjbBusinessDetailData.getPlatformName());
        // For example 12 followers shows "12人关注".
        wjbBusinessFollowNum.setText(mWjbBusinessDetailData.getFollowers() + "人关注");
        // Not followed gets the selected style with 关注; followed gets the unselected style with
        // 已关注.
        if (mWjbBusinessDetailData.getIsFollowers() == 0) {
            wjbBusinessFollowStatus.setText("关注");
            wjbBusinessFollowStatus.setTextColor(getResources().getColor(R.color.wjb_spec_select));
            wjbBusinessFollowStatus.setBackground(getResources().getDrawable(R.drawable.wjb_spec_select_round));
        } else {
            wjbBusinessFollowStatus.setText("已关注");
            wjbBusinessFollowStatus.setTextColor(getResources().getColor(R.color.wjb_spec_no_select));
            wjbBusinessFollowStatus.setBackground(getResources().getDrawable(R.drawable.wjb_spec_no_select_round));
        }
        // Only a main store shows the branch store link, and that case also hides wjbBranchStore;
        // other types leave wjbBranchStore untouched.
        if (WjbStringUtils.equals(WjbConstants.STORE_MAIN_STORE, data.getType())) {
            wjbLookChildBusiness.setVisibility(View.VISIBLE);
            wjbBranchStore.setVisibility(View.GONE);
        } else {
            wjbLookChildBusiness.setVisibility(View.GONE);
        }
        couponsList = mWjbBusinessDetailData.getCouponsList();
        if (WjbStringUtils.isNotEmpty(couponsList)) {
            wjbCouponsLayout.setVisibility(View.VISIBLE);
            // Two or more coupons fill both slots and show the look-more link; exactly one leaves
            // the second slot and the link INVISIBLE, which keeps their space in the layout.
            if (couponsList.size() > 1) {
                couponFirst = couponsList.get(0);
                couponSecond = couponsList.get(1);
                wjbCouponsFirst.setVisibility(View.VISIBLE);
                wjbCouponsSecond.setVisibility(View.VISIBLE);
                wjbLookMore.setVisibility(View.VISIBLE);
            } else {
                couponFirst = couponsList.get(0);
                wjbCouponsFirst.setVisibility(View.VISIBLE);
                wjbCouponsSecond.setVisibility(View.INVISIBLE);
                wjbLookMore.setVisibility(View.INVISIBLE);
            }
            // Each setter returns without change when its coupon field is null.
            setCouponFirst();
            setCouponSecond();
            // The panel gets the whole list, including the coupons already shown in the slots.
            wjbBusinessCouponListAdapter.setData(couponsList);
        } else {
            // Otherwise the whole coupon area is hidden.
            wjbCouponsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Draws slot one from couponFirst: value and condition text by coupon type, then a red
     * clickable or gray disabled background. An "AMOUNT" coupon with conditional 100 reads
     * "满100可用"; any other type shows the discount label and, with conditional 2, reads "满2件可用".
     */
    private void setCouponFirst() {
        if (WjbStringUtils.isNotNull(couponFirst)) {
            if (WjbStringUtils.equals(couponFirst.getCouponsType(), "AMOUNT")) {
                wjbFirstType.setVisibility(View.VISIBLE);
                wjbFirstZheKou.setVisibility(View.GONE);
                wjbFirstDiscounts.setText(couponFirst.getDiscounts().toPlainString());
                wjbFirstConditional.setText("满" + couponFirst.getConditional().toPlainString() + "可用");
            } else {
                wjbFirstType.setVisibility(View.GONE);
                wjbFirstZheKou.setVisibility(View.VISIBLE);
                wjbFirstDiscounts.setText(couponFirst.getDiscounts().toPlainString());
                wjbFirstConditional.setText("满" + couponFirst.getConditional().toPlainString() + "件可用");
            }
            // Red and clickable only when isReceive() is true and cashNum is below total; cashNum
            // 50 with total 50 turns it gray and disabled, as does isReceive() false.
            if (couponFirst.isReceive()) {
                if (couponFirst.getCashNum() >= couponFirst.getTotal()) {
                    wjbCouponsFirst.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_gray_bg));
                    wjbCouponsFirst.setClickable(false);
                } else {
                    wjbCouponsFirst.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_red_bg));
                    wjbCouponsFirst.setClickable(true);
                }
            } else {
                wjbCouponsFirst.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_gray_bg));
                wjbCouponsFirst.setClickable(false);
            }
        }
    }

    /**
     * Same drawing rules as setCouponFirst, applied to slot two and couponSecond.
     */
    private void setCouponSecond() {
        if (WjbStringUtils.isNotNull(couponSecond)) {
            if (WjbStringUtils.equals(couponSecond.getCouponsType(), "AMOUNT")) {
                wjbSecondType.setVisibility(View.VISIBLE);
                wjbSecondZheKou.setVisibility(View.GONE);
                wjbSecondDiscounts.setText(couponSecond.getDiscounts().toPlainString());
                wjbSecondConditional.setText("满" + couponSecond.getConditional().toPlainString() + "可用");
            } else {
                wjbSecondType.setVisibility(View.GONE);
                wjbSecondZheKou.setVisibility(View.VISIBLE);
                wjbSecondDiscounts.setText(couponSecond.getDiscounts().toPlainString());
                wjbSecondConditional.setText("满" + couponSecond.getConditional().toPlainString() + "件可用");
            }
            if (couponSecond.isReceive()) {
                if (couponSecond.getCashNum() >= couponSecond.getTotal()) {
                    wjbCouponsSecond.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_gray_bg));
                    wjbCouponsSecond.setClickable(false);
                } else {
                    wjbCouponsSecond.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_red_bg));
                    wjbCouponsSecond.setClickable(true);
                }
            } else {
                wjbCouponsSecond.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_gray_bg));
                wjbCouponsSecond.setClickable(false);
            }
        }
    }

    @Override
    public void getGoodsListSuccess(WjbPageDto<WjbGoodsData> data) {
        // Cast to int for the size comparison in the scroll listener.
        recycleListTotal = (int) data.getTotal();
        // Page 1 returned gives curPage 2. With total 45 and page size 20, pages 1, 2 and 3 bring
        // the list to 20, 40 and 45 items, and the third reaches the total and ends loading.
        curPage = (int) data.getCurPage() + 1;
        // Later pages are appended. A first page, as requested by initData, replaces the list.
        if (data.getCurPage() == 1) {
            mDataList.clear();
        }
        mDataList.addAll(data.getList());
        // 2: 加载完成
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= data.getTotal()) {
            // 3: 已全部加载
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
        }
        // Hands the combined list to the inner adapter that the wrapper surrounds.
        wjbBusinessDetailGoodsListAdapter.setData(mDataList);
        // Closes the dialog opened in onBeforeSetContentView.
        hideDialogLoading();
    }

    @Override
    public void getAdvertSuccess(List<WjbHomeAdvertData> data) {
        // Cleared first so each response replaces the pictures; with no adverts the banner starts
        // with an empty list.
        bannerImages.clear();
        if (WjbStringUtils.isNotEmpty(data)) {
            for (WjbHomeAdvertData item : data) {
                bannerImages.add(item.getPictureUrl());
            }
        }
        businessDetailBanner.setImages(bannerImages);
        businessDetailBanner.start();
    }

    @Override
    public void collectGoodsSuccess(ResponseData responseData) {
        // On success the detail is fetched again so follow text, style and count are redrawn from
        // the new response, then the message is shown through showErrorMsg.
        if (responseData.getSuccess()) {
            WjbIdData idData = new WjbIdData();
            idData.setId(id);
            mPresenter.getBusinessDetail(idData);
            showErrorMsg("关注成功");
        }
    }

    @Override
    public void cleanCollectGoodsSuccess(ResponseData responseData) {
        // Same reload as collectGoodsSuccess, after unfollowing.
        if (responseData.getSuccess()) {
            WjbIdData idData = new WjbIdData();
            idData.setId(id);
            mPresenter.getBusinessDetail(idData);
            showErrorMsg("取消关注");
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        if (mLoadMoreWrapper != null && mLoadMoreWrapper.getmLoadingState() == mLoadMoreWrapper.LOADING) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        }
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key, ignoring repeats, first closes an open coupon panel and otherwise closes
        // the screen through the parent's finish.
        if (keyCode == event.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (wjbCouponListLayout.getVisibility() == View.VISIBLE) {
                wjbCouponListLayout.setVisibility(View.GONE);
            } else {
                super.finish();
            }
        }
        return false;
    }

    @Override
    public void receiveUserCouponsSuccess(WjbUserCouponsResultData wjbUserCouponsResultData) {
        // The toast goes first, and showErrorMsg also hides the loading dialog.
        showErrorMsg("领取成功");
        // The sender recorded by the click handlers picks which slot views and which couponsList
        // entry take the returned isReceive state.
        if (WjbStringUtils.equals(receiveCouponType, "first")) {
            if (wjbUserCouponsResultData.isReceive()) {
                wjbCouponsFirst.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_red_bg));
                wjbCouponsFirst.setClickable(true);
            } else {
                wjbCouponsFirst.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_gray_bg));
                wjbCouponsFirst.setClickable(false);
            }
            // Keeps the panel in step with slot one by updating entry 0 and rebinding the list.
            couponsList.get(0).setReceive(wjbUserCouponsResultData.isReceive());
            wjbBusinessCouponListAdapter.setData(couponsList);
        } else if (WjbStringUtils.equals(receiveCouponType, "second")) {
            if (wjbUserCouponsResultData.isReceive()) {
                wjbCouponsSecond.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_red_bg));
                wjbCouponsSecond.setClickable(true);
            } else {
                wjbCouponsSecond.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_gray_bg));
                wjbCouponsSecond.setClickable(false);
            }
            couponsList.get(1).setReceive(wjbUserCouponsResultData.isReceive());
            wjbBusinessCouponListAdapter.setData(couponsList);
        } else if (receiveCouponPosition >= 0) {
            couponsList.get(receiveCouponPosition).setReceive(wjbUserCouponsResultData.isReceive());
            wjbBusinessCouponListAdapter.setData(couponsList);

            if (receiveCouponPosition == 0) {
                if (wjbUserCouponsResultData.isReceive()) {
                    wjbCouponsFirst.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_red_bg));
                    wjbCouponsFirst.setClickable(true);
                } else {
                    wjbCouponsFirst.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_gray_bg));
                    wjbCouponsFirst.setClickable(false);
                }
            }
            if (receiveCouponPosition == 1) {
                if (wjbUserCouponsResultData.isReceive()) {
                    wjbCouponsSecond.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_red_bg));
                    wjbCouponsSecond.setClickable(true);
                } else {
                    wjbCouponsSecond.setBackground(getResources().getDrawable(R.mipmap.wjb_business_coupon_gray_bg));
                    wjbCouponsSecond.setClickable(false);
                }
            }
            // Marks no panel claim as pending.
            receiveCouponPosition = -1;
        }
    }

    /**
     * 滑动到底部时加载更多商品
     */
    private NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        // Requests the next goods page when the page is scrolled to its very bottom and more goods
        // remain.
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // 判断当前滚动的位置和scrollview实际的大小
            // 1: 正在加载
            if (mLoadMoreWrapper.getmLoadingState() == mLoadMoreWrapper.LOADING) {
                return;
            }
            //获取屏幕高度
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            // The bottom is reached when scrollY equals content height minus viewport height;
            // content 3000 px in a 1200 px view gives 1800.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                if (mLoadMoreWrapper.getmLoadingState() == mLoadMoreWrapper.LOADING) {
                    return;
                }
                // 滑动到底部操作, 控制加载更多数据
                if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= recycleListTotal) {
                    return;
                }
                // Set before the delay so further scroll events return early until
                // getGoodsListSuccess or showErrorMsg leaves LOADING.
                mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING);
                // Waits 1000 ms on a timer thread, then, only if getActivity() passes isNotNull,
                // runs the request on the UI thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (WjbStringUtils.isNotNull(getActivity())) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // curPage was set from the last response, so this asks for the
                                    // page after it.
                                    getGoodsListParam.setCurPage(curPage);
                                    mPresenter.getGoodsList(getGoodsListParam);
                                }
                            });
                        }
                    }
                }, 1000);
            }
        }
    };

    /**
     * Empty body: calling finish() on this activity does nothing, so closing goes through
     * super.finish().
     */
    @Override
    public void finish() {

    }

    /**
     * Shows one row per goods item, drawn from its default specification.
     */
    public class WjbBusinessDetailGoodsListAdapter extends BaseRecyclerAdapter<WjbGoodsData> {
        private Context mContext;

        public WjbBusinessDetailGoodsListAdapter(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, int position, WjbGoodsData itemData) {
            WjbBusinessGoodsItemHolder goodsItemHolder = (WjbBusinessGoodsItemHolder) holder;
            goodsItemHolder.wjbGoodsName.setText(itemData.getName());
            // Only the first spec with isDefault 1 fills the row; break stops the search there.
            for (WjbGoodsSpecData item : itemData.getSpecificationList()) {
                if (item.getIsDefault() == 1) {
                    // thumbnail holds images separated by ';', and the first one becomes the
                    // rounded picture.
                    GlideImageUtils.roundImage(mContext, item.getThumbnail().split(";")[0],
                            goodsItemHolder.wjbGoodsSpecImage, 5);
                    goodsItemHolder.wjbGoodsSpecName.setText(item.getSpecification());
                    goodsItemHolder.wjbGoodsSpecPrice.setText("¥ " + CommUtils.decimalFormat(
                            String.valueOf(item.getPromotionPrice())));
                    // A missing sales count is stored as 0 on the spec itself, so the row reads
                    // 已售0.
                    if (WjbStringUtils.isNull(item.getSalesVolume())) {
                        item.setSalesVolume(0);
                    }
                    goodsItemHolder.wjbGoodsSpecSaleNum.setText("已售" + item.getSalesVolume());
                    goodsItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent;
                            // PAY_METHOD_CONTROL equal to "N" opens WjbGoodsDetailActivity,
                            // anything else the one-page detail; both receive the spec's id as
                            // "id".
                            if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")) {
                                intent = new Intent(WjbBusinessDetailActivity.this.getActivity(), WjbGoodsDetailActivity.class);
                            } else {
                                intent = new Intent(WjbBusinessDetailActivity.this.getActivity(), WjbGoodsDetailActivityNewOnePage.class);
                            }
                            intent.putExtra("id", item.getId());
                            WjbBusinessDetailActivity.this.startActivity(intent);
                        }
                    });
                    break;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.wjb_business_goods_item, parent, false);
            WjbBusinessGoodsItemHolder mWjbBusinessGoodsItemHolder = new WjbBusinessGoodsItemHolder(view);
            return mWjbBusinessGoodsItemHolder;
        }

        public class WjbBusinessGoodsItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.wjb_goods_spec_image)
            ImageView wjbGoodsSpecImage;
            @BindView(R.id.wjb_goods_name)
            TextView wjbGoodsName;
            @BindView(R.id.wjb_goods_spec_name)
            TextView wjbGoodsSpecName;
            @BindView(R.id.wjb_goods_spec_price)
            TextView wjbGoodsSpecPrice;
            @BindView(R.id.wjb_goods_spec_sale_num)
            TextView wjbGoodsSpecSaleNum;

            public WjbBusinessGoodsItemHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the annotated fields through the matching _ViewBinding
                // class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Rows of the full coupon panel, one per coupon in couponsList.
     */
    public class WjbBusinessCouponListAdapter extends BaseRecyclerAdapter<WjbCouponsData> {
        private Context mContext;

        public WjbBusinessCouponListAdapter(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, int position, WjbCouponsData itemData) {
            WjbBusinessCouponItemHolder couponItemHolder = (WjbBusinessCouponItemHolder) holder;
            // Same type rule as the slots: "AMOUNT" shows 元, any other type shows 折 with a
            // piece-count condition.
            if (WjbStringUtils.equals(itemData.getCouponsType(), "AMOUNT")) {
                couponItemHolder.wjbUnit.setText("元");
                couponItemHolder.wjbDiscounts.setText(itemData.getDiscounts().toPlainString());
                couponItemHolder.wjbConditional.setText("满" + itemData.getConditional().toPlainString() + "可用");
            } else {
                couponItemHolder.wjbUnit.setText("折");
                couponItemHolder.wjbDiscounts.setText(itemData.getDiscounts().toPlainString());
                couponItemHolder.wjbConditional.setText("满" + itemData.getConditional().toPlainString() + "件可用");
            }
            // goodsIds equal to "*" shows the all-goods text, anything else the partial-goods
            // text.
            if (WjbStringUtils.equals(itemData.getGoodsIds(), "*")) {
                couponItemHolder.wjbCouponDes.setText("可购买全部商品");
            } else {
                couponItemHolder.wjbCouponDes.setText("可购买部分商品");
            }
            // Takes the first ten characters of each date string, turns hyphens into dots and
            // joins them with ~; a string shorter than ten characters makes substring throw.
            couponItemHolder.wjbCouponTime.setText(itemData.getBeginDate().substring(0, 10).replace("-", ".") + "~" + itemData.getEndDate().substring(0, 10).replace("-", "."));
            couponItemHolder.wjbCouponReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Not logged in: open the login screen and send nothing.
                    if (!checkLogin()) {
                        Intent intent = new Intent(WjbBusinessDetailActivity.this.getActivity(), WjbLoginActivity.class);
                        WjbBusinessDetailActivity.this.startActivity(intent);
                        WjbBusinessDetailActivity.this.hideDialogLoading();
                        return;
                    }
                    WjbIdData wjbIdData = new WjbIdData();
                    wjbIdData.setId(itemData.getCouponsId());
                    mPresenter.receiveUserCoupons(wjbIdData);
                    // Records the row so receiveUserCouponsSuccess updates couponsList at this
                    // position and, for 0 or 1, the matching slot.
                    receiveCouponType = "coupons";
                    receiveCouponPosition = position;
                    // Stays disabled until the result rebinds the row through setData.
                    couponItemHolder.wjbCouponReceive.setClickable(false);
                }
            });
            // Same rule as the slots: red and claimable only when isReceive() is true and cashNum
            // is below total.
            if (itemData.isReceive()) {
                if (itemData.getCashNum() >= itemData.getTotal()) {
                    couponItemHolder.wjbItemLayout.setBackground(WjbBusinessDetailActivity.this.getResources().getDrawable(R.mipmap.wjb_business_coupon_list_gray_bg));
                    couponItemHolder.wjbCouponReceive.setClickable(false);
                } else {
                    couponItemHolder.wjbItemLayout.setBackground(WjbBusinessDetailActivity.this.getResources().getDrawable(R.mipmap.wjb_business_coupon_list_red_bg));
                    couponItemHolder.wjbCouponReceive.setClickable(true);
                }
            } else {
                couponItemHolder.wjbItemLayout.setBackground(WjbBusinessDetailActivity.this.getResources().getDrawable(R.mipmap.wjb_business_coupon_list_gray_bg));
                couponItemHolder.wjbCouponReceive.setClickable(false);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.wjb_business_coupons_list_item, parent, false);
            WjbBusinessCouponItemHolder couponItemHolder = new WjbBusinessCouponItemHolder(view);
            return couponItemHolder;
        }

        public class WjbBusinessCouponItemHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.wjb_item_layout)
            LinearLayout wjbItemLayout;
            @BindView(R.id.wjb_discounts)
            TextView wjbDiscounts;
            @BindView(R.id.wjb_unit)
            TextView wjbUnit;
            @BindView(R.id.wjb_conditional)
            TextView wjbConditional;
            @BindView(R.id.wjb_coupon_des)
            TextView wjbCouponDes;
            @BindView(R.id.wjb_coupon_time)
            TextView wjbCouponTime;
            @BindView(R.id.wjb_coupon_receive)
            LinearLayout wjbCouponReceive;

            public WjbBusinessCouponItemHolder(View itemView) {
                super(itemView);
                // Fills the annotated fields through the matching _ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
