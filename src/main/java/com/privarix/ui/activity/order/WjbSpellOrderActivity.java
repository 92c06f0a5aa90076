/*
 * Shows the user's coffee group-buy state as loaded by the presenter, and lets the user start a
 * group, pay their share, invite others through a share dialog, and collect or view a coupon code.
 * initData caches the login user and the share text, then asks the presenter for the groups. The
 * presenter answers through myCoffeesSuccess, startCoffeeGroupSuccess, paymentSuccess,
 * distributeTicketSuccess or showErrorMsg. myCoffeesSuccess sorts each group onto the "my group"
 * or "other group" card by comparing its master id with the cached user id, and binds click
 * handlers that call back into the presenter. Pull-to-refresh and every resume after the first
 * repeat the same load, so changes made in the login or payment screens appear on return.
 */
package com.privarix.ui.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.product.CoffeeQueryInfoData;
import com.privarix.entity.system.WjbShareData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.order.WjbSpellOrderContract;
import com.privarix.frame.model.order.WjbSpellOrderModel;
import com.privarix.frame.presenter.order.WjbSpellOrderPresenter;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.ui.dialog.ShareDialog;
import com.privarix.ui.widget.ImageLayout;
import com.privarix.utils.SharedPrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract's View callbacks for the presenter. The View.OnClickListener interface
 * is what the ButterKnife-bound onClick below overrides.
 */
public class WjbSpellOrderActivity extends BaseMvpActivity<WjbSpellOrderPresenter, WjbSpellOrderModel> implements WjbSpellOrderContract.View, View.OnClickListener {

