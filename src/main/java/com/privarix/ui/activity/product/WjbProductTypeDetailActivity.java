/*
 * Shows one home category as a banner of adverts, a paged menu of subcategories and a two-column
 * goods grid that loads page by page. Loading is a chain of presenter callbacks: initData asks for
 * adverts, getAdvertSuccess then asks for the category list, getTypeSuccess then asks for goods
 * page 1, and getGoodsListFromC fills the grid. Pull-to-refresh restarts the chain from the
 * adverts, while load-more asks only for the next goods page. The paging fields total, curPage and
 * mCurrentCounter are shared between the response handler and both gesture handlers.
 */
package com.privarix.ui.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.product.GoodsTypeData;
import com.privarix.entity.product.WjbGoodsTypeParam;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.product.WjbProductTypeDetailContract;
import com.privarix.frame.model.product.WjbProductTypeDetailModel;
import com.privarix.frame.presenter.product.WjbProductTypeDetailPresenter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_bannerview.BannerView;
import com.privarix.library.widget.wjb_bannerview.loader.GlideImageLoader;
import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_pagement.PageMenuLayout;
import com.privarix.library.widget.wjb_pagement.holder.AbstractHolder;
import com.privarix.library.widget.wjb_pagement.holder.PageMenuViewHolderCreator;
import com.privarix.net.ResponseData;
import com.privarix.ui.activity.store.WjbBusinessDetailActivity;
import com.privarix.ui.adapter.product.WjbProductTypeDetailAdapter;
import com.privarix.ui.widget.IndicatorView;
import com.privarix.utils.WjbUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WjbProductTypeDetailActivity extends BaseMvpActivity<WjbProductTypeDetailPresenter, WjbProductTypeDetailModel>
        implements WjbProductTypeDetailContract.View, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_title)
    TextView wjbTitle;

    /**
     * Runs before the layout is set, so the loading dialog covers the whole chain of requests. It
     * is hidden again in initData when there is no position id, after a goods page arrives, or in
     * showErrorMsg.
     */
    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        showDialogLoading(R.string.loading);
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_home_product_main_type;
    }

    @BindView(R.id.wjb_product_type_empty)
    RelativeLayout wjbProductTypeEmpty;
    @BindView(R.id.wjb_back)
    LinearLayout wjbBack;
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout swipeRefreshLayout;

    /**
     * These header widgets are not bound by annotation because they live in the separately
     * inflated header view. initView looks them up there.
     */
    BannerView bannerView;
    /**
     * Both lists are filled in the same loop in getAdvertSuccess, so index i of topImages and
     * index i of topImageDatas refer to the same advert. The banner click handler relies on this.
     */
    List<WjbHomeAdvertData> topImageDatas = new ArrayList<>();
    List<String> topImages = new ArrayList<>();
    GlideImageLoader imageLoader;

    /* 菜单栏 */
    PageMenuLayout<GoodsTypeData> mPageMenuLayout;
    IndicatorView entranceIndicatorView;
    List<GoodsTypeData> mGoodsTypeDataList = new ArrayList<>();

    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;

    private WjbProductTypeDetailAdapter wjbProductTypeDetailAdapter;

    /*
     * 获取商品列表参数
     **/
    WjbGoodsTypeParam wjbGoodsTypeParam = new WjbGoodsTypeParam();
    /**
     * total is the server's item count, curPage is the next page to ask for, and mCurrentCounter
     * counts items received since the last refresh. onRefresh resets all three.
     */
    private int total = 0;
    private int curPage = 1;
    private int mCurrentCounter = 0;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    private View footerView;

    @BindView(R.id.wjb_recycler_view)
    LuRecyclerView recyclerView;
    private String positionId;
    private String homeTypeId;
    /**
     * Starts as pull-up so the first goods page is appended rather than clearing the adapter.
     * onRefresh switches it to dropdown, and onLoadMore switches it back.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;

    Map<String, Object> localProductJsonData = new HashMap<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The content view is passed only so the header gets layout parameters. The header is not
        // attached there; it is added to the list through the wrapping adapter below.
        View headView = LayoutInflater.from(this).inflate(R.layout.wjb_view_product_detail_hearder, (ViewGroup) findViewById(android.R.id.content), false);
        bannerView = headView.findViewById(R.id.wjb_top_banner_view);
        mPageMenuLayout = headView.findViewById(R.id.wjb_page_menu);
        entranceIndicatorView = headView.findViewById(R.id.main_home_entrance_indicator);

        localProductJsonData = new HashMap<>();
        wjbBackNew.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        imageLoader = new GlideImageLoader(R.mipmap.wjb_image_loading);
        scrollToTop.setOnClickListener(toTopClickListener);
        wjbProductTypeEmpty.setOnClickListener(this);
        wjbBack.setOnClickListener(this);
        scrollToTop.setOnClickListener(this);
        // The adapter is handed the same map instance that localProductJsonData holds.
        wjbProductTypeDetailAdapter = new WjbProductTypeDetailAdapter(this, localProductJsonData);
        wjbProductTypeDetailAdapter.setType(0);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbProductTypeDetailAdapter);

        // The same spacing goes to the item decoration and to the adapter, so item sizing and the
        // gaps between the two columns agree.
        int mSpecSpace = getResources().getDimensionPixelSize(R.dimen.wjb_margin_8);
        wjbProductTypeDetailAdapter.setmSpecSpace(mSpecSpace);
        recyclerView.addItemDecoration(LuSpacesItemDecoration.newInstance(mSpecSpace, mSpecSpace, 2, getResources().getColor(R.color.colorPrimary)));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setOnLoadMoreListener(this);
        recyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        recyclerView.setFooterViewHint("","我已经到底了", "网络不给力啊，点击再试一次吧");

        // The header is added to the wrapping adapter in front of the goods adapter, so the banner
        // and menu scroll together with the grid.
        luRecyclerViewAdapter.addHeaderView(headView);
        recyclerView.setAdapter(luRecyclerViewAdapter);
        recyclerView.setLScrollListener(new LuRecyclerView.LScrollListener() {

            @Override
            public void onScrollUp() {
                if (scrollToTop.getVisibility() == View.VISIBLE) {
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollDown() {
                // Shows the back-to-top button only after onScrolled has marked the list as
                // scrolled at least one screen height.
                if (isOutScreen) {
                    scrollToTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

                // For example, on a display 1920 pixels high, a distanceY of 2000 sets
                // isOutScreen. A distanceY of 1500 clears it and hides the button at once.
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

    }

    /**
     * onScrolled writes this flag and onScrollDown reads it.
     */
    private boolean isOutScreen = false;

    @Override
    protected void initData() {
        super.initData();
        // The title, the advert position id and the category id all come from the intent that
        // started this screen.
        wjbTitle.setText(getIntent().getStringExtra("typeName"));
        positionId = getIntent().getStringExtra("positionId");
        homeTypeId = getIntent().getStringExtra("id");

        // Without a position id, no request is made and the empty view is shown instead of the
        // list.
        if (WjbStringUtils.isEmpty(positionId)) {
            hideDialogLoading();
            wjbProductTypeEmpty.setVisibility(View.VISIBLE);
        } else {
            wjbProductTypeEmpty.setVisibility(View.GONE);
            mPresenter.getAdvertByOwner();
        }
    }

    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            scrollToTop.setVisibility(View.GONE);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back:
                finish();
                break;
            case R.id.wjb_back_new:
                finish();
                break;
            // Jumps straight to position 0, where the header sits, then hides the button.
            case R.id.wjb_to_top:
                recyclerView.scrollToPosition(0);
                scrollToTop.setVisibility(View.GONE);
            default:
                break;
        }
    }

    @Override
    public void getAdvertSuccess(List<WjbHomeAdvertData> data) {
        // Both lists are cleared first, so a refresh replaces the banner instead of adding to it.
        topImages.clear();
        topImageDatas.clear();
        for (WjbHomeAdvertData item : data) {
            // Only adverts whose code equals the position id from the intent go into the banner.
            if (WjbStringUtils.equals(positionId, item.getCode())) {
                topImages.add(item.getPictureUrl());
                topImageDatas.add(item);

            }
        }

        bannerView.setImageLoader(imageLoader);
        bannerView.setMarginDimensId(R.dimen.space_30dp);
        bannerView.setOnBannerListener(topBannerListener);
        bannerView.setRound(6);

        bannerView.setImages(topImages);
        bannerView.setShowIndicator(false);
        bannerView.start();

        // The category list is requested only after adverts arrive, so the header parts always
        // load in this order.
        WjbIdData wjbIdData = new WjbIdData();
        wjbIdData.setId(homeTypeId);
        mPresenter.getParentGoodsTypeList(wjbIdData);

    }

    @Override
    public void getTypeSuccess(List<GoodsTypeData> data) {

        // Copies into the activity's own list, which the page menu then draws from.
        mGoodsTypeDataList.clear();
        mGoodsTypeDataList.addAll(data);
        mPageMenuLayout.setPageDatas(mGoodsTypeDataList, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {

                return new AbstractHolder<GoodsTypeData>(itemView) {

                    private ImageView entranceIconImageView;
                    private TextView entranceNameTextView;

                    @Override
                    protected void initView(View itemView) {
                        entranceIconImageView = itemView.findViewById(R.id.entrance_image);
                        entranceNameTextView = itemView.findViewById(R.id.entrance_name);
                        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, final GoodsTypeData data, int position) {
                        entranceNameTextView.setText(data.getName());

                        GlideImageUtils.loadImage(data.getIcon(), entranceIconImageView);

                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Records a tap event for the subcategory, then opens its detail
                                // screen with its name and id.
                                WjbUtils.buryingPointEvent("classify",data.getGoodsTypeId());
                                Intent productMainTypeDetailIntent = new Intent(getActivity(), WjbProductMainTypeDetailActivity.class);
                                productMainTypeDetailIntent.putExtra("name", data.getName());
                                productMainTypeDetailIntent.putExtra("mainTypeId", data.getGoodsTypeId());
                                startActivity(productMainTypeDetailIntent);
                            }
                        });

                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.wjb_product_type_menu;
            }
        });
        // The indicator gets one dot per menu page. The page listener below keeps the highlighted
        // dot in step with the page the user swipes to.
        entranceIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());

        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                entranceIndicatorView.setCurrentIndicator(position);
            }
        });

        // Goods always restart at page 1 here, which is what makes a refresh reload from the first
        // page.
        wjbGoodsTypeParam.setHomeTypeId(homeTypeId);
        wjbGoodsTypeParam.setCurPage(1);
        wjbGoodsTypeParam.setPageSize(WjbConstants.PAGE_SIZE_10);
        mPresenter.getGoodsListFromC(wjbGoodsTypeParam);
    }


    @Override
    public void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> wjbGoodsTypeDto) {

        // On a refresh, the old items are dropped before the new page is added. On load-more, the
        // page is appended.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            wjbProductTypeDetailAdapter.clear();
        }
        // The next page is the server's current page plus one. For example, with total 25 and page
        // size 10, after the first page curPage is 2 and mCurrentCounter is 10, so onLoadMore asks
        // for page 2. After a third page of 5 items the adapter holds 25, which equals total, so
        // no-more is set.
        total = (int) wjbGoodsTypeDto.getTotal();
        curPage = (int) wjbGoodsTypeDto.getCurPage() + 1;
        mCurrentCounter += wjbGoodsTypeDto.getList().size();
        wjbProductTypeDetailAdapter.addData(wjbGoodsTypeDto.getList());
        // When the adapter's data counts as empty, refreshComplete is called without a total.
        // Otherwise the footer gets both the item count and the total.
        if (WjbStringUtils.isEmpty(wjbProductTypeDetailAdapter.getData())) {
            recyclerView.refreshComplete(wjbProductTypeDetailAdapter.getData().size());
        } else {
            recyclerView.refreshComplete(wjbProductTypeDetailAdapter.getData().size(), total);
            if (wjbProductTypeDetailAdapter.getData().size() == total) {
                recyclerView.setNoMore(true);
            }
        }
        luRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();
        // Ends the pull-to-refresh animation when this page came from onRefresh.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void addToShopCarSuccess(ResponseData data) {
        // The success text is shown through showErrorMsg, which toasts any message and also resets
        // the loading state.
        if (data.getSuccess()) {
            showErrorMsg("加入购物车成功");
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        hideDialogLoading();
        Log.w("WjbProductTypeDetailAct", "错误信息----->" + msg);
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.finishRefresh();
        }
        // Also clears the list footer's loading state, so a failed load-more does not keep
        // spinning.
        recyclerView.refreshComplete(wjbProductTypeDetailAdapter.getData().size(), total);
        ToastUtils.showShortToast(WjbProductTypeDetailActivity.this, msg);
    }


    private BannerView.OnBannerListener topBannerListener = new BannerView.OnBannerListener() {
        @Override
        public void OnBannerClick(int i) {

            // The tapped index i is looked up in topImageDatas, which lines up with the banner
            // images. The advert's jump type chooses between a goods screen and a business screen.
            if (WjbStringUtils.equals(WjbConstants.ADVERT_JUMP_TYPE_GOODS, topImageDatas.get(i).getJumpType())) {
                Intent intent = null;
                // Which goods screen opens depends on a fixed constant compared with "N".
                if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")) {
                    intent = new Intent(getActivity(), WjbGoodsDetailActivity.class);
                } else {
                    intent = new Intent(getActivity(), WjbGoodsDetailActivityNewOnePage.class);
                }

                intent.putExtra("id", topImageDatas.get(i).getGoodsId());
                startActivity(intent);
            }
            if (WjbStringUtils.equals(WjbConstants.ADVERT_JUMP_TYPE_BUSINESS, topImageDatas.get(i).getJumpType())) {

                Intent intent = new Intent(getActivity(), WjbBusinessDetailActivity.class);

                intent.putExtra("id", topImageDatas.get(i).getBusinessId());
                startActivity(intent);
            }
        }
    };

    /**
     * Resets paging and restarts the whole chain from the advert request, so banner, menu and
     * goods are all reloaded. getTypeSuccess then asks for page 1.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
        mCurrentCounter = 0;
        curPage = 1;
        total = 0;
        wjbGoodsTypeParam.setCurPage(curPage);
        mPresenter.getAdvertByOwner();
    }

    @Override
    public void onLoadMore() {
        recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
        // Asks for the next page only while fewer items than the server total have arrived.
        // Otherwise the footer shows that the list has reached the end.
        if (mCurrentCounter < total) {
            wjbGoodsTypeParam.setCurPage(curPage);
            mPresenter.getGoodsListFromC(wjbGoodsTypeParam);
        } else {
            recyclerView.setNoMore(true);
        }
    }
}
