/*
 * Shows one bargain record: the goods, the original and target price, a live countdown to the
 * deadline, and the users who have helped cut the price. From here the user can share the record,
 * restart a failed bargain or buy a finished one. Every screen update goes through the presenter's
 * detail call, which initData, pull-to-refresh, later resumes and a restart all request, and
 * getBargainGoodsDetailSuccess redraws the screen from its result. The shared state is the record
 * id, the helper list, the refresh-operation flag and isFirst, which decides when the countdown
 * starts. The countdown runs on a Handler until it expires, the bargain finishes or the activity
 * is destroyed.
 */
package com.privarix.ui.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.privarix.entity.product.WjbBargainGoodsData;
import com.privarix.entity.product.WjbBargainUserData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbShareData;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbBargainDetailContract;
import com.privarix.frame.model.product.WjbBargainDetailModel;
import com.privarix.frame.presenter.product.WjbBargainDetailPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.ui.activity.order.WjbConfirmOrderActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WjbBargainDetailActivity extends BaseMvpActivity<WjbBargainDetailPresenter, WjbBargainDetailModel> implements WjbBargainDetailContract.View, View.OnClickListener {
    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_back)
    LinearLayout arrow;
    @BindView(R.id.bargain_image)
    ImageView bargainImage;
    @BindView(R.id.bargain_goods_name)
    TextView bargainName;
    @BindView(R.id.bargain_goods_market)
    TextView bargainPrice;
    @BindView(R.id.bargain_final_price)
    TextView bargainPriceFinal;
    @BindView(R.id.bargain_time)
    TextView bargainTime;
    @BindView(R.id.bargain_help_num)
    TextView bargainHelpNum;
    @BindView(R.id.wjb_bargain_help_rec)
    RecyclerView recyclerView;
    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.bargain_rule)
    TextView bargainRule;
    @BindView(R.id.bargain_buy_now)
    TextView buyNow;
    @BindView(R.id.bargain_fail)
    TextView bargainFail;
    @BindView(R.id.bargain_share_wx)
    TextView bargainShareButton;
    @BindView(R.id.wjb_empty)
    LinearLayout wjbEmpty;

    WjbBargainHelpAdapter wjbBargainHelpAdapter;
    /**
     * Collects helper records across detail results; only a pull-down refresh or a restarted
     * bargain clears it.
     */
    List<WjbBargainUserData> mDataList = new ArrayList<>();
    WjbBargainUserData wjbBargainUserData;
    /**
     * Starts as pull-up, so the first result is appended to the empty list. A pull-down refresh
     * switches it to drop-down and it stays that way, so every later result replaces the list.
     */
    private String recycleViewOperation = WjbConstants.RECYCLE_VIEW_PULL_UP;

    private ShareDialog shareDialog;
    /**
     * Remaining time, which update_thread decrements once per second; zero or less means the
     * deadline has passed.
     */
    private int leftTime;
    /**
     * id is the bargain record id and is replaced when a bargain is restarted; actId is the
     * bargain activity used for restarting and ordering, and goodsId is the goods specification to
     * order.
     */
    String id;
    String actId;
    String goodsId;
    /**
     * True until a detail result has been shown, and true again after a restart or destroy. While
     * true, the next result starts the countdown and onResume does not refresh.
     */
    private boolean isFirst = true;


    Handler handler = new Handler();
    /**
     * Receives message 1 from update_thread on expiry, then stops the countdown by zeroing
     * leftTime and removing any pending run.
     */
    Handler handlerStop = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                leftTime = 0;
                handler.removeCallbacks(update_thread);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // The loading dialog stays up until the first detail result or an error hides it.
        showDialogLoading(R.string.loading);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows initData, which already requests the detail. Only later returns
        // to this screen scroll to the top and start a refresh, which reloads through
        // refreshListener.
        if (!isFirst){
            recyclerView.scrollToPosition(0);
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        shareDialog = new ShareDialog(this);
        wjbTitle.setText("砍价商品详情");
        recyclerView.setOnScrollListener(scrollListener);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        bargainShareButton.setOnClickListener(this);
        buyNow.setOnClickListener(this);
        bargainRule.setOnClickListener(this);
        bargainFail.setOnClickListener(this);
        arrow.setOnClickListener(this);
        wjbBargainHelpAdapter = new WjbBargainHelpAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(wjbBargainHelpAdapter);
        // Nested scrolling is turned off so the list moves with its parent instead of scrolling on
        // its own, and focus is turned off so the list does not take it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);

    }

    @Override
    protected void initData() {
        super.initData();
        // id selects the record to load; actId is read now but only used later, to restart the
        // bargain or place the order.
        id = getIntent().getStringExtra("id");
        actId = getIntent().getStringExtra("actId");
        mPresenter.getBargainGoodsDetail(id);
    }

    @Override
    public void getBargainGoodsDetailSuccess(WjbBargainGoodsData data) {
        // Only a pull-down refresh clears the old helpers first; any other result is appended to
        // the list.
        if (WjbStringUtils.equals(recycleViewOperation, WjbConstants.RECYCLE_VIEW_DROPDOWN)) {
            mDataList.clear();
        }
        // The thumbnail field can hold several image URLs separated by ';' and only the first is
        // shown, so "a.jpg;b.jpg" shows a.jpg.
        GlideImageUtils.roundImage(this, data.getThumbnail().split(";")[0], bargainImage, 5);
        bargainName.setText(data.getGoodsName());
        bargainPrice.setText("原价：¥ " + CommUtils.decimalFormat(String.valueOf(data.getMarketPrice())));
        bargainPriceFinal.setText("砍成价：¥ " + CommUtils.decimalFormat(String.valueOf(data.getHackedPrice())));
        // Kept for createOrder, which has no goods to order until a detail result has set this
        // field.
        goodsId = data.getGoodsSpecificationId();
        mDataList.addAll(data.getHelpBargainRecordInfoDtoList());

        // The empty placeholder shows only when no one has helped cut the price yet.
        if (WjbStringUtils.isNotEmpty(mDataList)) {
            wjbEmpty.setVisibility(View.GONE);
        } else {
            wjbEmpty.setVisibility(View.VISIBLE);
        }
        wjbBargainHelpAdapter.setData(mDataList);


        // Shows helpers so far against the number of people needed; 3 records with a target of 5
        // gives "(3/5)".
        String peopleNum = String.valueOf(data.getBargainPeopleNum());
        String helpedNum = String.valueOf(mDataList.size());
        bargainHelpNum.setText("(" + helpedNum + "/" + peopleNum + ")");

        // The countdown starts only for the first result of a record. Starting it on later
        // refreshes too would post update_thread a second time and make it tick twice per second.
        if (isFirst) {
            Date dateEnd = data.getBargainEndTime();
            Date dateNow = new Date();
            // leftTime is what WjbTimeFormatUtil.getDatePoor returns for the end time and the
            // current time in milliseconds, with 1000 as the last argument. update_thread counts
            // it down once every 1000 ms.
            leftTime = WjbTimeFormatUtil.getDatePoor(dateEnd.getTime(), dateNow.getTime(), 1000);
            handler.post(update_thread);
        }


        // The status decides which single action the bottom area offers. A failed bargain offers
        // restart, a successful one offers buy, a paid one shows a greyed, unclickable buy button,
        // and any other status offers share.
        if (WjbStringUtils.equals(data.getBargainStatus(), "BARGAIN_FAIL")) {
            bargainTime.setText("砍价失败");
            bargainTime.setClickable(false);
            bargainFail.setVisibility(View.VISIBLE);
            bargainShareButton.setVisibility(View.GONE);
            buyNow.setVisibility(View.GONE);
        } else if (WjbStringUtils.equals(data.getBargainStatus(), "BARGAIN_SUCCESS")) {
            // A finished bargain needs no countdown, so the pending tick is removed.
            handler.removeCallbacks(update_thread);
            buyNow.setVisibility(View.VISIBLE);
            bargainShareButton.setVisibility(View.GONE);
            bargainFail.setVisibility(View.GONE);
        } else if (WjbStringUtils.equals(data.getBargainStatus(), WjbConstants.PAY_SUCCESS)) {
            handler.removeCallbacks(update_thread);
            buyNow.setVisibility(View.VISIBLE);
            buyNow.setClickable(false);
            buyNow.setBackground(getResources().getDrawable(R.drawable.wjb_spec_no_select_gray_round));
            buyNow.setTextColor(getResources().getColor(R.color.wjb_description_text_color));
            bargainShareButton.setVisibility(View.GONE);
            bargainFail.setVisibility(View.GONE);
        } else {
            buyNow.setVisibility(View.GONE);
            bargainFail.setVisibility(View.GONE);
            bargainShareButton.setVisibility(View.VISIBLE);
        }
        // Cleared after drawing, so later refreshes leave the running countdown alone.
        isFirst = false;
        hideDialogLoading();
        // A result that came from pull-to-refresh or onResume also ends the refresh animation.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void saveInitiativeBargainSuccess(WjbBargainGoodsData data) {
        // showErrorMsg is reused here as a plain toast, and it also hides the loading dialog.
        showErrorMsg("重新发起砍价成功");
        mDataList.clear();
        // The restarted bargain has a new record id, which later refreshes, sharing and ordering
        // all use.
        id = data.getId();
        mPresenter.getBargainGoodsDetail(id);
        bargainFail.setVisibility(View.GONE);
        bargainShareButton.setVisibility(View.VISIBLE);
        // Lets the next detail result for the new record compute a fresh deadline and start the
        // countdown again.
        isFirst = true;
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_bargain_detail;
    }

    Runnable update_thread = new Runnable() {
        @Override
        public void run() {
            // The value is decremented before it is checked. The first run is posted with no
            // delay, so from leftTime 3 it shows 2, then 1 a second later, and a second after that
            // it reaches 0 and switches to the failed state.
            leftTime = leftTime - 1;
            if (leftTime>0){
                String text = WjbTimeFormatUtil.formatLongToTimeStr(leftTime)+" 后砍价失败";
                bargainTime.setText(text);
                // Reposts itself once a second while time remains; this repost is the only thing
                // that keeps the countdown going.
                handler.postDelayed(this, 1000);// 1 second
            }else {
                // On expiry the screen takes the same failed state as a BARGAIN_FAIL status,
                // offering only the restart button.
                bargainTime.setText("砍价失败");
                bargainTime.setClickable(false);
                bargainFail.setVisibility(View.VISIBLE);
                bargainShareButton.setVisibility(View.GONE);
                buyNow.setVisibility(View.GONE);
                Message msg = new Message();
                msg.what = 1;
                handlerStop.sendMessage(msg);
            }
        }
    };

    // 下拉刷新
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Marks the coming result as a replacement, so getBargainGoodsDetailSuccess clears the
            // helper list before adding records.
            recycleViewOperation = WjbConstants.RECYCLE_VIEW_DROPDOWN;
            mPresenter.getBargainGoodsDetail(id);
        }


    };

    // 滑动监听
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // findFirstCompletelyVisibleItemPosition returns 0 at the top, and -1 when no row is
            // fully visible or the list is empty. Pull-to-refresh is therefore enabled in those
            // cases and disabled once a later row is the first fully visible one.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItemPosition = manager.findFirstCompletelyVisibleItemPosition();
            if (firstVisibleItemPosition <= 0) {
                smartRefreshLayout.setEnabled(true);
            } else {
                smartRefreshLayout.setEnabled(false);

            }
        }
    };

    public void createOrder() {
        // A user who is not logged in is sent to the login screen and no order is requested.
        if (!checkLogin()) {
            startActivity(new Intent(getActivity(), WjbLoginActivity.class));
            hideDialogLoading();
        } else {
            // The order holds exactly one unit of the bargained goods, tagged as a bargain order
            // and linked to both the bargain activity (actId) and this record (id).
            List<WjbShopCarData> list = new ArrayList<>();
            WjbShopCarData wjbShopCarData = new WjbShopCarData();
            wjbShopCarData.setGoodsId(goodsId);
            wjbShopCarData.setGoodsCount(1);
            wjbShopCarData.setOrderType("BARGAIN");
            wjbShopCarData.setBargainId(actId);
            wjbShopCarData.setBargainRecordId(id);
            list.add(wjbShopCarData);
            WjbListParam<WjbShopCarData> wjbListParam = new WjbListParam<>();
            wjbListParam.setList(list);
            mPresenter.createOrder(wjbListParam);
        }
    }

    @Override
    public void createOrderSuccess(WjbCreateOrderData wjbCreateOrderData) {
        // The order result is passed to the confirm screen as an extra; this screen only opens
        // that screen.
        Intent intent = new Intent(this, WjbConfirmOrderActivity.class);
        intent.putExtra("wjbCreateOrderData", wjbCreateOrderData);
        startActivity(intent);
        hideDialogLoading();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that update_thread no longer runs and changes views after
        // destroy.
        leftTime = 0;
        handler.removeCallbacks(update_thread);
        isFirst = true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bargain_rule:
                startActivity(new Intent(this, WjbBargainRuleActivity.class));
                break;
            case R.id.bargain_fail:
                // Asks the presenter to start a new bargain for the same activity;
                // saveInitiativeBargainSuccess then reloads using the new record id.
                mPresenter.saveInitiativeBargain(actId);
                break;
            case R.id.bargain_share_wx:
                WjbShareData wjbShareData = new WjbShareData();
                // The shared link is the server URL constant followed by the page path and the
                // current record id, so anyone opening it reaches this record.
                wjbShareData.setWebUrl(WjbConstants.BARGAIN_HOES_SERVER_URL + "PageBargainIndex/" + id);
                wjbShareData.setTitle("就差你一刀！拜托帮我砍下！");
                wjbShareData.setDescription("这是优选集官方为回馈用户提供的专属福利，砍价成功享受钜惠");
                wjbShareData.setImageID(R.mipmap.wjb_logo);
                shareDialog.setWjbShareData(wjbShareData);
                shareDialog.show();
                break;
            case R.id.bargain_buy_now:
                createOrder();
                break;
            case R.id.wjb_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for the helper list; it receives mDataList through setData, and each row shows an
     * avatar, a nickname and a mobile number.
     */
    public class WjbBargainHelpAdapter extends BaseRecyclerAdapter<WjbBargainUserData> {


        private Context mContext;

        public WjbBargainHelpAdapter(Context context) {
            super(context);
            this.mContext = context;
        }

        @Override
        protected void onBindData(RecyclerView.ViewHolder holder, int position, WjbBargainUserData item) {
            WjbBargainHelpViewHolder wjbBargainHelpViewHolder = (WjbBargainHelpViewHolder) holder;

            // Avatar and nickname are set only when the item has them, while the mobile text is
            // always set.
            if (WjbStringUtils.isNotEmpty(item.getAvatar()))
                GlideImageUtils.roundImage(WjbBargainDetailActivity.this.getActivity(), item.getAvatar(), wjbBargainHelpViewHolder.helpImage, 5);
            if (WjbStringUtils.isNotEmpty(item.getNickname()))
                wjbBargainHelpViewHolder.helpName.setText(item.getNickname());
            wjbBargainHelpViewHolder.helpPhone.setText(item.getMobile());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without attaching it to parent, because RecyclerView attaches
            // rows itself.
            View view = mInflater.inflate(R.layout.wjb_bargin_detail_item, parent, false);
            return new WjbBargainHelpViewHolder(view);
        }

        public class WjbBargainHelpViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.bargain_help_image)
            ImageView helpImage;
            @BindView(R.id.bargain_help_name)
            TextView helpName;
            @BindView(R.id.bargain_help_phone)
            TextView helpPhone;

            public WjbBargainHelpViewHolder(View view) {
                super(view);
                // Fills the three row fields through the holder's binding class.
                ButterKnife.bind(this, view);
            }


        }
    }

    @Override
    public void showErrorMsg(String errMsg) {
        // Each error also ends the loading dialog and any running refresh, so a failed request
        // does not leave them showing.
        hideDialogLoading();
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        ToastUtils.showShortToast(this, errMsg);
    }

}
