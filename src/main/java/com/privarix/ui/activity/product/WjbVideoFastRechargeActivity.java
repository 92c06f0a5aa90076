/*
 * Shows the recharge screen for one video-membership type, chosen by the "type" extra. It loads
 * that type's purchasable items through the presenter and lets the user pick an item, enter an
 * 11-digit mobile number and submit an order. The presenter returns the items through
 * getVideoTypeSuccess, which fills the adapter, sets VID_VI to the first item's id if none is
 * chosen yet, and lets item taps change VID_VI and the price shown on the pay button. The pay
 * button stays disabled until the text watcher sets isMobile. Submitting sends VID_VI and the
 * typed account to getCreateVirtual, whose callback opens the payment screen when a payment URL
 * comes back.
 */
package com.privarix.ui.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.recharge.CreateOrderVirtualData;
import com.privarix.entity.recharge.GoodsVirtualData;
import com.privarix.frame.contract.product.WjbVideoFastRechargeContract;
import com.privarix.frame.model.product.WjbVideoFastRechargeModel;
import com.privarix.frame.presenter.product.WjbVideoFastRechargePresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.ValidatorUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.activity.order.WjbActivityWebViewActivity;
import com.privarix.ui.activity.order.WjbPaymentThirdActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.adapter.recharge.VideoRechargeAdapter;

import java.util.List;

