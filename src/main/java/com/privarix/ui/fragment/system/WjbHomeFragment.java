/*
 * Builds and runs the store home screen as the view side of a presenter. initView inflates three
 * header views and places them above a two-column goods list: a top banner, a category page menu
 * with a notice ticker, and a group-buy strip with an activity banner. initData sends the
 * presenter requests, and their results come back through the getX/queryX callbacks. Adverts are
 * split by code into parallel URL and record lists, so a banner's click position indexes the
 * matching record. Paging of the goods list is shared state across recycleViewOperation, total,
 * curPage and mCurrentCounter, and showErrorMsg both reports failures and stops the loading
 * indicators.
 */
package com.privarix.ui.fragment.system;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.privarix.base.BaseMvpFragment;
import com.privarix.entity.advert.WjbHomeAdvertData;
import com.privarix.entity.product.WjbGroupData;
import com.privarix.entity.product.WjbHomeProductTypeData;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.store.WjbHomeBussinessTypeData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.WjbHomeContract;
import com.privarix.frame.model.WjbHomeModel;
import com.privarix.frame.presenter.WjbHomePresenter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.CenterEdittext;
import com.privarix.library.widget.recyclerview.RecycleViewDivider;
import com.privarix.library.widget.wjb_bannerview.BannerView;
import com.privarix.library.widget.wjb_bannerview.loader.GlideImageLoader;
import com.privarix.library.widget.wjb_bannerview.transformer.Transformer;
import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnNetWorkErrorListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_pagement.PageMenuLayout;
import com.privarix.library.widget.wjb_pagement.holder.AbstractHolder;
import com.privarix.library.widget.wjb_pagement.holder.PageMenuViewHolderCreator;
import com.privarix.library.widget.wjb_widget.AutoScrollTextView;
import com.privarix.net.ResponseData;
import com.privarix.ui.activity.activities.WjbActivitiesActivity;
import com.privarix.ui.activity.order.WjbActivityWebViewActivity;
import com.privarix.ui.activity.order.WjbSpellOrderActivity;
import com.privarix.ui.activity.product.WjbBargainListActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.activity.product.WjbLifePaymentActivity;
import com.privarix.ui.activity.product.WjbProductTypeDetailActivity;
import com.privarix.ui.activity.product.WjbSpellGroupGoodsListActivity;
import com.privarix.ui.activity.system.WjbHomeSearchActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.activity.user.WjbMessageTypeActivity;
import com.privarix.ui.adapter.product.WjbMainGoodsListAdapter;
import com.privarix.ui.adapter.product.WjbSpellGroupGoodsAdapter;
import com.privarix.ui.widget.IndicatorView;
import com.privarix.ui.widget.zxing.activity.CaptureActivity;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * View half of the home MVP trio. mPresenter is used throughout without being declared here, so it
 * comes from BaseMvpFragment, typed by the generic parameters.
 */
public class WjbHomeFragment extends BaseMvpFragment<WjbHomePresenter, WjbHomeModel> implements WjbHomeContract.View {

    /**
     * Assigned in onAttach, so it is only usable once the fragment is attached. initView already
     * reads it to load the cached login user.
     */
    protected Activity mContext;

    /**
     * Top banner inside mHeader, filled by getAdvertSuccess with the HOME_TOP adverts.
     */
    private BannerView bannerView;

    /**
     * Horizontal group-buy strip inside mHeaderEnd, set up by initHeaderEndListView.
     */
    private LuRecyclerView wjbSpellGroupGoodsListView;

    private LinearLayout wjbSpellOrderActivity;

    @BindView(R.id.wjb_edit_text)
    CenterEdittext toSearchActivity;

    @BindView(R.id.wjb_msg_icon)
    RelativeLayout msgIcon;

    @BindView(R.id.wjb_recycler_view)
    LuRecyclerView mRecyclerView;

    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;

    @BindView(R.id.wjb_home_sreach)
    LinearLayout searchLinearLayout;

    /**
     * Second page tab under the category menu; turns pink only while page 1 is selected.
     */
    private TextView wjbSecond;

