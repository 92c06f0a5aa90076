package com.privarix.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbLogisticsData;
import com.privarix.entity.order.WjbLogisticsParam;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.system.WjbPageDto;
import com.privarix.entity.system.WjbPageParam;
import com.privarix.frame.contract.order.WjbLogisticsContract;
import com.privarix.frame.model.order.WjbLogisticsModel;
import com.privarix.frame.presenter.order.WjbLogisticsPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.ui.activity.product.WjbGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.ui.activity.system.WjbHomeSearchActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.activity.user.WjbMessageTypeActivity;
import com.privarix.ui.activity.user.WjbMyFavoritesActivity;
import com.privarix.ui.adapter.order.WjbLogisticsAdapter;
import com.privarix.ui.widget.WjbGridLayoutManager;

/**
 * 物流详情: the tracking steps of an order's parcel (extra "wjbOrderInfoData": carrier, waybill
 * number and type; WjbLogisticsAdapter, which also offers the courier call), and recommended goods
 * below them (getGoodsStrongPush, paged).
 */
public class WjbOrderLogisticsActivity extends BaseMvpActivity<WjbLogisticsPresenter, WjbLogisticsModel>
        implements WjbLogisticsContract.View, View.OnClickListener {
    @BindView(R.id.wjb_back)
    LinearLayout wjbBack;
    @BindView(R.id.wjb_business_logo)
    ImageView businessLogo;
    @BindView(R.id.wjb_menu)
    LinearLayout wjbMenu;
    /** 客服: the order data names no merchant chat account, so the layout keeps it hidden. */
    @BindView(R.id.wjb_customer_service)
    LinearLayout wjbCustomerService;
    @BindView(R.id.wjb_menu_bg)
    LinearLayout wjbMenuBg;
    @BindView(R.id.wjb_jump_to_main)
    LinearLayout wjbJumpToMain;
    @BindView(R.id.wjb_jump_to_notice)
    LinearLayout wjbJumpToNotice;
    @BindView(R.id.wjb_jump_to_search)
    LinearLayout wjbJumpToSearch;
    @BindView(R.id.wjb_jump_to_collect)
    LinearLayout wjbJumpToCollect;
    @BindView(R.id.wjb_jump_to_mine)
    LinearLayout wjbJumpToMine;
    @BindView(R.id.wjb_recycler_view)
    LuRecyclerView mRecyclerView;
    @BindView(R.id.wjb_to_top)
    RelativeLayout scrollToTop;

    private WjbOrderInfoData mWjbOrderInfoData;
    private WjbLogisticsAdapter mLogisticsAdapter;
    private RecommendAdapter mRecommendAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private TextView mLogisticsEmpty;
    /** Next page of recommended goods, their total and how many arrived so far. */
    private int curPage = 1, total, mCurrentCounter;
    private boolean isOutScreen = false;

    @Override
    protected int initLayout() {
        return R.layout.wjb_order_logistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showDialogLoading(R.string.loading);
        mWjbOrderInfoData = (WjbOrderInfoData) getIntent().getSerializableExtra("wjbOrderInfoData");

        wjbBack.setOnClickListener(this);
        wjbMenu.setOnClickListener(this);
        wjbMenuBg.setOnClickListener(this);
        wjbJumpToMain.setOnClickListener(this);
        wjbJumpToNotice.setOnClickListener(this);
        wjbJumpToSearch.setOnClickListener(this);
        wjbJumpToCollect.setOnClickListener(this);
        wjbJumpToMine.setOnClickListener(this);
        scrollToTop.setOnClickListener(this);

        // The parcel: the first goods' picture and the waybill number.
        if (WjbStringUtils.isNotEmpty(mWjbOrderInfoData.getDetailDtoList())) {
            GlideImageUtils.loadImage(mWjbOrderInfoData.getDetailDtoList().get(0).getThumbnail().split(";")[0], businessLogo);
        }
        ((TextView) findViewById(R.id.wjb_logistics_no)).setText("运单号：" + mWjbOrderInfoData.getLogisticsNo());
        ((TextView) findViewById(R.id.wjb_logistics_business)).setText(mWjbOrderInfoData.getBusinessName());

        // The tracking steps sit in the list header, the recommended goods are the list rows. The
        // list has its layout manager first: the header takes its layout params from the list.
        mRecyclerView.setLayoutManager(new WjbGridLayoutManager(this, 2));
        View header = mInflater.inflate(R.layout.wjb_order_logistics_header, mRecyclerView, false);
        mLogisticsEmpty = (TextView) header.findViewById(R.id.wjb_logistics_empty);
        RecyclerView logisticsList = (RecyclerView) header.findViewById(R.id.wjb_logistics_list);
        logisticsList.setLayoutManager(new LinearLayoutManager(this));
        logisticsList.setNestedScrollingEnabled(false);
        mLogisticsAdapter = new WjbLogisticsAdapter(this);
        logisticsList.setAdapter(mLogisticsAdapter);

        mRecommendAdapter = new RecommendAdapter();
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mRecommendAdapter);
        mLuRecyclerViewAdapter.addHeaderView(header);
        mRecyclerView.setAdapter(mLuRecyclerViewAdapter);
        mRecyclerView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (mCurrentCounter < total) {
                    getRecommendGoods();
                } else {
                    mRecyclerView.setNoMore(true);
                }
            }
        });
        mRecyclerView.setLScrollListener(new LuRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
                if (scrollToTop.getVisibility() == View.VISIBLE)
                    scrollToTop.setVisibility(View.GONE);
            }

            @Override
            public void onScrollDown() {
                if (isOutScreen)
                    scrollToTop.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // The to-top button shows only after a scroll of at least one screen height.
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

    @Override
    protected void initData() {
        super.initData();
        WjbLogisticsParam param = new WjbLogisticsParam();
        param.setLogisticsCompanyId(mWjbOrderInfoData.getLogisticsCompanyId());
        param.setLogisticsNo(mWjbOrderInfoData.getLogisticsNo());
        param.setLogisticsType(mWjbOrderInfoData.getLogisticsType());
        mPresenter.getLogistics(param);
        getRecommendGoods();
    }

    private void getRecommendGoods() {
        WjbPageParam pageParam = new WjbPageParam();
        pageParam.setCurPage(curPage);
        pageParam.setPageSize(WjbConstants.PAGE_SIZE_10);
        mPresenter.getGoodsStrongPush(pageParam);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back:
                finish();
                break;
            case R.id.wjb_menu:
                wjbMenuBg.setVisibility(wjbMenuBg.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.wjb_menu_bg:
                wjbMenuBg.setVisibility(View.GONE);
                break;
            case R.id.wjb_jump_to_main:
                Intent mainIntent = new Intent(getActivity(), MainActivity.class);
                mainIntent.putExtra("tab_main_change", new String[]{"tab_home"});
                startActivity(mainIntent);
                break;
            case R.id.wjb_jump_to_notice:
                if (!checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), WjbMessageTypeActivity.class));
                }
                break;
            case R.id.wjb_jump_to_search:
                startActivity(new Intent(getActivity(), WjbHomeSearchActivity.class));
                break;
            case R.id.wjb_jump_to_collect:
                if (!checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), WjbMyFavoritesActivity.class));
                }
                break;
            case R.id.wjb_jump_to_mine:
                if (!checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                } else {
                    Intent mineIntent = new Intent(getActivity(), MainActivity.class);
                    mineIntent.putExtra("tab_main_change", new String[]{"tab_mine"});
                    startActivity(mineIntent);
                }
                break;
            case R.id.wjb_to_top:
                mRecyclerView.scrollToPosition(0);
                scrollToTop.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void getLogisticsSuccess(WjbLogisticsData data) {
        hideDialogLoading();
        mLogisticsAdapter.setWjbLogisticsData(data);
        if (WjbStringUtils.isEmpty(data.getList())) {
            mLogisticsEmpty.setVisibility(View.VISIBLE);
        } else {
            mLogisticsEmpty.setVisibility(View.GONE);
            mLogisticsAdapter.setData(data.getList());
        }
    }

    /**
     * The presenter hands the strong-push goods here too.
     */
    @Override
    public void getGoodsListFromC(WjbPageDto<WjbHomeRecycleItemData> res) {
        total = (int) res.getTotal();
        curPage = (int) res.getCurPage() + 1;
        mCurrentCounter += res.getList().size();
        mRecommendAdapter.addData(res.getList());
        mRecyclerView.refreshComplete(mCurrentCounter, total);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getGoodsStrongPush(WjbPageDto<WjbHomeRecycleItemData> res) {
        getGoodsListFromC(res);
    }

    @Override
    public void showErrorMsg(String message) {
        hideDialogLoading();
        mRecyclerView.refreshComplete(mCurrentCounter, total);
        ToastUtils.showShortToast(this, message);
    }

    /**
     * Recommended goods rows (the home goods cell); a tap opens the goods detail.
     */
    private class RecommendAdapter extends BaseRecyclerAdapter<WjbHomeRecycleItemData> {

        RecommendAdapter() {
            super(WjbOrderLogisticsActivity.this);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, int position, final WjbHomeRecycleItemData item) {
            View itemView = holder.itemView;
            GlideImageUtils.loadImage(item.getSpeThumbnail().split(";")[0], (ImageView) itemView.findViewById(R.id.goods_image));
            ((TextView) itemView.findViewById(R.id.goods_name)).setText(item.getName());
            ((TextView) itemView.findViewById(R.id.wjb_period_des)).setText("享受12期免息");
            ((TextView) itemView.findViewById(R.id.goods_month_price)).setText("月供：¥\u0020" + CommUtils.decimalFormat(String.valueOf(item.getPromotionPrice() / 12.0)) + "起");
            ((TextView) itemView.findViewById(R.id.promotion_price)).setText("¥\u0020" + CommUtils.decimalFormat(String.valueOf(item.getPromotionPrice())));
            ((TextView) itemView.findViewById(R.id.market_price)).setText("¥\u0020" + CommUtils.decimalFormat(String.valueOf(item.getMarketPrice())));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")) {
                        intent = new Intent(mContext, WjbGoodsDetailActivity.class);
                    } else {
                        intent = new Intent(mContext, WjbGoodsDetailActivityNewOnePage.class);
                    }
                    intent.putExtra("id", item.getGoodId());
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.wjb_home_recycle_view_item, parent, false);
            // This screen offers no add-to-cart call.
            itemView.findViewById(R.id.add_to_shop_cart).setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }
    }
}
