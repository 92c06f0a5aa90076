/*
 * Shows the detail screen for one product, either a bank item or a channel item, chosen by the
 * intent extras, and fills a banner, name, intro, price, a vertical image list and a row of
 * service tags from the loaded data. The presenter reports back through the View callbacks, and
 * those callbacks together with the click handlers drive the flow. For a channel item, buying
 * first queries instalment periods, writes the pay type and period into the single order line,
 * then creates the order; other items create the order directly. The fields id, type,
 * channelGoodsId, wjbListParam and mWjbBankGoodsData are shared across these steps, so ordering
 * depends on initData and a successful detail load having run first. Event-bus subscribers refresh
 * the cart badge and start the real order on the tag that createOrder also stores in preferences.
 */
package com.privarix.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbBankGoodsData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.entity.product.WjbGoodsServeData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbBankGoodsDetailContract;
import com.privarix.frame.model.product.WjbBankGoodsDetailModel;
import com.privarix.frame.presenter.product.WjbBankGoodsDetailPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_bannerview.BannerView;
import com.privarix.library.widget.wjb_bannerview.loader.GlideImageLoader;
import com.privarix.library.widget.wjb_bannerview.transformer.Transformer;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_photo_pick.utils.ScreenUtils;
import com.privarix.net.ResponseData;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.activity.order.WjbConfirmOrderActivity;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.ui.activity.system.WjbHomeSearchActivity;
import com.privarix.ui.activity.user.ShopCartActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.activity.user.WjbMessageTypeActivity;
import com.privarix.ui.activity.user.WjbMyFavoritesActivity;
import com.privarix.ui.dialog.GoodsServeDialog;
import com.privarix.utils.ScreenUtil;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;
import com.privarix.utils.WjbWxUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 类功能描述：银行商品详情
 */

