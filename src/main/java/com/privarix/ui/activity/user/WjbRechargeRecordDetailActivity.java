/*
 * Shows the details of one recharge order, read from the serializable "data" extra of the
 * launching intent, and closes the screen when the back view is clicked. The order type picks the
 * product label, and the order status picks both the status text and whether a payment time is
 * shown. Fields whose code matches no branch keep whatever text the layout gives them.
 */
package com.privarix.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.recharge.OrderVirtualDetailData;
import com.privarix.frame.contract.user.WjbRechargeRecordDetailContact;
import com.privarix.frame.model.user.WjbRechargeRecordDetailModel;
import com.privarix.frame.presenter.user.WjbRechargeRecordDetailPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;

/**
 * 充值详情
 */

public class WjbRechargeRecordDetailActivity extends BaseMvpActivity<WjbRechargeRecordDetailPresenter, WjbRechargeRecordDetailModel>
        implements WjbRechargeRecordDetailContact.View {

    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.wjb_top_title)
    LinearLayout wjbTopTitle;
    @BindView(R.id.wjb_image_recharge_pic)
    ImageView wjbImageRechargePic;
    @BindView(R.id.wjb_tv_tel_charge_name)
    TextView wjbTvTelChargeName;
    @BindView(R.id.wjb_tv_tel_charge_money)
    TextView wjbTvTelChargeMoney;
    @BindView(R.id.wjb_tv_recharge_specs)
    TextView wjbTvRechargeSpecs;
    @BindView(R.id.wjb_tv_recharge_type)
    TextView wjbTvRechargeType;
    @BindView(R.id.wjb_tv_recharge_time)
    TextView wjbTvRechargeTime;
    @BindView(R.id.wjb_tv_recharge_number)
    TextView wjbTvRechargeNumber;
    @BindView(R.id.wjb_tv_recharge_account)
    TextView wjb_tv_recharge_account;

    /**
     * Bound to the back view by the generated binding; the switch has a case only for that id.
     */
    @OnClick({R.id.wjb_back})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.wjb_back:
                finish();
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_activity_recharge_record_detalis;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbTitle.setText("充值详情");
        // Every field below is filled from the order object read out of the "data" extra.
        if (WjbStringUtils.isNotNull(getIntent())) {
            OrderVirtualDetailData virtualDetailData = (OrderVirtualDetailData) getIntent().getSerializableExtra("data");
            GlideImageUtils.loadImageFit(virtualDetailData.getThumbnail(), wjbImageRechargePic);
            // The paid amount is formatted by CommUtils and prefixed with a minus sign, so it
            // reads as money spent.
            wjbTvTelChargeMoney.setText("-" + CommUtils.decimalFormat(String.valueOf(virtualDetailData.getPayMoney())));
            // Type 1 gets the direct phone top-up label and type 2 the video-membership label; any
            // other type leaves the name view unchanged.
            if (virtualDetailData.getType() == 1) {
                wjbTvTelChargeName.setText("话费直冲");
            } else if (virtualDetailData.getType() == 2) {
                wjbTvTelChargeName.setText("[视频会员]");
            }
            wjbTvRechargeSpecs.setText(virtualDetailData.getName());
            // Status 1 (awaiting payment) has no payment time yet and shows "--"; statuses 2 and 3
            // format the pay timestamp as yyyy-MM-dd HH:mm:ss, and any other status leaves the
            // time view unchanged.
            if (virtualDetailData.getOrderStatus() == 1) {
                wjbTvRechargeTime.setText("--");
            } else if (virtualDetailData.getOrderStatus() == 2) {
                wjbTvRechargeTime.setText(WjbTimeFormatUtil.getTimeString(WjbTimeFormatUtil.longT0Date(virtualDetailData.getPayTimeStamp()), "yyyy-MM-dd HH:mm:ss"));
            } else if (virtualDetailData.getOrderStatus() == 3) {
                wjbTvRechargeTime.setText(WjbTimeFormatUtil.getTimeString(WjbTimeFormatUtil.longT0Date(virtualDetailData.getPayTimeStamp()), "yyyy-MM-dd HH:mm:ss"));
            }
            // A null or empty recharge account shows "--" instead of a blank field.
            if (WjbStringUtils.isNotEmpty(virtualDetailData.getRechargeAccount())) {
                wjb_tv_recharge_account.setText(virtualDetailData.getRechargeAccount());
            } else {
                wjb_tv_recharge_account.setText("--");
            }
            // Status 1 is awaiting payment, 2 is success and 3 is failure; status 0 and any other
            // value leave the status view unchanged.
            if (virtualDetailData.getOrderStatus() != 0) {
                if (virtualDetailData.getOrderStatus() == 1) {
                    wjbTvRechargeType.setText("待支付");
                } else if (virtualDetailData.getOrderStatus() == 2) {
                    wjbTvRechargeType.setText("交易成功");
                } else if (virtualDetailData.getOrderStatus() == 3) {
                    wjbTvRechargeType.setText("交易失败");
                }
            }
            // The order number is shown as given, with no placeholder for an empty value.
            wjbTvRechargeNumber.setText(virtualDetailData.getOrderNo());
        }
    }
}