    @BindView(R.id.tv_add_group)
    TextView tvAddGroup;
    @BindView(R.id.image_my_group_add)
    ImageView imageMyGroupAdd;
    @BindView(R.id.image_other_group_add)
    ImageView imageOtherGroupAdd;
    @BindView(R.id.relate_view_my_group)
    RelativeLayout relateViewMyGroup;
    @BindView(R.id.relate_view_other_group)
    RelativeLayout relateViewOtherGroup;
    @BindView(R.id.relate_view_add_group)
    RelativeLayout relateViewAddGroup;
    @BindView(R.id.tv_group_my_yaoqing_btn)
    TextView tvGroupMyYaoQingBtn;
    @BindView(R.id.tv_my_add_group)
    TextView tvMyAddGroup;
    @BindView(R.id.tv_group_other_yaoqing_btn)
    TextView tvGroupOtherYaoQingBtn;
    @BindView(R.id.tv_gorup_other_name)
    TextView tvGroupOtherName;
    @BindView(R.id.tv_other_group_pindan)
    TextView tvOtherGroupPindan;
    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.start_liner_view_other_how_play)
    LinearLayout tvAddGroupHowPlay;
    @BindView(R.id.image_view_my_person)
    ImageLayout image_view_my_person;
    @BindView(R.id.image_view_other_person)
    ImageLayout image_view_other_person;
    @BindView(R.id.liner_view_other_how_play)
    LinearLayout otherHowPlay;

    /**
     * Replaced in initData and on each later resume from the stored "LOGIN_USER" object. Its user
     * id decides which card each group is drawn on.
     */
    WjbLoginUserData loginUserData = new WjbLoginUserData();
    /**
     * Holds the last list passed to myCoffeesSuccess. showErrorMsg checks it to decide whether to
     * fall back to the empty "how to play" layout.
     */
    List<CoffeeQueryInfoData> mData = new ArrayList<>();
    /**
     * One share payload serves both invite buttons. Title, description and image are set once in
     * initData, and the web URL is overwritten with the tapped group's id on every invite tap.
     */
    WjbShareData shareData = new WjbShareData();
    private ShareDialog shareDialog;
    /**
     * Screen width in pixels, read once in initView and passed to every addPoints call on both
     * progress layouts.
     */
    private int width;


    @BindView(R.id.wjb_refresh)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Created once and reused for every invite tap, which only swaps its share data before
        // show().
        shareDialog = new ShareDialog(this);
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // The listener field is initialised when the activity object is constructed, so it is
        // already non-null here.
        smartRefreshLayout.setOnRefreshListener(refreshListener);
    }


    @Override
    protected int initLayout() {
        return R.layout.wjb_spell_order;
    }


    @Override
    protected void initData() {
        super.initData();
        // The screen title comes from the launching Intent's "title" extra.
        wjbTitle.setText(getIntent().getStringExtra("title"));
        // Cached login user read back from shared preferences. myCoffeesSuccess compares its user
        // id against each group's master id.
        loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(WjbSpellOrderActivity.this, "LOGIN_USER");
        shareData.setTitle("瑞幸咖啡拼团");                                 // 分享标题
        shareData.setDescription("我发起了拼团，1元拿咖啡，快来我的团里吧");     // 分享描述
        shareData.setImageID(R.mipmap.wjb_order_coffer_bg);                         // 本地图片
        // First load of the group list. onResume skips its first call so this request is not sent
        // twice.
        mPresenter.myCoffees();
    }

    /**
     * ButterKnife routes the listed view ids to this method. All three rule buttons open the same
     * rules page in the in-app web view, with sharing off and zoom on.
     */
    @Override
    @OnClick({R.id.wjb_coffee_activity_rule_one, R.id.wjb_coffee_activity_rule_two, R.id.wjb_coffee_activity_rule_third
            ,R.id.tv_add_group,R.id.wjb_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_coffee_activity_rule_one:
            case R.id.wjb_coffee_activity_rule_two:
            case R.id.wjb_coffee_activity_rule_third:
                Intent intent = new Intent(WjbSpellOrderActivity.this, WjbActivityWebViewActivity.class);
                intent.putExtra("title", "活动规则");
                intent.putExtra("url", WjbConstants.SPELL_ORDER_COFFEE_RULE);
                intent.putExtra("tag", "white");
                intent.putExtra("share", false);
                intent.putExtra("zoom", true);
                startActivity(intent);
                break;

            case R.id.tv_add_group:
                // Without a login the user is sent to the login screen. On return, onResume
                // re-reads the stored user and refreshes the list.
                if (!checkLogin()) {
                    startActivity(new Intent(this, WjbLoginActivity.class));
                    hideDialogLoading();
                    return;
                }
                // Disabled so a second tap cannot start another group while the request is
                // pending. showErrorMsg re-enables it, and myCoffeesSuccess disables it again once
                // the list holds a group the user owns.
                tvAddGroup.setClickable(false);
                mPresenter.startCoffeeGroup();
                break;
            case R.id.wjb_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void myCoffeesSuccess(List<CoffeeQueryInfoData> mData) {
        boolean haveGroup = false;
        this.mData = mData;
        // An empty list shows only the "how to play" block and hides both group cards.
        if (WjbStringUtils.isEmpty(this.mData)) {
            tvAddGroupHowPlay.setVisibility(View.VISIBLE);
            relateViewMyGroup.setVisibility(View.GONE);
            relateViewOtherGroup.setVisibility(View.GONE);
        } else {
            // Every item rebinds the same card views and handlers, so when several items fall on
            // one card, the later item in list order determines what that card shows.
            for (CoffeeQueryInfoData item : this.mData) {
                if (WjbStringUtils.equals(item.getMasterId(), loginUserData.getUserId())) {
                    haveGroup = true;
                    relateViewMyGroup.setVisibility(View.VISIBLE);
                    // Only pay counts above 1 change the progress image and markers. A count of 0
                    // or 1 leaves whatever the layout or an earlier item set. For example, a count
                    // of 3 picks the "three" image with the text "2 more people needed", while a
                    // count of 7 is drawn like 5 with no text.
                    if (item.getPayCount() > 1) {
                        if (item.getPayCount() ==2){
                            imageMyGroupAdd.setBackground(getResources().getDrawable(R.mipmap.wjb_add_group_progross_two));
                            image_view_my_person.addPoints(0.113f, 0.01f, width, 32,"还差3人拼单成功");
                        }else if (item.getPayCount() ==3){
                            imageMyGroupAdd.setBackground(getResources().getDrawable(R.mipmap.wjb_add_group_progross_three));
                            image_view_my_person.addPoints(0.313f, 0.01f, width, 32,"还差2人拼单成功");

                        }else if (item.getPayCount() ==4){
                            imageMyGroupAdd.setBackground(getResources().getDrawable(R.mipmap.wjb_add_group_progross_four));
                            image_view_my_person.addPoints(0.513f, 0.01f, width, 32,"还差1人拼单成功");
                        }else if (item.getPayCount() >=5){
                            imageMyGroupAdd.setBackground(getResources().getDrawable(R.mipmap.wjb_add_group_progross_five));
                            image_view_my_person.addPoints(0.713f, 0.01f, width, 32,"");
                        }
                    }
                    // Button state comes from the two statuses. PAYED with group status DEFAULT is
                    // a disabled "payment successful" button. PAYED with any other group status is
                    // "collect coffee coupon". SUCCESS is "view coupon". Any other detail status
                    // keeps the layout's text and starts payment on tap.
                    if (WjbStringUtils.equals(item.getDetailStatus(), "PAYED")) {
                        if (WjbStringUtils.equals(item.getGroupStatus(), "DEFAULT")) {
                            tvMyAddGroup.setText("支付成功");
                            tvMyAddGroup.setBackground(getResources().getDrawable(R.drawable.wjb_spell_pay_success_button_round));
                            tvMyAddGroup.setOnClickListener(null);
                        } else {
                            tvMyAddGroup.setText("领取咖啡券");
                            tvMyAddGroup.setTextColor(getResources().getColor(R.color.black));
                            tvMyAddGroup.setBackground(getResources().getDrawable(R.drawable.wjb_spell_receive_button_round));
                            tvMyAddGroup.setOnClickListener(new OnClickFastListener() {
                                @Override
                                public void onFastClick(View view) {
                                    // The handler captures this loop item, so it requests the
                                    // ticket for this group's id even after the list is reloaded.
                                    mPresenter.distributeTicket(item.getCoffeeGroupId());
                                }
                            });
                        }
                    } else if (WjbStringUtils.equals(item.getDetailStatus(), "SUCCESS")) {
                        tvMyAddGroup.setText("查看咖啡券");
                        tvMyAddGroup.setTextColor(getResources().getColor(R.color.black));
                        tvMyAddGroup.setBackground(getResources().getDrawable(R.drawable.wjb_spell_receive_button_round));
                        tvMyAddGroup.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Shows the stored ticket code with a copy button, so no presenter
                                // request is needed.
                                showCouponCode("我的领取记录", item.getTicketCode(),"复制");
                            }
                        });
                    } else {
                        tvMyAddGroup.setOnClickListener(new OnClickFastListener() {
                            @Override
                            public void onFastClick(View view) {
                                // The loading dialog is hidden again by showErrorMsg, onPause or
                                // onDestroy. onPause fires when the payment screen opened by
                                // paymentSuccess takes the foreground.
                                showDialogLoading(R.string.loading);
                                setCancelable(false);
                                mPresenter.payment(item.getCoffeeGroupId());
                            }
                        });
                    }

                    tvGroupMyYaoQingBtn.setOnClickListener(new OnClickFastListener() {
                        @Override
                        public void onFastClick(View view) {
                            // A group whose total is 10 or more gets a "group is full" notice
                            // instead of the share dialog. A total of 9 still shares.
                            if (item.getTotal()>=10){
                                showCouponCode("提示","抱歉，该团已满，无法再次邀请","好的");
                            }else{
                                // The invite link is the server URL with this group's id in the
                                // extendInfo query parameter. It is written into the shared
                                // payload just before showing the dialog.
                                shareData.setWebUrl(WjbConstants.SPELL_ORDER_SERVER_URL + "?extendInfo="+item.getCoffeeGroupId());
                                shareDialog.setWjbShareData(shareData);
                                shareDialog.show();
                            }
                        }
                    });
                }else{
                    // Groups whose master id differs from the user's fill the other-group card
                    // with the same progress and status mapping as the user's own card, plus the
                    // group's name.
                    tvGroupOtherName.setText(item.getGroupName());
                    relateViewOtherGroup.setVisibility(View.VISIBLE);
                    if (item.getPayCount() > 1) {
                        if (item.getPayCount() ==2){
                            imageOtherGroupAdd.setBackground(getResources().getDrawable(R.mipmap.wjb_add_group_progross_two));
                            image_view_other_person.addPoints(0.113f, 0.01f, width, 32,"还差3人拼单成功");
                        }else if (item.getPayCount() ==3){
                            imageOtherGroupAdd.setBackground(getResources().getDrawable(R.mipmap.wjb_add_group_progross_three));
                            image_view_other_person.addPoints(0.313f, 0.01f, width, 32,"还差2人拼单成功");

                        }else if (item.getPayCount() ==4){
                            imageOtherGroupAdd.setBackground(getResources().getDrawable(R.mipmap.wjb_add_group_progross_four));
                            image_view_other_person.addPoints(0.513f, 0.01f, width, 32,"还差1人拼单成功");
                        }else if (item.getPayCount() >=5){
                            imageOtherGroupAdd.setBackground(getResources().getDrawable(R.mipmap.wjb_add_group_progross_five));
                            image_view_other_person.addPoints(0.713f, 0.01f, width, 32,"");
                        }
                    }
                    if (WjbStringUtils.equals(item.getDetailStatus(), "PAYED")) {
                        if (WjbStringUtils.equals(item.getGroupStatus(), "DEFAULT")) {
                            tvOtherGroupPindan.setText("支付成功");
                            tvOtherGroupPindan.setBackground(getResources().getDrawable(R.drawable.wjb_spell_pay_success_button_round));
                            tvOtherGroupPindan.setOnClickListener(null);
                        } else {
                            tvOtherGroupPindan.setText("领取咖啡券");
                            tvOtherGroupPindan.setTextColor(getResources().getColor(R.color.black));
                            tvOtherGroupPindan.setBackground(getResources().getDrawable(R.drawable.wjb_spell_receive_button_round));
                            tvOtherGroupPindan.setOnClickListener(new OnClickFastListener() {
                                @Override
                                public void onFastClick(View view) {
                                    mPresenter.distributeTicket(item.getCoffeeGroupId());
                                }
                            });
                        }
                    } else if (WjbStringUtils.equals(item.getDetailStatus(), "SUCCESS")) {
                        tvOtherGroupPindan.setText("查看咖啡券");
                        tvOtherGroupPindan.setTextColor(getResources().getColor(R.color.black));
                        tvOtherGroupPindan.setBackground(getResources().getDrawable(R.drawable.wjb_spell_receive_button_round));
                        tvOtherGroupPindan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showCouponCode("我的领取记录", item.getTicketCode(),"复制");
                            }
                        });
                    } else {
                        tvOtherGroupPindan.setOnClickListener(new OnClickFastListener() {
                            @Override
                            public void onFastClick(View view) {
                                showDialogLoading(R.string.loading);
                                setCancelable(false);
                                mPresenter.payment(item.getCoffeeGroupId());
                            }
                        });
                    }

                    // Same full-group check and invite link as the own-group invite button, built
                    // from this item's group id.
                    tvGroupOtherYaoQingBtn.setOnClickListener(new OnClickFastListener() {
                        @Override
                        public void onFastClick(View view) {
                            if (item.getTotal()>=10){
                                showCouponCode("提示","抱歉，该团已满，无法再次邀请","好的");
                            }else{
                                shareData.setWebUrl(WjbConstants.SPELL_ORDER_SERVER_URL + "?extendInfo="+item.getCoffeeGroupId());
                                shareDialog.setWjbShareData(shareData);
                                shareDialog.show();
                            }
                        }
                    });
                }
            }
            // A non-empty list always hides the empty-state block, whichever cards were filled.
            tvAddGroupHowPlay.setVisibility(View.GONE);
            // Owning a group disables and relabels the start button and hides the start section.
            // Otherwise the "how to play" block beside the other group stays visible.
            if (haveGroup) {
                otherHowPlay.setVisibility(View.GONE);
                tvAddGroup.setClickable(false);
                tvAddGroup.setText("我已开团");
                tvAddGroup.setBackground(getResources().getDrawable(R.drawable.wjb_spell_pay_success_button_round));
                relateViewAddGroup.setVisibility(View.GONE);
            }else{
                otherHowPlay.setVisibility(View.VISIBLE);
            }
        }
        // Stops the pull-to-refresh spinner when this load came from a refresh. showErrorMsg does
        // the same on failure.
        if (smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Builds a one-button alert whose body is a fixed redemption hint, two newlines, then the
     * given text. The parameter named context carries that text, usually a ticket code.
     */
    public void showCouponCode(String title,final String context,String buttonText){
        AlertDialog.newInstance(getActivity(), 1)
                .setTitleText(title)
                .setContentText("持兑换码至瑞幸咖啡APP或小程序进行兑换" + "\n\n" + context, 17,0)
                .setButtonAlertText(buttonText)
                .setOnAlertDialogListener(new AlertDialog.OnAlertDialogListener() {
                    @Override
                    public void onAlertButton(AlertDialog dialog) {
                        // Only a button labelled with the copy text puts the code on the
                        // clipboard. Other labels, such as the "full group" notice's button, just
                        // close the dialog.
                        if (WjbStringUtils.equals("复制",buttonText)){
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("Label", context);
                            clipboard.setPrimaryClip(clip);
                            // The confirmation goes through showErrorMsg, which also re-enables
                            // the start button and hides any loading dialog before showing the
                            // toast.
                            showErrorMsg("复制成功");
                        }

                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Called after the presenter has started a group for the user.
     */
    @Override
    public void startCoffeeGroupSuccess() {
        // showErrorMsg is reused for the success toast, so the start button becomes clickable
        // again until the reload below disables it.
        showErrorMsg("开团成功");
        tvAddGroup.setText("我已开团");
        tvAddGroup.setBackground(getResources().getDrawable(R.drawable.wjb_spell_pay_success_button_round));
        relateViewAddGroup.setVisibility(View.GONE);
        // Reloads so the new group appears on the user's card and the start button is locked by
        // myCoffeesSuccess.
        mPresenter.myCoffees();
    }

    @Override
    public void paymentSuccess(WjbPayOrderResultData result){
        // Only the payment URL is carried into a fresh result object for the third-party payment
        // screen.
        WjbPayOrderResultData wjbPayOrderResultData = new WjbPayOrderResultData();
        wjbPayOrderResultData.setPaymentUrl(result.getPaymentUrl());
        Intent intent = new Intent(this, WjbPaymentThirdActivity.class);
        intent.putExtra("wjbPayOrderResultData", wjbPayOrderResultData);
        // The "spellOrder" tag tells the payment screen which flow launched it.
        intent.putExtra("tag","spellOrder");
        startActivity(intent);
    }

    @Override
    public void distributeTicketSuccess(String ticketCode) {
        // A freshly distributed ticket code is shown with a copy button, the same way as viewing
        // an existing coupon.
        showCouponCode("领取成功",ticketCode,"复制");
    }

    @Override
    public void showErrorMsg(String message) {
        // When no list has been loaded yet, a failure shows the empty-state block rather than
        // leaving cards with stale or default content.
        if (WjbStringUtils.isEmpty(mData)){
            tvAddGroupHowPlay.setVisibility(View.VISIBLE);
            relateViewMyGroup.setVisibility(View.GONE);
            relateViewOtherGroup.setVisibility(View.GONE);
        }
        if (smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
        // Undoes the disable from the start-group tap, so the user can retry after an error.
        tvAddGroup.setClickable(true);
        hideDialogLoading();
        ToastUtils.showShortToast(this, message);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading dialog whenever another screen, such as login or payment, covers this
        // one.
        hideDialogLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideDialogLoading();
    }

    /**
     * True only until the first onResume, which follows initData's own load.
     */
    private boolean isFirst = true;
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst){
            // The user may have logged in or paid in another screen, so the cached user is re-read
            // before the refresh, and the grouping in myCoffeesSuccess uses the current id.
            loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(WjbSpellOrderActivity.this, "LOGIN_USER");
            // autoRefresh shows the spinner and calls the refresh listener, which reloads through
            // the presenter.
            smartRefreshLayout.autoRefresh();
        }
        isFirst = false;
    }

    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Pull-to-refresh re-requests the group list. The spinner is stopped in
            // myCoffeesSuccess or showErrorMsg.
            mPresenter.myCoffees();
        }
    };
}