//视屏充值
public class WjbVideoFastRechargeActivity extends BaseMvpActivity<WjbVideoFastRechargePresenter, WjbVideoFastRechargeModel>
        implements WjbVideoFastRechargeContract.View {
    @BindView(R.id.image_charge_type_pic)
    ImageView imageChargeTypePic;
    @BindView(R.id.tv_charge_type_text)
    TextView tvChargeTypeText;
    @BindView(R.id.ed_input_recharge)
    EditText edInputRecharge;
    @BindView(R.id.tv_sub_recharge_video)
    TextView tvSubRechargeVideo;
    @BindView(R.id.lrecycler_view_recharge)
    LuRecyclerView lrecyclerViewRecharge;
    /**
     * Wraps videoRechargeAdapter so LuRecyclerView can host it; item data and selection are always
     * read through videoRechargeAdapter, not through this wrapper.
     */
    private LuRecyclerViewAdapter mLRecyclerViewAdapter;
    private VideoRechargeAdapter videoRechargeAdapter;
    /**
     * Type code string from the "type" extra; it is both the operator of the item query and the
     * key that picks the header image and title in initData.
     */
    private String videoType;
    /**
     * Id of the item to buy; -1 means nothing chosen yet, and getVideoTypeSuccess replaces it with
     * the first item's id only while it is still -1.
     */
    private int VID_VI = -1;
    /**
     * True only while the input is exactly 11 characters and passes ValidatorUtils.isMobile;
     * rechargeButtonControl reads it to enable or disable the pay button.
     */
    private boolean isMobile = false;

    @Override
    protected int initLayout() {
        return R.layout.wjb_activity_fast_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        edInputRecharge.setGravity(Gravity.RIGHT);
        videoType = getIntent().getStringExtra("type");
        //充值列表
        GoodsVirtualData goodsVirtualData = new GoodsVirtualData();
        goodsVirtualData.setTypeVi(2);
        // The extra must be a decimal integer string, or parseInt throws NumberFormatException
        // here; for example, "3" queries goods of type 2 with operator 3.
        goodsVirtualData.setOperatorVi(Integer.parseInt(videoType));
        mPresenter.getVideoTypeSuccess(goodsVirtualData);
        /**
         * 判断手机号
         */
        rechargeButtonControl();
        videoRechargeAdapter = new VideoRechargeAdapter(this);
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(videoRechargeAdapter);
        lrecyclerViewRecharge.setLayoutManager(new LinearLayoutManager(this));
        lrecyclerViewRecharge.addItemDecoration(LuSpacesItemDecoration.newInstance(3, 10, 2, getResources().getColor(R.color.white)));
        lrecyclerViewRecharge.setAdapter(mLRecyclerViewAdapter);
        lrecyclerViewRecharge.setHasFixedSize(true);
        lrecyclerViewRecharge.setRefreshing(false);
        //检测输入的手机号码
        edInputRecharge.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a full 11-character input is validated. A shorter or longer text clears
                // isMobile without a message, so typing the tenth digit leaves the button disabled
                // with no toast. An 11-character text that fails validation also shows an error
                // toast.
                if (s.length() == 11 && !ValidatorUtils.isMobile(s.toString())) {
                    showErrorMsg("请输入正确的手机号");
                    isMobile = false;
                } else if (s.length() == 11 && ValidatorUtils.isMobile(s.toString())) {
                    isMobile = true;
                } else {
                    isMobile = false;
                }
                // Re-evaluated after every edit, so deleting one digit from a valid number
                // disables the button again.
                rechargeButtonControl();
            }
        });
        tvSubRechargeVideo.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                // A user who is not logged in is sent to the login screen instead of placing an
                // order.
                if (checkLogin()) {
                    if (WjbStringUtils.isNotEmpty(edInputRecharge.getText().toString().trim())) {
                        showDialogLoading(R.string.loading);
                        // The order carries the selected item id VID_VI and the trimmed input as
                        // the recharge account; the loading dialog shown above is dismissed by
                        // showErrorMsg on failure or by onPause when another screen opens.
                        CreateOrderVirtualData c = new CreateOrderVirtualData();
                        c.setRechargePlatform(1);
                        c.setGidVi(VID_VI);
                        c.setRechargeAccount(edInputRecharge.getText().toString().trim());
                        c.setPayPlatform(1);
                        mPresenter.getCreateVirtual(c);
                    } else {
                        showErrorMsg("请输入充值账户");
                    }
                } else {
                    Intent mIntent = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(mIntent);
                    hideDialogLoading();
                }
            }
        });
    }

    /**
     * 充值按钮的控制
     */
    private void rechargeButtonControl() {
        // The background is faded as well as disabled, so the state is visible; full alpha is 255,
        // and the disabled value 128 is half of it.
        if (isMobile) {
            tvSubRechargeVideo.getBackground().setAlpha(255);
            tvSubRechargeVideo.setEnabled(true);
        } else {
            tvSubRechargeVideo.getBackground().setAlpha(128);  // 50%透明度
            tvSubRechargeVideo.setEnabled(false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Each code from "1" to "4" sets its own header background and title; any other code
        // leaves the header as laid out. A null videoType makes this switch throw.
        switch (videoType) {
            case "1":
                imageChargeTypePic.setBackgroundResource(R.mipmap.wjb_tengxun_recharge_bg);
                tvChargeTypeText.setText("腾讯视频会员");
                break;
            case "2":
                imageChargeTypePic.setBackgroundResource(R.mipmap.wjb_aiqiyi_recharge_bg);
                tvChargeTypeText.setText("爱奇艺视频会员");
                break;
            case "3":
                imageChargeTypePic.setBackgroundResource(R.mipmap.wjb_youku_recharge_bg);
                tvChargeTypeText.setText("优酷视频会员");
                break;
            case "4":
                imageChargeTypePic.setBackgroundResource(R.mipmap.wjb_mangguo_recharge_bg);
                tvChargeTypeText.setText("芒果视频会员");
                break;
        }
    }

    /**
     * Back closes the screen. The agreement row opens the web view with the purchase agreement URL
     * and its title, with zoom on, the "white" tag and sharing off.
     */
    @OnClick({R.id.wjb_back_new, R.id.liner_charge_xie_yi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wjb_back_new:
                finish();
                break;
            case R.id.liner_charge_xie_yi:
                Intent intent = new Intent(this, WjbActivityWebViewActivity.class);
                intent.putExtra("title", "购买协议");
                intent.putExtra("url", WjbConstants.PURCHASE_AGREEMENT_SERVER_URL);
                intent.putExtra("zoom", true);
                intent.putExtra("tag", "white");
                intent.putExtra("share", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getVideoTypeSuccess(List<GoodsVirtualData> goodsVirtualData) {
        // Adds the returned items to the adapter before the label below reads the adapter's data.
        videoRechargeAdapter.addData(goodsVirtualData);
        // An existing selection is kept, so only a non-empty result arriving while VID_VI is -1
        // selects item 0.
        if (VID_VI == -1 && WjbStringUtils.isNotEmpty(goodsVirtualData))
            VID_VI = goodsVirtualData.get(0).getGidVi();
        // The label shows the first item's sell price passed through CommUtils.decimalFormat,
        // prefixed with ¥; with no items it reads 立即支付 alone.
        if (WjbStringUtils.isNotEmpty(videoRechargeAdapter.getData()))
            tvSubRechargeVideo.setText("¥" + CommUtils.decimalFormat(String.valueOf(videoRechargeAdapter.getData().get(0).getSellPrice())) + "  立即支付");
        else {
            tvSubRechargeVideo.setText("立即支付");
        }

        // The listener captures this call's list. A tapped position indexes that list for the id
        // and the adapter's data for the price, and both give the same item while the adapter
        // holds only this list.
        videoRechargeAdapter.setOnItemClickListener(new VideoRechargeAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                VID_VI = goodsVirtualData.get(position).getGidVi();
                videoRechargeAdapter.setSelection(position);
                tvSubRechargeVideo.setText("¥" + CommUtils.decimalFormat(String.valueOf(videoRechargeAdapter.getData().get(position).getSellPrice())) + "  立即支付");
            }
        });
    }

    @Override
    public void getCreateVirtual(WjbPayOrderResultData wjbPayOrderResultData) {
        // Nothing happens when the payment URL is empty; otherwise the whole result is passed on
        // with tag "virtual" for the payment screen.
        if (WjbStringUtils.isNotEmpty(wjbPayOrderResultData.getPaymentUrl())) {
            //跳转到支付页面
            Intent intent = new Intent(this, WjbPaymentThirdActivity.class);
            intent.putExtra("wjbPayOrderResultData", wjbPayOrderResultData);
            intent.putExtra("tag", "virtual");
            startActivity(intent);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Every error first hides the loading dialog, ending the wait that the pay button started.
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground, for example when the payment or login screen opens, dismisses
        // the loading dialog. Any exception from hidePhoneInput is swallowed so that pausing
        // always completes.
        hideDialogLoading();
        try {
            hidePhoneInput();
        } catch (Exception e) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same cleanup runs on destroy, with exceptions from hidePhoneInput ignored.
        hideDialogLoading();
        try {
            hidePhoneInput();
        } catch (Exception e) {

        }

    }
}
