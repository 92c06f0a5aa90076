/*
 * Bank store home screen: four top advert banners with labels and tap overlays, a middle carousel,
 * a paged category menu, and a two-column goods grid inside a NestedScrollView with
 * pull-to-refresh. initData sends three presenter requests, and the answers come back through the
 * contract callbacks getBankTypeSuccess, getBankGoodsSuccess and queryAdvertByOwner, or through
 * showErrorMsg on failure. Paging state is shared by the goods callback, the scroll listener and
 * the refresh listener: mDataList, curPage, recycleListTotal, recycleViewOperation and the load
 * state held by mLoadMoreWrapper. The callbacks use the adapter and wrapper that initView creates,
 * and the delayed page request posts through the Activity stored in onAttach.
 */
package com.privarix.ui.fragment.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpFragment;
import com.privarix.entity.advert.WjbBankAdvertData;
import com.privarix.entity.product.WjbBankGoodsDetailData;
import com.privarix.entity.product.WjbBankGoodsTypeData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.frame.contract.store.WjbBankContract;
import com.privarix.frame.model.store.WjbBankModel;
import com.privarix.frame.presenter.store.WjbBankPresenter;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.recyclerview.WJBSpacesItemDecoration;
import com.privarix.library.widget.wjb_bannerview.BannerView;
import com.privarix.library.widget.wjb_bannerview.loader.GlideImageLoader;
import com.privarix.library.widget.wjb_pagement.PageMenuLayout;
import com.privarix.library.widget.wjb_pagement.holder.AbstractHolder;
import com.privarix.library.widget.wjb_pagement.holder.PageMenuViewHolderCreator;
import com.privarix.ui.activity.product.WjbBankGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbBankGoodsListActivity;
import com.privarix.ui.activity.store.WjbBankWebViewActivity;
import com.privarix.ui.adapter.common.LoadMoreWrapper;
import com.privarix.ui.adapter.product.WjbBankHomeAdapter;
import com.privarix.ui.widget.WjbGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the bank contract's view callbacks, so the presenter drives every data update and the
 * fragment only binds results and navigates.
 */
public class WjbBankFragment extends BaseMvpFragment<WjbBankPresenter, WjbBankModel> implements WjbBankContract.View {


    // 第一个广告位
    @BindView(R.id.wjb_bank_topAdv_1)
    BannerView topAdv1;
    // 第二个广告位
    @BindView(R.id.wjb_bank_topAdv_2)
    BannerView topAdv2;
    // 第三个广告位
    @BindView(R.id.wjb_bank_topAdv_3)
    BannerView topAdv3;

    // 第四个广告位
    @BindView(R.id.wjb_bank_topAdv_4)
    BannerView topAdv4;

    // 第一个广告板块标记
    @BindView(R.id.wjb_bank_topText_1)
    TextView topText1;
    // 第二个广告板块标记
    @BindView(R.id.wjb_bank_topText_2)
    TextView topText2;
    // 第三个广告板块标记
    @BindView(R.id.wjb_bank_topText_3)
    TextView topText3;
    // 第四个广告板块标记
    @BindView(R.id.wjb_bank_topText_4)
    TextView topText4;
    // 中间广告位
    @BindView(R.id.wjb_bank_midAdv)
    BannerView midAdv;
    // 顶部广告悬浮层1
    @BindView(R.id.wjb_bank_topAdv_click1)
    View click1;
    // 顶部广告悬浮层2
    @BindView(R.id.wjb_bank_topAdv_click2)
    View click2;
    // 顶部广告悬浮层3
    @BindView(R.id.wjb_bank_topAdv_click3)
    View click3;
    // 顶部广告悬浮层4
    @BindView(R.id.wjb_bank_topAdv_click4)
    View click4;
    // 分类菜单
    @BindView(R.id.wjb_bank_type)
    PageMenuLayout<WjbBankGoodsTypeData> mPageMenuLayout;
    // 悬浮回到顶部按钮
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    // 商品列表(2列显示)
    @BindView(R.id.wjb_bank_home_good)
    RecyclerView recyclerView;
    // 滚动视图
    @BindView(R.id.wjb_scroll_view)
    NestedScrollView nestedScrollView;
    // 刷新控件
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * 上下文
     */
    protected Activity mContext;

    /**
     * Created afresh on each advert response and shared by all five banners.
     */
    GlideImageLoader imageLoader;