public class WjbBankGoodsDetailActivity extends BaseMvpActivity<WjbBankGoodsDetailPresenter, WjbBankGoodsDetailModel>
        implements WjbBankGoodsDetailContract.View, View.OnClickListener {
    /**
     * 商品详情页

     */
    @BindView(R.id.wjb_bank_goods_back)
    LinearLayout wjbBack;
    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_bank_goods_banner)
    BannerView wjbBankGoodsBanner;
    @BindView(R.id.wjb_bank_goods_name)
    TextView wjbBankGoodsName;
    @BindView(R.id.wjb_bank_goods_intro)
    TextView wjbBankGoodsIntro;
    @BindView(R.id.wjb_bank_goods_price)
    TextView wjbBankGoodsPrice;
    @BindView(R.id.wjb_bank_goods_details)
    RecyclerView wjbBankGoodsDetails;
    @BindView(R.id.wjb_bank_add_cart)
    TextView wjbBankAddCart;
    @BindView(R.id.wjb_bank_buy_now)
    TextView wjbBankBuyNow;
    @BindView(R.id.wjb_top_title)
    LinearLayout wjbTopTitle;
    @BindView(R.id.wjb_goods_detail_title)
    TextView wjbGoodsDetailTitle;
    @BindView(R.id.wjb_product_detail_default_img)
    ImageView wjbProductDefaultImg;
    @BindView(R.id.wjb_big_img_layout)
    LinearLayout wjbBigImgLayout;
    @BindView(R.id.wjb_spec_big_image)
    ImageView wjbSpecBigImage;
    @BindView(R.id.wjb_red_menu)
    ImageView wjbRedMenu;
    @BindView(R.id.wjb_go_shop_cart)
    ImageView wjbToCart;
    @BindView(R.id.wjb_tran_menu)
    ImageView wjbTranMenu;
    @BindView(R.id.wjb_shop_goods_num)
    TextView wjbShopGoodsNum;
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
    @BindView(R.id.wjb_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.wjb_goods_serve_layout)
    LinearLayout wjbGoodsServeLayout;
    @BindView(R.id.wjb_goods_serve_view)
    View wjbGoodsServeView;
    @BindView(R.id.wjb_goods_serve)
    LinearLayout wjbGoodsServe;
    /**
     * Holds the one-line order built in createRealOrder; queryMaxPeriodSuccess reads and edits its
     * first element, so it must be set before that callback arrives.
     */
    WjbListParam<WjbShopCarData> wjbListParam;
    GlideImageLoader imageLoader;
    WjbBankGoodsDetailAdapter wjbBankGoodsDetailAdapter;
    /**
     * Banner image URLs; the banner click listener indexes into this list by position, so it must
     * match what was handed to the banner.
     */
    List<String> bannerImages = new ArrayList<>();
    /**
     * Image URLs for the detail list, filled from the goods thumbnail string in setData.
     */
    private List<String> wjbBankGoodsDetailImageList = new ArrayList<>();
    /**
     * Last loaded goods; queryMaxPeriodSuccess reads its promotion price, so it is expected to be
     * set before a channel buy completes.
     */
    private WjbBankGoodsData mWjbBankGoodsData;
    private String id;
    /**
     * Selects the path: null or "bankGoods" loads by id, "channelGoods" loads by channelGoodsId
     * and also changes how orders are built and which confirm screen opens.
     */
    private String type;
    private String channelGoodsId;
    private String channelCode;
    /**
     * Result of the period query, forwarded to the group order confirm screen in
     * createOrderSuccess.
     */
    private WjbCheckPeriodData mWjbCheckPeriodData;
    private GoodsServeDialog goodsServeDialog;

    @Override
    protected void onBeforeSetContentView() {
        // Shown before the layout is set; hidden again in setData on success or in showErrorMsg on
        // failure.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fades the top title bar in as the page scrolls; see scrollChangeListener.
        nestedScrollView.setOnScrollChangeListener(scrollChangeListener);
        WjbUtils.setViewLayoutParam(wjbBankGoodsBanner);
        wjbBankGoodsBanner.setBannerAnimation(Transformer.DepthPage);
        imageLoader = new GlideImageLoader(R.mipmap.wjb_image_loading);
        wjbBankGoodsBanner.setImageLoader(imageLoader);
        wjbBankGoodsBanner.setMarginDimensId(0);
        wjbBankGoodsBanner.setOnBannerListener(showBigBannerListener);
        wjbBankGoodsBanner.setRound(0);
        wjbBankGoodsBanner.setShowIndicator(true);

        wjbBankGoodsDetailAdapter = new WjbBankGoodsDetailAdapter(this);
        wjbBankGoodsDetails.setLayoutManager(new LinearLayoutManager(this));
        // The list sits inside the NestedScrollView, so its own nested scrolling is off and the
        // outer view does all the scrolling.
        wjbBankGoodsDetails.setNestedScrollingEnabled(false);

        wjbBankGoodsDetails.setHasFixedSize(true);
        // Keeps the list from taking focus, which would otherwise make the outer scroll view jump
        // to it when it is filled.
        wjbBankGoodsDetails.setFocusable(false);

        wjbBack.setOnClickListener(this);
        wjbBackNew.setOnClickListener(this);
        wjbTopTitle.setOnClickListener(this);
        wjbBigImgLayout.setOnClickListener(this);
        wjbProductDefaultImg.setOnClickListener(this);
        wjbBankAddCart.setOnClickListener(this);
        wjbBankBuyNow.setOnClickListener(this);
        wjbToCart.setOnClickListener(this);
        wjbSpecBigImage.setOnClickListener(this);
        wjbTranMenu.setOnClickListener(this);
        wjbRedMenu.setOnClickListener(this);
        wjbMenuBg.setOnClickListener(this);
        wjbJumpToMain.setOnClickListener(this);
        wjbJumpToNotice.setOnClickListener(this);
        wjbJumpToSearch.setOnClickListener(this);
        wjbJumpToCollect.setOnClickListener(this);
        wjbJumpToMine.setOnClickListener(this);
        // The dialog is created only after this listener is attached; that works because the
        // listener dereferences goodsServeDialog only when clicked.
        wjbGoodsServeLayout.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                goodsServeDialog.show();
            }
        });
        // updateGoodsServe hands this dialog the full service list, even when only some tags fit
        // in the row.
        goodsServeDialog = new GoodsServeDialog(this, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void initData() {
        super.initData();
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        channelGoodsId = getIntent().getStringExtra("channelGoodsId");
        channelCode = getIntent().getStringExtra("channelCode");

        // Bank path when type is missing or "bankGoods" and id is non-empty; channel path when
        // type is "channelGoods" and channelGoodsId is non-empty. Example: type null, id "12"
        // loads bank goods 12; type "channelGoods" with an empty channelGoodsId sends no request
        // and the loading dialog stays up.
        if ((WjbStringUtils.isNull(type) || WjbStringUtils.equals(type, "bankGoods")) && WjbStringUtils.isNotEmpty(id)) {
            // Reports a "bankgoods" event carrying the id before the detail request.
            WjbUtils.buryingPointEvent("bankgoods", id);
            mPresenter.getBankGoodsDetail(id);
        } else if (WjbStringUtils.equals(type, "channelGoods") && WjbStringUtils.isNotEmpty(channelGoodsId)) {
            WjbUtils.buryingPointEvent("channelgoods", channelGoodsId);
            // The channel request takes a WjbGoodsDetailData carrying only the channel goods id.
            WjbGoodsDetailData wjbGoodsDetailData = new WjbGoodsDetailData();
            wjbGoodsDetailData.setQueryChannelGoodsId(channelGoodsId);
            mPresenter.getChannelGoodsDetail(wjbGoodsDetailData);
        }
        // The cart badge is refreshed whichever path was taken, even when no detail request was
        // sent.
        getShopCarCheckNum();
    }

    /**
     * Reads the stored checked cart list from preferences with an unchecked cast and shows its
     * size on the badge, capped at "99"; a missing or empty list hides the badge. Example: 5 items
     * shows "5", 120 items shows "99".
     */
    private void getShopCarCheckNum() {
        Object checkShopCar = SharedPrefUtil.getObject(getActivity(), WjbConstants.SHOP_CAR_CHECK);
        List<WjbShopCarData> mList = new ArrayList<>();
        if (WjbStringUtils.isNotNull(checkShopCar)) {
            mList = (List<WjbShopCarData>) checkShopCar;
        }
        if (WjbStringUtils.isNotEmpty(mList)) {
            String num = String.valueOf(mList.size());
            if (mList.size() > 99) {
                num = "99";
            }
            wjbShopGoodsNum.setText(num);
            wjbShopGoodsNum.setVisibility(View.VISIBLE);
        } else {
            wjbShopGoodsNum.setVisibility(View.GONE);
        }
    }

    /**
     * Any post on this tag refreshes the badge; the string argument is not read.
     */
    @Subscriber(tag = "UPDATE_SHOP_CAR_CHECK")
    public void updateShopCarCheck(String aa) {
        getShopCarCheckNum();
    }

    @Override
    public void getGoodsDetailSuccess(WjbBankGoodsData goodsListData) {
        // Bank and channel loads both end in setData.
        setData(goodsListData);
    }

    @Override
    public void getChannelGoodsDetailSuccess(WjbBankGoodsData goodsListData) {
        setData(goodsListData);
    }

    /**
     * Appends the split image strings to the banner and detail lists, sets the texts, attaches the
     * adapter and the service row, then hides the loading dialog.
     */
    private void setData(WjbBankGoodsData goodsListData) {
        mWjbBankGoodsData = goodsListData;
        if (WjbStringUtils.isNotEmpty(goodsListData.getSpeThumbnail())) {
            // Thumbnails arrive as one ";"-separated string; "a.jpg;b.jpg" becomes two banner
            // pages.
            bannerImages.addAll(Arrays.asList(goodsListData.getSpeThumbnail().split(";")));
        }
        wjbBankGoodsBanner.setImages(bannerImages);
        wjbBankGoodsBanner.start();
        wjbBankGoodsName.setText(goodsListData.getName());
        wjbBankGoodsIntro.setText(goodsListData.getSpeIntroduction());
        // The shown price is the promotion price, formatted by CommUtils.decimalFormat behind a "¥
        // " prefix.
        wjbBankGoodsPrice.setText("¥ " + CommUtils.decimalFormat(goodsListData.getPromotionPrice()));
        if (WjbStringUtils.isNotEmpty(goodsListData.getGoodsThumbnail())) {
            wjbBankGoodsDetailImageList.addAll(Arrays.asList(goodsListData.getGoodsThumbnail().split(";")));
        }
        // The adapter is attached here, once data exists, not in initView.
        wjbBankGoodsDetails.setAdapter(wjbBankGoodsDetailAdapter);
        wjbBankGoodsDetailAdapter.setData(wjbBankGoodsDetailImageList);
        //  顶部title 显示
        wjbGoodsDetailTitle.setText(goodsListData.getName());
        //  显示商品服务
        updateGoodsServe(goodsListData.getGoodsServeList());
        hideDialogLoading();
    }

    /**
     * 显示商品服务
     *
     * @param mList 商品服务列表
     */
    private void updateGoodsServe(List<WjbGoodsServeData> mList) {
        // With no services, both the divider view and the service row are hidden and the dialog
        // gets no list.
        if (WjbStringUtils.isEmpty(mList)) {
            wjbGoodsServeView.setVisibility(View.GONE);
            wjbGoodsServeLayout.setVisibility(View.GONE);
        } else {
            wjbGoodsServeView.setVisibility(View.VISIBLE);
            wjbGoodsServeLayout.setVisibility(View.VISIBLE);
            goodsServeDialog.setGoodsServeDataList(mList);
            // Available width is the screen width minus 56dp; each tag then costs 30dp plus its
            // measured text width. Because allWidth only decreases, once it goes negative every
            // later tag is skipped too. Example: 1080px screen at density 3 gives 912px; tags
            // costing 290px each leave 622, 332, 42, then -248, so three tags show.
            int allWidth = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 56);
            for (WjbGoodsServeData mData : mList) {
                View view = LayoutInflater.from(this).inflate(R.layout.wjb_goods_serve_layout, null);
                TextView describe = (TextView) view.findViewById(R.id.wjb_goods_serve_des);
                describe.setText(mData.getTitle());
                allWidth -= DensityUtils.dp2px(this, 30) + WjbUtils.getRealTextWidth(mData.getTitle(), describe);
                // 如果View的总宽度大于父布局的宽度那么就不显示，否则进行显示；
                if (allWidth < 0 && mList.size() != 1) {
                    continue;
                }
                wjbGoodsServe.addView(view);
            }
        }
    }

    //立即购买
    public void createOrder() {
        if (!checkLogin()) {
            if (!WjbStringUtils.equals(type, "channelGoods") || !WjbStringUtils.isNotEmpty(channelGoodsId)) {
                startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                hideDialogLoading();
                return;
            } else {
                SharedPrefUtil.putValue(this, "EVENT_UNDER_LINE_TO_BUY", true);
                SharedPrefUtil.putValue(this, "SP_CHANNEL_CODE", channelCode);
                WjbWxUtils.WxLogin(getApplicationContext());
                return;
            }
        }
        createRealOrder("");
    }

    @Subscriber(tag = "EVENT_UNDER_LINE_TO_BUY")
    public void createRealOrder(String commentMsg) {
        SharedPrefUtil.putValue(getApplicationContext(), "EVENT_UNDER_LINE_TO_BUY", false);
        SharedPrefUtil.putValue(getApplicationContext(), "SP_CHANNEL_CODE", "");
        showDialogLoading(R.string.loading);
        List<WjbShopCarData> list = new ArrayList<>();
        WjbShopCarData wjbShopCarData = new WjbShopCarData();
        wjbShopCarData.setGoodsId(id);
        wjbShopCarData.setGoodsCount(1);
        if (WjbStringUtils.equals(type, "channelGoods")) {
            wjbShopCarData.setActivityType(WjbConstants.ACTIVITY_TYPE_CHANNEL);
            wjbShopCarData.setQueryChannelGoodsId(channelGoodsId);
        }

        list.add(wjbShopCarData);
        wjbListParam = new WjbListParam<>();
        wjbListParam.setList(list);
        showDialogLoading(R.string.loading);
        if (WjbStringUtils.equals(type, "channelGoods")) {
            mPresenter.queryMaxPeriod(wjbListParam);
        } else {
            mPresenter.createOrder(wjbListParam);
        }
    }


    //加入购物车
    public void addTocart() {
        if (!checkLogin()) {
            startActivity(new Intent(getActivity(), WjbLoginActivity.class));
            hideDialogLoading();
            return;
        }
        WjbShopCarData wjbShopCarData = new WjbShopCarData();
        wjbShopCarData.setGoodsId(id);
        wjbShopCarData.setGoodsCount(1);

        mPresenter.addToShopCar(wjbShopCarData);

    }

    @Override
    public void queryMaxPeriodSuccess(WjbCheckPeriodData checkPeriodData) {
        mWjbCheckPeriodData = checkPeriodData;
        // Total is the line count times the promotion price, parsed through BigDecimal and taken
        // as a double; since createRealOrder sets the count to 1, a price of "599.00" gives 599.0.
        double totalRefernce = wjbListParam.getList().get(0).getGoodsCount() * new BigDecimal(mWjbBankGoodsData.getPromotionPrice()).doubleValue();
        mWjbCheckPeriodData.setPayPrice(totalRefernce);
        // Periods default to 1 and take the server value only when it is present and positive.
        int icbcPeriod = 1;
        if (WjbStringUtils.isNotNull(mWjbCheckPeriodData.getICBC_INTEREST()) && mWjbCheckPeriodData.getICBC_INTEREST() > 0) {
            icbcPeriod = mWjbCheckPeriodData.getICBC_INTEREST();
        }
        int abcPeriod = 1;
        // The ABC period also needs a pay price of at least 500. Example: ABC_INTEREST 6 with a
        // price of 499 keeps period 1; with 599 it becomes 6.
        if (WjbStringUtils.isNotNull(mWjbCheckPeriodData.getABC_INTEREST()) && mWjbCheckPeriodData.getABC_INTEREST() > 0 && mWjbCheckPeriodData.getPayPrice() >= 500) {
            abcPeriod = mWjbCheckPeriodData.getABC_INTEREST();
        }
        // A missing or empty default pay type falls back to WX_QUICK.
        if (!WjbStringUtils.isNotNull(mWjbCheckPeriodData.getDefault_pay_type()) || !WjbStringUtils.isNotEmpty(mWjbCheckPeriodData.getDefault_pay_type())) {
            mWjbCheckPeriodData.setDefault_pay_type(WjbConstants.WX_QUICK);
        }
        wjbListParam.getList().get(0).setPayType(mWjbCheckPeriodData.getDefault_pay_type());
        // A period is written only for the ICBC or ABC pay types; any other pay type leaves the
        // line's period unset.
        if (WjbStringUtils.equals(mWjbCheckPeriodData.getDefault_pay_type(), WjbConstants.ICBC_INTEREST)) {
            wjbListParam.getList().get(0).setPeriod(String.valueOf(icbcPeriod));
        } else if (WjbStringUtils.equals(mWjbCheckPeriodData.getDefault_pay_type(), WjbConstants.ABC_INTEREST)) {
            wjbListParam.getList().get(0).setPeriod(String.valueOf(abcPeriod));
        }
        mPresenter.createOrder(wjbListParam);
    }

    @Override
    public void createOrderSuccess(WjbCreateOrderData data) {
        Intent mIntent;
        // Channel orders open the group confirm screen with the period data; all others open the
        // plain confirm screen; both receive the created order data.
        if (WjbStringUtils.equals(type, "channelGoods")) {
            mIntent = new Intent(getActivity(), WjbConfirmGroupOrderActivity.class);
            mIntent.putExtra("mWjbCheckPeriodData", mWjbCheckPeriodData);
        } else {
            mIntent = new Intent(this, WjbConfirmOrderActivity.class);
        }
        mIntent.putExtra("wjbCreateOrderData", data);
        startActivity(mIntent);
        hideDialogLoading();
    }

    @Override
    public void addToShopCarSuccess(ResponseData responseData) {
        ToastUtils.showShortToast(this, "加入购物车成功");
    }

    @Override
    public void showErrorMsg(String msg) {
        // Every presenter failure ends the loading dialog here and shows the server message.
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }

    private NestedScrollView.OnScrollChangeListener scrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // The title is hidden at scrollY 0 and its alpha rises linearly over the first 50dp,
            // staying at 1 beyond that. Example: at density 3, top is 150px, so scrollY 75 gives
            // alpha 0.5.
            int top = DensityUtils.dp2px(getActivity(), 50);
            float userPercent;
            if (scrollY < top) {
                if (scrollY == 0) {
                    wjbTopTitle.setVisibility(View.GONE);
                    userPercent = 0;
                } else {
                    wjbTopTitle.setVisibility(View.VISIBLE);
                    userPercent = (float) scrollY / (top * 1.0f);
                }
                wjbTopTitle.setAlpha(userPercent);
            } else {
                wjbTopTitle.setAlpha(1.0f);
            }
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
        }
    };

    @Override
    public void onClick(View v) {
        // Back buttons close the screen; the menu icons toggle the overlay menu and tapping its
        // background hides it; tapping the big image or its layout closes the preview.
        switch (v.getId()) {
            case R.id.wjb_bank_goods_back:
            case R.id.wjb_back_new:
                finish();
                break;
            case R.id.wjb_bank_add_cart:
                addTocart();

                break;
            case R.id.wjb_menu_bg:
                wjbMenuBg.setVisibility(View.GONE);
                break;
            case R.id.wjb_tran_menu:
            case R.id.wjb_red_menu:
                if (wjbMenuBg.getVisibility() == View.VISIBLE) {
                    wjbMenuBg.setVisibility(View.GONE);
                } else {
                    wjbMenuBg.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.wjb_spec_big_image:
            case R.id.wjb_big_img_layout:
                wjbBigImgLayout.setVisibility(View.GONE);
                break;
            case R.id.wjb_bank_buy_now:
                //进入确认订单页面
                createOrder();
                break;
            case R.id.wjb_jump_to_main:
                // MainActivity is told which tab to show through the "tab_main_change"
                // string-array extra.
                Intent mIntent1 = new Intent(getActivity(), MainActivity.class);
                mIntent1.putExtra("tab_main_change", new String[]{"tab_home"});
                startActivity(mIntent1);
                break;
            case R.id.wjb_jump_to_notice:
                // Notice, collect, mine and cart are login-gated; logged-out users are sent to the
                // login screen instead.
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbMessageTypeActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                break;
            case R.id.wjb_jump_to_collect:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), WjbMyFavoritesActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                break;
            case R.id.wjb_jump_to_mine:
                //进入我的界面
                if (checkLogin()) {
                    Intent mIntent = new Intent(getActivity(), MainActivity.class);
                    mIntent.putExtra("tab_main_change", new String[]{"tab_mine"});
                    startActivity(mIntent);
                } else {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                break;
            case R.id.wjb_jump_to_search:
                startActivity(new Intent(getActivity(), WjbHomeSearchActivity.class));
                break;
            case R.id.wjb_go_shop_cart:
                if (checkLogin()) {
                    startActivity(new Intent(getActivity(), ShopCartActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the full-size preview with the banner URL at the tapped position.
     */
    private BannerView.OnBannerListener showBigBannerListener = new BannerView.OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            wjbBigImgLayout.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImage(bannerImages.get(position), wjbSpecBigImage);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the big image preview first and only otherwise runs the default handling;
        // the method returns false in every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wjbBigImgLayout.getVisibility() == View.VISIBLE) {
                wjbBigImgLayout.setVisibility(View.GONE);
            } else {
                super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_bank_goods_detail;
    }

    /**
     * One image per row, loaded at screen width; tapping a row opens that image in the same
     * full-size preview the banner uses.
     */
    public class WjbBankGoodsDetailAdapter extends BaseRecyclerAdapter<String> {
        public WjbBankGoodsDetailAdapter(Context context) {
            super(context);
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, int position, final String data) {
            WjbBankImageHolder viewHolder = (WjbBankImageHolder) holder;
            // The image is scaled to the screen width with its height adapting to the picture, so
            // rows take the image's own proportions.
            GlideImageUtils.loadImageSelfAdaption(data, null, viewHolder.wjbImage, ScreenUtil.getScreenWidth());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wjbBigImgLayout.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImage(data, wjbSpecBigImage);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.wjb_image_item, parent, false);
            return new WjbBankImageHolder(view);
        }

        public class WjbBankImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.wjb_image)
            ImageView wjbImage;

            public WjbBankImageHolder(View view) {
                super(view);
                // Binds wjbImage from the inflated row view.
                ButterKnife.bind(this, view);
            }

        }
    }
}