    /**
     * First page tab; turns pink only while page 0 is selected.
     */
    private TextView wjbFirst;

    /**
     * Picture URLs for the top banner. Kept index-aligned with topImageDatas so a clicked banner
     * position finds its advert record.
     */
    List<String> topImages = new ArrayList<>();

    List<WjbHomeAdvertData> topImageDatas = new ArrayList<>();

    /**
     * Picture URLs for the activity banner, index-aligned with activityImageDatas in the same way.
     */
    List<String> activityImages = new ArrayList<>();

    List<WjbHomeAdvertData> activityImageDatas = new ArrayList<>();

    //充值列表
    List<String> rechargeList = new ArrayList<>();

    /**
     * Rebuilt on every advert response and shared by both banners.
     */
    GlideImageLoader imageLoader ;

    /**
     * Category entries shown by mPageMenuLayout; replaced in full on each queryHomeTypeSuccess.
     */
    List<WjbHomeProductTypeData> productTypeList = new ArrayList<>();

    private PageMenuLayout<WjbHomeProductTypeData> mPageMenuLayout;

    private IndicatorView entranceIndicatorView;

    /**
     * Wraps wjbSpellGroupGoodsAdapter so the strip can run in a LuRecyclerView.
     */
    private LuRecyclerViewAdapter luSpellGroupGoodsAdapter;

    /**
     * Wraps the main goods adapter, adding the three header views above the goods and a load-more
     * footer below them.
     */
    private  LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private WjbMainGoodsListAdapter wjbMainGoodsListAdapter;

    /**
     * Either PULL_UP (append the response) or DROPDOWN (clear the list, then append). Refresh sets
     * DROPDOWN and only onLoadMore sets it back to PULL_UP; the goods callbacks read it to decide
     * whether to reset.
     */
    private String recycleViewOperation =  WjbConstants.RECYCLE_VIEW_PULL_UP;

    /**
     * Compared with mCurrentCounter in onLoadMore, and with the adapter size after each response,
     * to stop further loading.
     */
    private int total = 0;//记录返回最大条数
    /**
     * The page the next load-more asks for: the server's page number plus one after each response.
     */
    private int curPage = 1;// 当前页
    /**
     * Count of goods received since the last reset.
     */
    private int mCurrentCounter = 0;// 累加器

    /**
     * Set by onScrolled and read by onScrollDown to decide whether the back-to-top button may
     * appear.
     */
    private boolean isOutScreen = false;
    /**
     * Created in initData and reused by load-more, refresh and network reload, which all only
     * change its page number.
     */
    private WjbPageParam pageParam;

    //登录用户数据
    private WjbLoginUserData loginUserData;

    /**
     * Top header holding the main banner.
     */
    private View mHeader;

    /**
     * Middle header holding the category menu, its indicator, the page tabs and the notice ticker.
     */
    private View mHeaderCenter;

    /**
     * Bottom header holding the activity banner, the bargain entry and the group-buy strip.
     */
    private View mHeaderEnd;

    @BindView(R.id.wjb_sao_icon)
    RelativeLayout wjbScan;

    /**
     * Hidden until categories arrive, then made visible by queryHomeTypeSuccess.
     */
    private LinearLayout wjbPageMenuTip;

    /**
     * Layout id the base fragment inflates as this fragment's root.
     */
    @Override
    protected int initLayout() {
        return R.layout.wjb_activity_home;
    }

    private LinearLayout wjbGroupShopLayout;

    private TextView wjbGetMoreSpellGoods;

    private AutoScrollTextView wjbBannerTextView;

    private BannerView activityBanner;

    private LinearLayout wjbAdvertFirst;

    private WjbSpellGroupGoodsAdapter wjbSpellGroupGoodsAdapter;

    /**
     * Request for the group-buy strip; initHeaderEndListView sets it to page 1 with the 10-item
     * page size.
     */
    private WjbPageParam wjbGroupParam = new WjbPageParam();;