    /**
     * Holds the goods items and is wrapped by mLoadMoreWrapper, which is the adapter the
     * RecyclerView actually uses.
     */
    WjbBankHomeAdapter wjbBankHomeAdapter;

    /**
     * Its load state gates paging: while it is LOADING the scroll listener ignores events, and the
     * goods and error callbacks move it back out of LOADING.
     */
    LoadMoreWrapper mLoadMoreWrapper;

    WjbGridLayoutManager wjbGridLayoutManager;

    /**
     * Fixed bank store id passed to all three requests, including every later page and refresh.
     */
    private String id = WjbConstants.BANK_STORE_ID_ICBC;

    /**
     * Owner key sent with the store id when querying adverts.
     */
    private String owner = WjbConstants.OWNER_BANKSTORE;

    /**
     * Accumulates goods across pages and is handed whole to the adapter after each response.
     */
    List<WjbBankGoodsDetailData> mDataList = new ArrayList<>();

    /**
     * Decides whether the next goods response replaces the list (drop-down refresh) or appends to
     * it (pull-up). It starts as pull-up, so the first page is appended to the empty list.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
    // 商品总数
    private int recycleListTotal = 0;
    // 下一次请求的页数
    private int curPage = 1;

    /**
     * Menu data. It is cleared and refilled on each category response so repeated responses do not
     * pile up.
     */
    List<WjbBankGoodsTypeData> wjbBankGoodsTypeList = new ArrayList<>();

    /**
     * Each image list is paired with the jump list below it: the URL at index i belongs to the
     * advert at index i, because both are appended in the same loop step.
     */
    List<String> midImages = new ArrayList<>();
    List<WjbBankAdvertData> midImageJumps = new ArrayList<>();

    List<String> topImages1 = new ArrayList<>();
    List<WjbBankAdvertData> topImagesJumps1 = new ArrayList<>();

    List<String> topImages2 = new ArrayList<>();
    List<WjbBankAdvertData> topImagesJumps2 = new ArrayList<>();

    List<String> topImages3 = new ArrayList<>();
    List<WjbBankAdvertData> topImagesJumps3 = new ArrayList<>();

    List<String> topImages4 = new ArrayList<>();
    List<WjbBankAdvertData> topImagesJumps4 = new ArrayList<>();

    @Override
    protected int initLayout() {
        // Layout resource that holds every view bound above.
        return R.layout.wjb_bank_home;
    }

    /**
     * 初始化
     */
    @Override
    protected void initData() {
        // All three requests are sent together, and their results may arrive in any order because
        // each callback only touches its own views.
        super.initData();
        //获取银行下的货品类别列表
        mPresenter.getBankGoodsTypeList(id);
        // Loads the first page of ten goods, since curPage is still 1 here.
        mPresenter.getBankStoreGoodsDetailListFromC(curPage, WjbConstants.PAGE_SIZE_10, id, null);
        // 根据owner获取广告
        mPresenter.queryAdvertByOwner(owner, id);
    }

