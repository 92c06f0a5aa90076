/*
 * Shows a paged list of group-buy goods under a header that features up to four top items.
 * initData asks the presenter for page 1. Pull-to-refresh and load-more send the same request, and
 * recycleViewOperation tells getBargainByIdSuccess whether to clear the list before appending.
 * That handler fills the header from the top list, appends the page items to the inner adapter and
 * updates total, curPage and mCurrentCounter. The load-more listener reads those counters to
 * decide whether to request another page or show the no-more footer. A scroll listener shows or
 * hides the back-to-top button.
 */
package com.privarix.ui.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.product.WjbGroupData;
import com.privarix.entity.product.WjbGroupShopData;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.frame.contract.product.WjbGroupShopContract;
import com.privarix.frame.model.product.WjbGroupShopModel;
import com.privarix.frame.presenter.product.WjbGroupShopPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.recyclerview.RecycleViewDivider;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.library.widget.wjb_rclayout.RCRelativeLayout;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.adapter.product.WjbSpellGroupListAdapter;
import com.privarix.ui.widget.DrawLineTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class WjbSpellGroupGoodsListActivity extends BaseMvpActivity<WjbGroupShopPresenter, WjbGroupShopModel> implements WjbGroupShopContract.View{
    /**
     * These four fields are filled by the generated view binding before initView runs.
     */
    @BindView(R.id.wjb_goods_list)
    LuRecyclerView mRecyclerView;
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;
    @BindView(R.id.wjb_title)
    TextView wjbTitle;

    private WjbSpellGroupListAdapter wjbSpellGroupListAdapter;
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Set by the load-more and refresh listeners before each request and read by the success
     * handler: pull-up appends the page, while drop-down first clears the list.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;    //上拉加载数据
    /**
     * Item count reported by the server, which is compared with the loaded count to decide whether
     * more pages exist.
     */
    private int total = 0;
    /**
     * Next page number to request; after each response it is the server's current page plus one.
     */
    private int curPage = 1;
    /**
     * Number of list items loaded so far, reset to 0 only when a drop-down response arrives.
     */
    private int mCurrentCounter = 0;
    /**
     * True while the last reported scroll distance is at least one screen height, which allows the
     * back-to-top button to appear on scroll down.
     */
    private boolean isOutScreen = false;
    /**
     * One parameter object shared by every request; its page number changes before each call, and
     * its page size is set once in initData.
     */
    private WjbPageParam wjbGroupParam = new WjbPageParam();
    /**
     * Inflated in initView and added to the wrapping adapter as a header row, so the header
     * scrolls with the list.
     */
    private View mHeader;
    /**
     * header显示的第一条商品
     */
    private LinearLayout wjbTop1Layout;
    private RCImageView wjbTop1Img;
    private FixTextView wjbTop1GoodsName;
    private TextView wjbTop1Sales;
    private TextView wjbTop1GroupPrice;
    private DrawLineTextView wjbMarketPrice;
    private RCRelativeLayout wjbTop1Rob;

    /**
     * header显示的第二条商品
     */
    private LinearLayout wjbTop2Layout;
    private RCImageView wjbTop2Img;
    private TextView wjbTop2Name;
    private TextView wjbTop2Sales;
    private TextView wjbTop2GroupPrice;
    private DrawLineTextView wjbTop2MarketPrice;

    /**
     * header显示的第3条商品
     */
    private LinearLayout wjbTop3Layout;
    private RCImageView wjbTop3Img;
    private TextView wjbTop3Name;
    private TextView wjbTop3Sales;
    private TextView wjbTop3GroupPrice;
    private DrawLineTextView wjbTop3MarketPrice;

    /**
     * header显示的第4条商品
     */
    private LinearLayout wjbTop4Layout;
    private RCImageView wjbTop4Img;
    private TextView wjbTop4Name;
    private TextView wjbTop4Sales;
    private TextView wjbTop4GroupPrice;
    private DrawLineTextView wjbTop4MarketPrice;

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // The loading dialog opened here is closed only by getBargainByIdSuccess or showErrorMsg.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("必拼商品");

        wjbSpellGroupListAdapter = new WjbSpellGroupListAdapter(this);
        // The wrapping adapter adds the header and load-more footer around the inner adapter, so
        // change notifications go to the wrapper.
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbSpellGroupListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        int margin4 = getResources().getDimensionPixelSize(R.dimen.wjb_margin_4);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, margin4, this.getResources().getColor(R.color.colorPrimary)));
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHasFixedSize(true);

        // The content root is passed with attachToRoot false so layout params resolve, while the
        // view itself is attached only through addHeaderView.
        mHeader = LayoutInflater.from(getActivity()).inflate(R.layout.wjb_spell_group_goods_list_header,
                (ViewGroup)this.getActivity().findViewById(android.R.id.content), false);
        // Must come after inflation, because initHeader looks up every slot view inside mHeader.
        initHeader();
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        scrollToTop.setOnClickListener(toTopClickListener);

        // Example: total 25 with page size 10; after two pages mCurrentCounter is 20, so page 3 is
        // requested; after it the count is 25 and the footer switches to no more.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;
                if(mCurrentCounter < total){
                    wjbGroupParam.setCurPage(curPage);
                    mPresenter.getBargainById(wjbGroupParam);
                }else{
                    mRecyclerView.setNoMore(true);
                }
            }
        });

        mRecyclerView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        mRecyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");

        mRecyclerView.setLScrollListener(new LuRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                if(scrollToTop.getVisibility() == View.VISIBLE){
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollDown() {
                if(isOutScreen){
                    scrollToTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // Scrolling less than a full screen height hides the button at once, and
                // onScrollDown shows it only after at least a screen height.
                if(distanceY >= getResources().getDisplayMetrics().heightPixels){
                    isOutScreen = true;
                }else{
                    isOutScreen = false;
                    scrollToTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });


        mLRecyclerViewAdapter.addHeaderView(mHeader);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request asks for page 1 with page size PAGE_SIZE_10, and the later requests
        // reuse these settings.
        wjbGroupParam.setCurPage(curPage);
        wjbGroupParam.setPageSize(WjbConstants.PAGE_SIZE_10);
        mPresenter.getBargainById(wjbGroupParam);
    }

    /**
     * 初始化header
     */
    private void initHeader(){
        // Every lookup goes through mHeader because the header is inflated apart from the activity
        // layout.
        wjbTop1Layout = this.mHeader.findViewById(R.id.wjb_spell_goods_first_layout);
        wjbTop1Img = this.mHeader.findViewById(R.id.wjb_spell_goods_img);
        wjbTop1GoodsName = this.mHeader.findViewById(R.id.wjb_goods_name);
        wjbTop1Sales = this.mHeader.findViewById(R.id.wjb_goods_sale_num);
        wjbTop1GroupPrice = this.mHeader.findViewById(R.id.wjb_group_price);
        wjbMarketPrice = this.mHeader.findViewById(R.id.market_price);
        wjbTop1Rob = this.mHeader.findViewById(R.id.wjb_rob);

        wjbTop2Layout = this.mHeader.findViewById(R.id.wjb_top_2_layout);
        wjbTop2Img = this.mHeader.findViewById(R.id.wjb_spell_goods_img_top2);
        wjbTop2Name = this.mHeader.findViewById(R.id.wjb_top_2_name);
        wjbTop2Sales = this.mHeader.findViewById(R.id.wjb_goods_sale_num_top2);
        wjbTop2GroupPrice = this.mHeader.findViewById(R.id.wjb_spell_goods_price_top2);
        wjbTop2MarketPrice = this.mHeader.findViewById(R.id.wjb_market_price_top2);

        wjbTop3Layout = this.mHeader.findViewById(R.id.wjb_top_3_layout);
        wjbTop3Img = this.mHeader.findViewById(R.id.wjb_spell_goods_img_top3);
        wjbTop3Name = this.mHeader.findViewById(R.id.wjb_top_3_name);
        wjbTop3Sales = this.mHeader.findViewById(R.id.wjb_goods_sale_num_top3);
        wjbTop3GroupPrice = this.mHeader.findViewById(R.id.wjb_spell_goods_price_top3);
        wjbTop3MarketPrice = this.mHeader.findViewById(R.id.wjb_market_price_top3);

        wjbTop4Layout = this.mHeader.findViewById(R.id.wjb_top_4_layout);
        wjbTop4Img = this.mHeader.findViewById(R.id.wjb_spell_goods_img_top4);
        wjbTop4Name = this.mHeader.findViewById(R.id.wjb_top_4_name);
        wjbTop4Sales = this.mHeader.findViewById(R.id.wjb_goods_sale_num_top4);
        wjbTop4GroupPrice = this.mHeader.findViewById(R.id.wjb_spell_goods_price_top4);
        wjbTop4MarketPrice = this.mHeader.findViewById(R.id.wjb_market_price_top4);


    }

    /**
     * 初始化Header数据
     */
    private void initHeaderData(List<WjbGroupShopData> shopDataList){
        // position picks the slot: item 0 fills the large slot, items 1 to 3 fill the smaller
        // ones, and a fifth item ends the method. With fewer than four items, the remaining slots
        // keep their earlier content.
        int position = 0;
        for(final WjbGroupShopData data : shopDataList){
            if(position == 0){
                // The thumbnail string is split on ';', and only the first part is loaded as the
                // image.
                GlideImageUtils.loadImage(data.getThumbnail().split(";")[0], wjbTop1Img);
                // Only the large slot shows the specification, which is joined to the name with a
                // space.
                wjbTop1GoodsName.setSourceText(data.getName()+ " " + data.getSpecification());
                // When the sales value fails the isNotNull check, the text reads "已拼0件".
                wjbTop1Sales.setText("已拼" + (!WjbStringUtils.isNotNull(data.getSales()) ? "0" : data.getSales()) + "件");
                wjbTop1GroupPrice.setText("¥ " + CommUtils.decimalFormat(data.getGroupPrice()));
                wjbMarketPrice.setText("¥ " + CommUtils.decimalFormat(data.getMarketPrice()));

                // The button, the whole layout and the name each open the same goods detail for
                // this item.
                wjbTop1Rob.setOnClickListener(new OnClickFastListener() {
                    @Override
                    public void onFastClick(View view) {
                        toGoodsDetail(data);
                    }
                });
                wjbTop1Layout.setOnClickListener(new OnClickFastListener() {
                    @Override
                    public void onFastClick(View view) {
                        toGoodsDetail(data);
                    }
                });
                wjbTop1GoodsName.setOnClickListener(new OnClickFastListener() {
                    @Override
                    public void onFastClick(View view) {
                        toGoodsDetail(data);
                    }
                });

            }else if(position == 1){
                setData(wjbTop2Img, wjbTop2Name, wjbTop2Sales, wjbTop2GroupPrice, wjbTop2MarketPrice, data);
                wjbTop2Layout.setOnClickListener(new OnClickFastListener() {
                    @Override
                    public void onFastClick(View view) {
                        toGoodsDetail(data);
                    }
                });
            }else if(position == 2){
                setData(wjbTop3Img, wjbTop3Name, wjbTop3Sales, wjbTop3GroupPrice, wjbTop3MarketPrice, data);
                wjbTop3Layout.setOnClickListener(new OnClickFastListener() {
                    @Override
                    public void onFastClick(View view) {
                        toGoodsDetail(data);
                    }
                });
            }else if(position == 3){
                setData(wjbTop4Img, wjbTop4Name, wjbTop4Sales, wjbTop4GroupPrice, wjbTop4MarketPrice, data);
                wjbTop4Layout.setOnClickListener(new OnClickFastListener() {
                    @Override
                    public void onFastClick(View view) {
                        toGoodsDetail(data);
                    }
                });
            }else{
                return;
            }
            position++;
        }



    }

    /**
     * 给header下面4个商品设置数据
     */
    private void setData(RCImageView goodsImg, TextView goodsName, TextView salesNum,
                         TextView groupPrice, TextView marketPrice, WjbGroupShopData data){
        // Fills a smaller slot with the name only and no specification; the caller attaches the
        // click listener.
        GlideImageUtils.loadImage(data.getThumbnail().split(";")[0], goodsImg);
        goodsName.setText(data.getName());
        salesNum.setText("已拼" + (!WjbStringUtils.isNotNull(data.getSales()) ? "0" : data.getSales()) + "件");
        groupPrice.setText("¥ " + CommUtils.decimalFormat(data.getGroupPrice()));
        marketPrice.setText("¥ " + CommUtils.decimalFormat(data.getMarketPrice()));
    }


    /**
     * 跳转商品详情页
     */
    private void toGoodsDetail(WjbGroupShopData data){
        // The detail screen receives the goods id plus an isGroup flag set to true.
        Intent intent = new Intent(getActivity(), WjbGoodsDetailActivityNewOnePage.class);
        intent.putExtra("id", data.getGoodsId());
        intent.putExtra("isGroup", true);
        startActivity(intent);
    }

    @Override
    public void getBargainByIdSuccess(WjbGroupData wjbGroupData) {
        // On a drop-down response, the counters reset and the list clears, so the returned page
        // replaces the old items instead of extending them.
        if(WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)){
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mCurrentCounter = 0;
            curPage = 1;
            total = 0;
            wjbSpellGroupListAdapter.clear();
        }

        // The header is refilled only when the top list is present and non-empty; otherwise it
        // keeps its previous content.
        if(WjbStringUtils.isNotNull(wjbGroupData.getTop()) && WjbStringUtils.isNotEmpty(wjbGroupData.getTop())){
            initHeaderData(wjbGroupData.getTop());
        }

        // Example: a response with curPage 2 stores 3, which the next load-more request uses.
        total = (int) wjbGroupData.getList().getTotal();
        curPage = (int) wjbGroupData.getList().getCurPage() + 1;
        mCurrentCounter += wjbGroupData.getList().getList().size();
        wjbSpellGroupListAdapter.addData(wjbGroupData.getList().getList());

        // Passing the loaded count and the total ends the footer's loading state.
        mRecyclerView.refreshComplete(wjbSpellGroupListAdapter.getData().size(), total);

        // When the loaded items equal the total, the footer is set to no more even if no load-more
        // attempt triggered it.
        if(wjbSpellGroupListAdapter.getData().size() == total){
            mRecyclerView.setNoMore(true);
        }
        mLRecyclerViewAdapter.notifyDataSetChanged();

        hideDialogLoading();
        // finishRefresh is called only while a pull-down refresh is running, since a load-more
        // response must not touch the refresh header.
        if(smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_spell_group_goods_list;
    }

    @Override
    public void showErrorMsg(String str) {
        // The error path closes the dialog and finishes a running pull-down refresh.
        hideDialogLoading();
        if(smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
        // Reporting the unchanged counts also takes the load-more footer out of its loading state
        // after a failure.
        mRecyclerView.refreshComplete(wjbSpellGroupListAdapter.getData().size(), total);
        ToastUtils.showShortToast(this, str);
    }

    /**
     * 下拉刷新监听
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // The counters are not reset here; they reset only when the response arrives, so until
            // then load-more still sees the old totals.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            wjbGroupParam.setCurPage(1);
            mPresenter.getBargainById(wjbGroupParam);
        }
    };

    private View.OnClickListener toTopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Position 0 is the header row, so the list returns to its very top.
            mRecyclerView.scrollToPosition(0);
            scrollToTop.setVisibility(View.GONE);
        }
    };

    @OnClick({R.id.wjb_back})
    public void onClick(View view){
        if(view.getId() == R.id.wjb_back){
            finish();
        }
    }
}