    /**
     * Finds the views, wires every listener and attaches the header views. It issues no network
     * requests except the spell-order config request made when that entry is tapped.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View rootView) {
        // The spinner stays up until a goods response or an error calls hideDialogLoading.
        showDialogLoading(R.string.loading);
        loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(mContext, "LOGIN_USER");
        wjbMainGoodsListAdapter = new WjbMainGoodsListAdapter(getActivity());
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbMainGoodsListAdapter);
        // Two columns. The same pixel spacing goes to the adapter and to the item decoration so
        // item sizing and gaps agree.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        int spacing1 = getResources().getDimensionPixelSize(R.dimen.wjb_margin_8);
        wjbMainGoodsListAdapter.setmSpecSpace(spacing1);
        mRecyclerView.addItemDecoration(LuSpacesItemDecoration.newInstance(spacing1, spacing1, 2, getResources().getColor(R.color.transparent)));
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHasFixedSize(true);
        // Each header is inflated against the activity's content view without being attached. That
        // gives it layout params from that parent, and the adapter adds it as a header further
        // down.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.wjb_activity_home_header, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mHeaderCenter = LayoutInflater.from(getActivity()).inflate(R.layout.wjb_activity_home_header_center, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        mHeaderEnd = LayoutInflater.from(getActivity()).inflate(R.layout.wjb_activity_home_header_end, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        bannerView = mHeader.findViewById(R.id.wjb_top_banner_view);
        mPageMenuLayout = mHeaderCenter.findViewById(R.id.wjb_page_menu);
        entranceIndicatorView = (IndicatorView) mHeaderCenter.findViewById(R.id.main_home_entrance_indicator);

        wjbSpellOrderActivity = (LinearLayout)mHeaderEnd.findViewById(R.id.wjb_spell_order_activity);

        activityBanner = mHeaderEnd.findViewById(R.id.wjb_activity);

        wjbAdvertFirst = mHeaderEnd.findViewById(R.id.wjb_advert_first);

        wjbPageMenuTip = mHeaderCenter.findViewById(R.id.wjb_page_menu_tip);

        wjbFirst=mHeaderCenter.findViewById(R.id.wjb_first);

        wjbSecond=mHeaderCenter.findViewById(R.id.wjb_second);

        // Also fills in wjbGroupParam's paging, which the group-buy requests send.
        initHeaderEndListView();

        smartRefreshLayout.setOnRefreshListener(refreshListener);

        scrollToTop.setOnClickListener(toTopClickListener);

        toSearchActivity.setOnClickListener(toSearchClickListener);

        msgIcon.setOnClickListener(toMsgClickListener);

        wjbScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission this tap only asks for it, with request code 1, and
                // does not open the scanner.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CAMERA},
                            1);
                }else {
                    // Disabled so a quick second tap cannot start a second scanner; onResume makes
                    // it clickable again.
                    wjbScan.setClickable(false);
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivity(intent);
                }

            }
        });

        wjbAdvertFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to the login screen instead. The spinner is
                // hidden in case it is still showing from startup.
                if(!checkLogin()){
                    Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(intent);
                    hideDialogLoading();
                    return ;
                }
                Intent intent = new Intent(getActivity(), WjbBargainListActivity.class);
                startActivity(intent);
            }
        });

        wjbSpellOrderActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply arrives in getSystemConfigSuccess, where "Y" opens the spell-order
                // screen and other values that are not notices show "activity not open".
                WjbIdData param = new WjbIdData();
                param.setId(WjbConstants.SPELL_ORDER_SWITCH);
                mPresenter.getSystemConfig(param);
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks the next response as an append. Example: total 25 and 10 items received
                // gives 10 < 25, so page curPage (2) is requested. After page 3 the counter
                // reaches 25 and the footer switches to no more.
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                if(mCurrentCounter<total){
                    pageParam.setCurPage(curPage);
                    mPresenter.getGoodsStrongPush(pageParam);
                }else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });

        mRecyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);

        // Footer texts for the loading, no-more ("reached the bottom") and network-error ("tap to
        // retry") states.
        mRecyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");

        mRecyclerView.setLScrollListener(new LuRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                // Scrolling up always hides the back-to-top button.
                if(scrollToTop.getVisibility()==View.VISIBLE){
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollDown() {
                // The button appears on a downward scroll only after the list has been judged past
                // one screen height.
                if(isOutScreen){
                    scrollToTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Example: on a 1920-pixel-tall screen, a distanceY of 2000 sets isOutScreen,
                // while 1500 clears it and hides the button at once.
                if (distanceY >= dm.heightPixels) {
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
        // Headers appear in the order they are added: banner, category menu, then the group-buy
        // section.
        mLRecyclerViewAdapter.addHeaderView(mHeader);
        mLRecyclerViewAdapter.addHeaderView(mHeaderCenter);
        mLRecyclerViewAdapter.addHeaderView(mHeaderEnd);

        // Initialised here with the window manager; getSystemConfigSuccess sets the notice text,
        // runs init again and starts scrolling.
        wjbBannerTextView = (AutoScrollTextView) mHeaderCenter.findViewById(R.id.wjb_banner_text_view);
        wjbBannerTextView.init(mContext.getWindowManager());
    }

    @Override
    protected void initData() {
        // Sends five requests: adverts, categories, the first goods page, the group-buy list and
        // the notice config. Their replies arrive independently.
        super.initData();
        mPresenter.getAdvertByOwner();
        mPresenter.queryHomeType();

        pageParam = new WjbPageParam();
        pageParam.setCurPage(curPage);
        pageParam.setPageSize(WjbConstants.PAGE_SIZE_10);
        // First page of the goods list. Its response sets total and curPage for load-more.
        mPresenter.getGoodsStrongPush(pageParam);

        //拼购
        mPresenter.getBargainById(wjbGroupParam);

        //获取公告数据
        WjbIdData param = new WjbIdData();
        param.setId(WjbConstants.APP_NOTICE);
        // Notice request; it shares getSystemConfigSuccess with the spell-order switch request.
        mPresenter.getSystemConfig(param);

    }

    @Override
    public void getAdvertSuccess(List<WjbHomeAdvertData> dataList) {
        // An empty list returns before anything is cleared, so both banners keep their previous
        // images.
        if(WjbStringUtils.isEmpty(dataList)){
            return ;
        }
        // All three lists are cleared so a refresh replaces the adverts rather than adding to
        // them.
        topImages.clear();
        topImageDatas.clear();

        activityImages.clear();
        activityImageDatas.clear();

        rechargeList.clear();

        imageLoader = new GlideImageLoader(R.mipmap.wjb_image_loading); //加载本地loading加载图片
        // Each advert is sorted only by its code into the top banner, the activity banner or the
        // recharge pictures later passed to the payment screen.
        for (WjbHomeAdvertData data : dataList) {
            if (WjbStringUtils.equals(WjbConstants.ADVERT_CODE_HOME_TOP, data.getCode())) {
                topImages.add(data.getPictureUrl());
                topImageDatas.add(data);
            }
            if (WjbStringUtils.equals(WjbConstants.ADVERT_CODE_HOME_ACTIVITY, data.getCode())) {
                activityImages.add(data.getPictureUrl());
                activityImageDatas.add(data);
            }
            if(WjbStringUtils.equals(WjbConstants.ADVERT_CODE_RECHARGE_TOP_RECRODE, data.getCode())){
                rechargeList.add(data.getPictureUrl());
            }
        }
        // The top banner uses a depth-page transition, a 30dp margin and rounded corners, with no
        // indicator dots.
        bannerView.setBannerAnimation(Transformer.DepthPage);
        bannerView.setImageLoader(imageLoader);
        bannerView.setMarginDimensId(R.dimen.space_30dp);
        bannerView.setOnBannerListener(topBannerListener);
        bannerView.setRound(6);
        bannerView.setImages(topImages);
        bannerView.setShowIndicator(false);
        bannerView.start();

        // The activity banner shares the loader but keeps its default transition and margin.
        activityBanner.setImageLoader(imageLoader);
        activityBanner.setOnBannerListener(activityBannerListener);
        activityBanner.setRound(6);
        activityBanner.setImages(activityImages);
        activityBanner.setShowIndicator(false);
        activityBanner.start();
    }

    /**
     * Business-type results are accepted but not shown on this screen.
     */
    @Override
    public void getBusinessType(Map<String, List<WjbHomeBussinessTypeData>> map) {

    }