    /**
     * 初始化组件
     *
     * @param savedInstanceState
     * @param view
     */
    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // 设置下拉刷新监听器
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        // 设置滚动视图监听器
        nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
        // 创建适配器
        wjbBankHomeAdapter = new WjbBankHomeAdapter(mContext);
        // 创建加载更多 wrapper
        mLoadMoreWrapper = new LoadMoreWrapper(wjbBankHomeAdapter);
        // 创建网格排列
        wjbGridLayoutManager = new WjbGridLayoutManager(mContext, 2);
        wjbGridLayoutManager.setSmoothScrollbarEnabled(true);
        wjbGridLayoutManager.setAutoMeasureEnabled(true);
        // 设置布局
        recyclerView.setLayoutManager(wjbGridLayoutManager);
        // 设置间距
        recyclerView.addItemDecoration(new WJBSpacesItemDecoration(DensityUtils.dp2px(mContext, 8),
                DensityUtils.dp2px(mContext, 8)));
        // 设置适配器
        recyclerView.setAdapter(mLoadMoreWrapper);
        // 禁用嵌套滚动
        recyclerView.setNestedScrollingEnabled(false);
        // 设置固定大小
        recyclerView.setHasFixedSize(true);
        // 不获取焦点
        recyclerView.setFocusable(false);
        // 设置回到顶部监听器
        scrollToTop.setOnClickListener(toTopClickListener);

    }


    /**
     * 绑定View显示银行货品分类列表
     *
     * @param result
     */
    @Override
    public void getBankTypeSuccess(List<WjbBankGoodsTypeData> result) {
        // When the utility reports the list empty, the method returns and the menu keeps whatever
        // it showed before.
        if (WjbStringUtils.isEmpty(result)) return;
        // Clearing before addAll makes a repeated response replace the menu data instead of
        // doubling it.
        wjbBankGoodsTypeList.clear();
        wjbBankGoodsTypeList.addAll(result);
        // The creator supplies the cell layout and a holder for each category cell that the menu
        // lays out.
        mPageMenuLayout.setPageDatas(wjbBankGoodsTypeList, new PageMenuViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.wjb_bank_type_item;
            }

            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<WjbBankGoodsTypeData>(itemView) {
                    private ImageView bankGoodsTypeIcon;
                    private TextView bankGoodsTypeName;

                    @Override
                    protected void initView(View itemView) {
                        bankGoodsTypeIcon = (ImageView) itemView.findViewById(R.id.wjb_bank_type_icon);
                        bankGoodsTypeName = (TextView) itemView.findViewById(R.id.wjb_bank_type_name);
                        // Each cell is set to fill the width it is given and to wrap its content
                        // in height.
                        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, WjbBankGoodsTypeData data, int position) {
                        bankGoodsTypeName.setText(data.getName());
                        GlideImageUtils.loadImage(data.getLogo(), bankGoodsTypeIcon);
                        // The listener is reattached on every bind so it always captures the
                        // category currently shown in this cell.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the goods list for the tapped category, passing its name
                                // and id as extras.
                                Intent intent = new Intent(getActivity(), WjbBankGoodsListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("name", data.getName());
                                bundle.putString("id", data.getId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                    }
                };
            }

        });
    }

    @Override
    public void getBankGoodsSuccess(WjbPageDto<WjbBankGoodsDetailData> result){
        // A page with no items returns early, leaving the list, the counters, the load state and
        // the refresh indicator as they are.
        if(WjbStringUtils.isEmpty(result.getList()))return;
        // In drop-down mode the old items are dropped first, so a refresh shows only the new first
        // page.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            mDataList.clear();
            recycleListTotal = 0;
            curPage = 1;
        }
        mDataList.addAll(result.getList());
        // Total and next page come from the server, not from local counting. For example, a
        // response with curPage 2 sets curPage to 3 for the next pull-up.
        recycleListTotal = (int) result.getTotal();
        curPage = (int) result.getCurPage() + 1;
        wjbBankHomeAdapter.setData(mDataList);
        // COMPLETE is set first and then upgraded to END once every item is loaded. For example,
        // with a total of 25, the third page brings the list to 25 items and the state becomes
        // END.
        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= result.getTotal()) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_END);
        }
        // Stops the pull-to-refresh spinner if it is still showing when the data arrives.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 处理根据owner返回的广告
     *
     * @param advertList
     */
    @Override
    public void queryAdvertByOwner(List<WjbBankAdvertData> advertList) {
        // An empty response keeps the banners from the previous load.
        if (WjbStringUtils.isEmpty(advertList)) return;
        // All ten lists are cleared so a repeated response rebuilds each group instead of
        // appending to it.
        topImages1.clear();
        topImagesJumps1.clear();
        topImages2.clear();
        topImagesJumps2.clear();
        topImages3.clear();
        topImagesJumps3.clear();
        topImages4.clear();
        topImagesJumps4.clear();
        midImages.clear();
        midImageJumps.clear();
        imageLoader = new GlideImageLoader(R.mipmap.wjb_image_loading);
        // Adverts are grouped by code into the middle slot or top slots one to three, and any
        // other code goes to top slot four. Each label is overwritten by every advert in its
        // group, so the last one listed wins.
        for (WjbBankAdvertData advData : advertList) {
            // 按广告位code分组,其余的都归入第四个广告位
            if (WjbStringUtils.equals(WjbConstants.ADVERT_CODE_BANK_MID, advData.getCode())) {
                midImages.add(advData.getPictureUrl());
                midImageJumps.add(advData);
            } else if (WjbStringUtils.equals(WjbConstants.ADVERT_CODE_BANK_TOP_ONE, advData.getCode())) {
                topImages1.add(advData.getPictureUrl());
                topText1.setText(advData.getName());
                topImagesJumps1.add(advData);
            } else if (WjbStringUtils.equals(WjbConstants.ADVERT_CODE_BANK_TOP_TWO, advData.getCode())) {
                topImages2.add(advData.getPictureUrl());
                topText2.setText(advData.getName());
                topImagesJumps2.add(advData);
            } else if (WjbStringUtils.equals(WjbConstants.ADVERT_CODE_BANK_TOP_THREE, advData.getCode())) {
                topImages3.add(advData.getPictureUrl());
                topText3.setText(advData.getName());
                topImagesJumps3.add(advData);
            } else {
                topImages4.add(advData.getPictureUrl());
                topText4.setText(advData.getName());
                topImagesJumps4.add(advData);
            }
        }
        // Every banner is set up in the same order: loader, click handling, corner rounding,
        // images, indicator off, then start, so start runs last with everything else in place.
        midAdv.setImageLoader(imageLoader);
        midAdv.setOnBannerListener(midAdvListener);
        midAdv.setRound(3);
        midAdv.setImages(midImages);
        midAdv.setShowIndicator(false);
        midAdv.start();
        topAdv1.setImageLoader(imageLoader);
        // Top banner taps are caught by the overlay views, not by a banner listener, so a tap
        // cannot tell which slide is showing.
        click1.setOnClickListener(topAdvListener1);
        topAdv1.setRound(3);
        topAdv1.setImages(topImages1);
        topAdv1.setShowIndicator(false);
        topAdv1.start();
        topAdv2.setImageLoader(imageLoader);
        click2.setOnClickListener(topAdvListener2);
        topAdv2.setRound(3);
        topAdv2.setImages(topImages2);
        topAdv2.setShowIndicator(false);
        topAdv2.start();
        topAdv3.setImageLoader(imageLoader);
        click3.setOnClickListener(topAdvListener3);
        topAdv3.setRound(3);
        topAdv3.setImages(topImages3);
        topAdv3.setShowIndicator(false);
        topAdv3.start();
        topAdv4.setImageLoader(imageLoader);
        click4.setOnClickListener(topAdvListener4);
        topAdv4.setRound(3);
        topAdv4.setImages(topImages4);
        topAdv4.setShowIndicator(false);
        topAdv4.start();
    }

    /**
     * 监听顶部第一个广告位的点击
     */
    private View.OnClickListener topAdvListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The intent and bundle are built before the empty check, so an empty group only
            // wastes them and starts nothing.
            Intent intent = new Intent(getActivity(), WjbBankWebViewActivity.class);
            Bundle bundle = new Bundle();
            if (topImagesJumps1.isEmpty()) return;
            // The first advert of the group is always used, whatever slide is on screen.
            bundle.putString("url", topImagesJumps1.get(0).getJumpLink());
            bundle.putString("title", topImagesJumps1.get(0).getName());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * 监听顶部第二个广告位的点击
     */
    private View.OnClickListener topAdvListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), WjbBankWebViewActivity.class);
            Bundle bundle = new Bundle();
            // Same rule as slot one: nothing opens when the group is empty, and otherwise its
            // first advert's link and name are passed on.
            if (topImagesJumps2.isEmpty()) return;
            bundle.putString("url", topImagesJumps2.get(0).getJumpLink());
            bundle.putString("title", topImagesJumps2.get(0).getName());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * 监听顶部第三个广告位的点击
     */
    private View.OnClickListener topAdvListener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), WjbBankWebViewActivity.class);
            Bundle bundle = new Bundle();
            // Same rule for slot three: an empty group starts nothing.
            if (topImagesJumps3.isEmpty()) return;
            bundle.putString("url", topImagesJumps3.get(0).getJumpLink());
            bundle.putString("title", topImagesJumps3.get(0).getName());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * 监听顶部第四个广告位的点击
     */
    private View.OnClickListener topAdvListener4 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), WjbBankWebViewActivity.class);
            Bundle bundle = new Bundle();
            // Slot four also receives every advert with an unrecognised code, so its first advert
            // may be one of those.
            if (topImagesJumps4.isEmpty()) return;
            bundle.putString("url", topImagesJumps4.get(0).getJumpLink());
            bundle.putString("title", topImagesJumps4.get(0).getName());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * The banner reports a slide position, which indexes midImageJumps because the lists were
     * filled in step with midImages.
     */
    private BannerView.OnBannerListener midAdvListener = new BannerView.OnBannerListener() {
        //点击轮播图跳转货品详情界面或网页
        @Override
        public void OnBannerClick(int position) {
            // Adverts of the goods jump type open goods detail with their goods id and the type
            // "bankGoods". Every other jump type opens the web view with the advert's link and
            // name.
            if (WjbStringUtils.equals(WjbConstants.ADVERT_JUMP_TYPE_GOODS, midImageJumps.get(position).getJumpType())) {
                Intent intent = new Intent(getActivity(), WjbBankGoodsDetailActivity.class);
                intent.putExtra("id", midImageJumps.get(position).getGoodsId());
                intent.putExtra("type", "bankGoods");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), WjbBankWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", midImageJumps.get(position).getJumpLink());
                bundle.putString("title", midImageJumps.get(position).getName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * 绑定上下文
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast needs the host to be an Activity, or it throws ClassCastException. mContext is
        // later used for the adapter, toasts and runOnUiThread.
        this.mContext = (Activity) context;
    }

    /**
     * 异常提示
     *
     * @param msg
     */
    @Override
    public void showErrorMsg(String msg) {
        // Failure handling undoes every in-progress indicator: the loading dialog, the refresh
        // spinner, and the LOADING state, which would otherwise block all later scroll-triggered
        // paging.
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
        }
        // The toast shows the message exactly as the presenter supplied it.
        ToastUtils.showShortToast(mContext, msg);
    }

    /**
     * 监听 nest scrollView 滑动事件(滑到底部上拉加载更多)
     */
    private NestedScrollView.OnScrollChangeListener scrollChangeListener =
            new NestedScrollView.OnScrollChangeListener() {

                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // While a page is loading, every scroll event is ignored, including the
                    // back-to-top visibility update.
                    if (mLoadMoreWrapper.LOADING == mLoadMoreWrapper.getmLoadingState()) {
                        return;
                    }
                    // The back-to-top button appears once the view has scrolled one full screen
                    // height. For example, on a 1920-pixel-tall screen it shows from scrollY 1920.
                    if (scrollY >= getResources().getDisplayMetrics().heightPixels) {
                        scrollToTop.setVisibility(View.VISIBLE);
                    } else {
                        scrollToTop.setVisibility(View.GONE);
                    }
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height. For example, 5000-pixel content in a 1700-pixel viewport reaches
                    // bottom at scrollY 3300, and only an exact match triggers a load.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        // Pull-up mode makes the coming response append to the list.
                        recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                        // When every item is already loaded, no request is sent and the wrapper is
                        // set to COMPLETE.
                        if (WjbStringUtils.isNotEmpty(mDataList) && mDataList.size() >= recycleListTotal) {
                            mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING_COMPLETE);
                            return;
                        }
                        // Setting the loading state first makes the early return above block
                        // further scroll events until a response arrives. Both
                        // getBankGoodsSuccess and showErrorMsg clear this state.
                        mLoadMoreWrapper.setLoadStateNotify(mLoadMoreWrapper.LOADING);
                        // Each bottom hit creates its own Timer. Its task runs after 1000 ms on
                        // the timer's own thread, so the request is posted back to the UI thread.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The request is only sent when the utility confirms mContext is
                                // set.
                                if (WjbStringUtils.isNotNull(mContext)) {
                                    mContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // curPage is read when the task runs, not when the
                                            // scroll happened.
                                            mPresenter.getBankStoreGoodsDetailListFromC(curPage,
                                                    WjbConstants.PAGE_SIZE_10, id, null);
                                        }
                                    });
                                }

                            }
                        }, 1000);
                    }
                }
            };

    /**
     * 监听下拉进行刷新
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Drop-down mode makes the next goods response clear the list before appending.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            // Page 1 is requested directly instead of using curPage, which getBankGoodsSuccess
            // resets and then recomputes from the response.
            mPresenter.getBankStoreGoodsDetailListFromC(1, WjbConstants.PAGE_SIZE_10, id, null);
            // The spinner is closed right after the request is sent, not when data arrives.
            if (smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
        }
    };

    /**
     * 回到顶部按钮监听器
     */
    private View.OnClickListener toTopClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The smooth scroll to the top runs right after a zero-velocity fling.
            nestedScrollView.fling(0);
            nestedScrollView.smoothScrollTo(0, 0);
            // The button is hidden at once instead of waiting for the scroll listener, which skips
            // visibility updates while a page is loading.
            scrollToTop.setVisibility(View.GONE);
        }
    };
}