    @Override
    public void queryHomeTypeSuccess(WjbPageDto<WjbHomeProductTypeData> data) {
        // Replaces the category data and shows the tip row, then rebuilds the paged menu from it.
        productTypeList.clear();
        productTypeList.addAll(data.getList());
        wjbPageMenuTip.setVisibility(View.VISIBLE);
        mPageMenuLayout.setPageDatas(productTypeList,new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<WjbHomeProductTypeData>(itemView) {


                    private ImageView entranceIconImageView;
                    private TextView entranceNameTextView;

                    @Override
                    protected void initView(View itemView) {
                        entranceIconImageView = (ImageView) itemView.findViewById(R.id.entrance_image);
                        entranceNameTextView = (TextView) itemView.findViewById(R.id.entrance_name);
                        // Each cell fills its column width, and its height wraps the icon and
                        // name.
                        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    @Override
                    public void bindView(final RecyclerView.ViewHolder holder, final WjbHomeProductTypeData data, final int pos) {
                        entranceNameTextView.setText(data.getName());
                        GlideImageUtils.loadImage(data.getIcon(),entranceIconImageView);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The recharge category opens the payment screen with the recharge
                                // advert pictures. Every other category opens its type detail
                                // page.
                                if(WjbStringUtils.equals(WjbConstants.HOME_TYPE_RECHARGE,data.getOperationType())) {
                                    Intent intent = new Intent(getActivity(), WjbLifePaymentActivity.class);
                                    // The cast holds because the field is created as an ArrayList.
                                    intent.putStringArrayListExtra("listadvert", (ArrayList<String>) rechargeList);
                                    Log.i("WjbHomeFragment","------>"+rechargeList.toString());
                                    startActivity(intent);
                                }else{
                                    Intent intent = new Intent(getActivity(), WjbProductTypeDetailActivity.class);
                                    intent.putExtra("typeName",data.getName());
                                    String positionId = "";
                                    // Menu positions 0, 1, 2 and 4 map to advert position codes;
                                    // other positions leave positionId empty.
                                    if(pos==0){
                                        positionId= WjbConstants.ADVERT_CODE_PRODUCT_TYPE_FIRST;
                                    } else if(pos==1){
                                        positionId= WjbConstants.ADVERT_CODE_PRODUCT_TYPE_SECOND;
                                    }else if(pos==2){
                                        positionId = WjbConstants.ADVERT_CODE_PRODUCT_TYPE_THIRD;
                                    }else if(pos==4){
                                        positionId = WjbConstants.ADVERT_CODE_PRODUCT_TYPE_FOUR;
                                    }
                                    // A tracking event with the category id is sent only when the
                                    // position mapped to a code.
                                    if(WjbStringUtils.isNotEmpty(positionId)){
                                        WjbUtils.buryingPointEvent("hometype",data.getId());
                                    }
                                    intent.putExtra("positionId",positionId);
                                    intent.putExtra("id",data.getId());
                                    startActivity(intent);
                                }

                            }
                        });
                    }
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_home_entrance;
            }
        });
        // Read after setPageDatas so the dot count matches the pages built from the new data.
        entranceIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());
        mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                entranceIndicatorView.setCurrentIndicator(position);
                // Only the first two pages have tab views; on any other page both tabs are grey.
                if(position==0){
                    wjbFirst.setBackgroundColor(Color.parseColor("#FF4D6A"));
                }else{
                    wjbFirst.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
                if(position==1){
                    wjbSecond.setBackgroundColor(Color.parseColor("#FF4D6A"));
                }else {
                    wjbSecond.setBackgroundColor(Color.parseColor("#D8D8D8"));
                }
            }
        });
        wjbFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a tab jumps the menu to its page, which then fires onPageSelected and
                // recolours the tabs.
                mPageMenuLayout.setViewPageByPosition(0);
            }
        });
        wjbSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPageMenuLayout.setViewPageByPosition(1);
            }
        });

    }

    @Override
    public void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> data) {
        // In DROPDOWN mode the counters and adapter are reset before appending, so a refresh shows
        // only the new first page.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)){
            recycleViewOperation =  WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0; // 累加器清零
            curPage = 1;
            total = 0;
            wjbMainGoodsListAdapter.clear();
        }
        // Example: a response for page 2 with total 25 sets curPage to 3 and adds its item count
        // to mCurrentCounter.
        total = (int) data.getTotal();
        curPage = (int)data.getCurPage()+1;
        mCurrentCounter +=data.getList().size();
        wjbMainGoodsListAdapter.addData(data.getList());
        // Tells the list how many items are shown against the total so it can settle its footer.
        mRecyclerView.refreshComplete(wjbMainGoodsListAdapter.getData().size(), total);
        // Second stop condition: once the adapter holds exactly total items, load-more is switched
        // off.
        if(wjbMainGoodsListAdapter.getData().size()==total){
            mRecyclerView.setNoMore(true);
        }
        mLRecyclerViewAdapter.notifyDataSetChanged();
        // Ends the startup spinner and any pull-to-refresh animation.
        hideDialogLoading();
        if(smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Receives the goods pages this fragment requests; its paging and reset steps match
     * getGoodsListFromC.
     */
    @Override
    public void getGoodsStrongPush(WjbPageDto<WjbHomeRecycleItemData> data) {
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)){
            recycleViewOperation =  WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0; // 累加器清零
            curPage = 1;
            total = 0;
            wjbMainGoodsListAdapter.clear();
        }
        total = (int) data.getTotal();
        curPage = (int)data.getCurPage()+1;
        mCurrentCounter +=data.getList().size();
        wjbMainGoodsListAdapter.addData(data.getList());
        mRecyclerView.refreshComplete(wjbMainGoodsListAdapter.getData().size(), total);
        if(wjbMainGoodsListAdapter.getData().size()==total){
            mRecyclerView.setNoMore(true);
        }
        mLRecyclerViewAdapter.notifyDataSetChanged();
        hideDialogLoading();
        if(smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private RefreshListener refreshListener = new RefreshListener();

    /**
     * Pull-to-refresh re-requests adverts, categories, the first goods page and the group-buy
     * list. The notice request is not repeated.
     */
    private class RefreshListener implements OnRefreshListener {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            recycleViewOperation =  WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mPresenter.getAdvertByOwner();
            mPresenter.queryHomeType();
            // Page 1 is requested here. The counters are reset only when the response arrives,
            // because the mode is now DROPDOWN.
            pageParam.setCurPage(1);
            mPresenter.getGoodsStrongPush(pageParam);

            //拼购
            mPresenter.getBargainById(wjbGroupParam);
        }
    }

    private View.OnClickListener toTopClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Jumps straight to the first position, which is the top header.
            mRecyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    private View.OnClickListener toSearchClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, WjbHomeSearchActivity.class);
            startActivity(intent);
        }
    };



    /**
     * position indexes activityImageDatas, which getAdvertSuccess fills in step with the banner
     * images.
     */
    private BannerView.OnBannerListener activityBannerListener = new BannerView.OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            // Link adverts open a web page that can be shared, titled with the advert name.
            if (WjbStringUtils.equals(WjbConstants.ADVERT_JUMP_TYPE_LINK, activityImageDatas.get(position).getJumpType())) {
                Intent intent = new Intent(getActivity(), WjbActivityWebViewActivity.class);
                intent.putExtra("title",activityImageDatas.get(position).getName());
                intent.putExtra("url", activityImageDatas.get(position).getJumpLink());
                intent.putExtra("tag","white");
                intent.putExtra("share",true);
                startActivity(intent);
            }
            if(WjbStringUtils.equals(WjbConstants.ADVERT_JUMP_TYPE_BUSINESS, activityImageDatas.get(position).getJumpType())){
                // Store adverts with an empty link show a "store under maintenance" toast instead
                // of opening a page.
                if(WjbStringUtils.isNotEmpty(activityImageDatas.get(position).getJumpLink())){
                    Intent intent = new Intent(getActivity(), WjbActivitiesActivity.class);
                    intent.putExtra("url",activityImageDatas.get(position).getJumpLink());
                    startActivity(intent);
                }else{
                    showErrorMsg("抱歉，店铺维护中");
                }
            }
        }
    };


    /**
     * position indexes topImageDatas. Goods, store and group-shop adverts each take their own
     * branch, and other jump types do nothing.
     */
    private BannerView.OnBannerListener topBannerListener = new BannerView.OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (WjbStringUtils.equals(WjbConstants.ADVERT_JUMP_TYPE_GOODS, topImageDatas.get(position).getJumpType())) {
                Intent intent = null;
                // The constant PAY_METHOD_CONTROL decides which goods detail screen is used: "N"
                // picks WjbGoodsDetailActivity, anything else picks the single-page one.
                if(WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL,"N")) {
                    intent = new Intent(getActivity(), WjbGoodsDetailActivity.class);
                }else {
                    intent = new Intent(getActivity(), WjbGoodsDetailActivityNewOnePage.class);
                }
                intent.putExtra("id",topImageDatas.get(position).getGoodsId());
                startActivity(intent);
            }
            if(WjbStringUtils.equals(WjbConstants.ADVERT_JUMP_TYPE_BUSINESS, topImageDatas.get(position).getJumpType())){
                if(WjbStringUtils.isNotEmpty(topImageDatas.get(position).getJumpLink())){
                    Intent intent = new Intent(getActivity(), WjbActivitiesActivity.class);
                    intent.putExtra("url",topImageDatas.get(position).getJumpLink());
                    startActivity(intent);
                }else{
                    showErrorMsg("抱歉，店铺维护中");
                }
            }
            if(WjbStringUtils.equals(WjbConstants.ADVERT_JUMP_TYPE_GROUPSHOP, topImageDatas.get(position).getJumpType())){
                // Group shopping requires login, and the group page URL is taken from the cached
                // login user's remark.
                if(!checkLogin()){
                    Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(intent);
                    hideDialogLoading();
                    return ;
                }
                // With no remark there is nothing to open, so a "no group available" toast is
                // shown.
                if(WjbStringUtils.isNull(loginUserData.getRemark()) || WjbStringUtils.isEmpty(loginUserData.getRemark())){
                    showErrorMsg("抱歉，暂无可参与的拼团！");
                }else{
                    Intent intent = new Intent(getActivity(), WjbActivityWebViewActivity.class);
                    intent.putExtra("title","拼购详情");
                    intent.putExtra("url", loginUserData.getRemark());
                    intent.putExtra("tag","white");
                    intent.putExtra("share",false);
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void addToShopCarSuccess(ResponseData data) {
        // A toast is shown only on success; a failed response is ignored here.
        if(data.getSuccess()){
            showErrorMsg("加入购物车成功");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity, which a fragment's context normally is.
        mContext = (Activity) context;
    }

    private View.OnClickListener toMsgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Messages need a logged-in user; otherwise the login screen opens.
            if(!checkLogin()){
                Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                startActivity(intent);
                hideDialogLoading();
                return ;
            }
            Intent intent = new Intent(mContext, WjbMessageTypeActivity.class);
            startActivity(intent);
        }
    };


    /**
     * Shared error path. msg must not be null because startsWith is called on it. Every message
     * also hides the spinner and ends a refresh before being toasted.
     */
    @Override
    public void showErrorMsg(String msg) {
        // On network errors, a reload listener is installed that re-requests the page in curPage.
        if(msg.startsWith("网络异常")){
            mRecyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener(){

                @Override
                public void reload() {
                    pageParam.setCurPage(curPage);
                    mPresenter.getGoodsStrongPush(pageParam);
                }
            });
        }
        hideDialogLoading();
        if(smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
        ToastUtils.showShortToast(mContext, msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the setClickable(false) made when the scanner was launched, so the scan button
        // works again after returning.
        wjbScan.setClickable(true);
    }

    @Override
    public void getSystemConfigSuccess(String data) {
        // Exactly "Y" is the spell-order switch being on.
        if(WjbStringUtils.equals(data,"Y")){
            Intent intent = new Intent(getActivity(), WjbSpellOrderActivity.class);
            intent.putExtra("title","云朵饮品拼团");
            startActivity(intent);
        }else if(data.startsWith("Y##")){
            // 公告内容格式为 "Y##公告文字"
            String[]arrays = data.split("##");
            // Example: "Y##Sale today" splits into ["Y", "Sale today"], and the text after the
            // marker is shown in the ticker.
            wjbBannerTextView.setText(arrays[1]);
            wjbBannerTextView.init(mContext.getWindowManager());
            wjbBannerTextView.startScroll();
        } else {
            // Any other reply, including a notice that lacks the "Y##" prefix, is reported as the
            // activity not being open.
            showErrorMsg("抱歉，活动暂未开启");
        }

    }

    private void initHeaderEndListView() {
        wjbGroupShopLayout = (LinearLayout) mHeaderEnd.findViewById(R.id.wjb_group_shop_layout);
        wjbGetMoreSpellGoods = (TextView) mHeaderEnd.findViewById(R.id.wjb_get_more_spell_goods);
        // OnClickFastListener is used so repeated quick taps on "more" are handled through
        // onFastClick.
        wjbGetMoreSpellGoods.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(getActivity(), WjbSpellGroupGoodsListActivity.class);
                startActivity(intent);
            }
        });
        wjbSpellGroupGoodsListView = (LuRecyclerView) mHeaderEnd.findViewById(R.id.wjb_spell_group_goods_list_view);
        wjbSpellGroupGoodsAdapter = new WjbSpellGroupGoodsAdapter(mHeaderEnd.getContext());
        luSpellGroupGoodsAdapter = new LuRecyclerViewAdapter(wjbSpellGroupGoodsAdapter);
        final LinearLayoutManager manager = new LinearLayoutManager(mHeaderEnd.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wjbSpellGroupGoodsListView.setLayoutManager(manager);
        int spacing1 = getResources().getDimensionPixelSize(R.dimen.wjb_margin_18);
        // Horizontal dividers 18dp wide in the colour R.color.translate separate the group-buy
        // cards.
        wjbSpellGroupGoodsListView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, spacing1, getResources().getColor(R.color.translate)));
        wjbSpellGroupGoodsListView.setAdapter(luSpellGroupGoodsAdapter);
        wjbSpellGroupGoodsListView.setHasFixedSize(true);
        // The strip shows one fixed page, so its own load-more is turned off.
        wjbSpellGroupGoodsListView.setLoadMoreEnabled(false);
        wjbGroupParam.setCurPage(1);
        wjbGroupParam.setPageSize(WjbConstants.PAGE_SIZE_10);
    }

    @Override
    public void getBargainByIdSuccess(WjbGroupData data) {
        // The strip is rebuilt from each response: top items first, then the paged list items.
        wjbSpellGroupGoodsAdapter.clear();
        if(WjbStringUtils.isNotNull(data.getTop()) && WjbStringUtils.isNotEmpty(data.getTop())) {
            wjbSpellGroupGoodsAdapter.addData(data.getTop());
        }
        if(WjbStringUtils.isNotEmpty(data.getList().getList())) {
            wjbSpellGroupGoodsAdapter.addData(data.getList().getList());
        }
        // The whole group-buy section is hidden when both sources are empty.
        if(WjbStringUtils.isNotEmpty(wjbSpellGroupGoodsAdapter.getData())) {
            wjbGroupShopLayout.setVisibility(View.VISIBLE);
        } else {
            wjbGroupShopLayout.setVisibility(View.GONE);
        }
    }


}
