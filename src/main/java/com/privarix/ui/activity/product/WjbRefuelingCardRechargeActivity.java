/*
 * Shows one fuel-card recharge product, lets the user pick an instalment plan and enter a card
 * account, then asks the presenter to create an order and opens WjbPaymentThirdActivity with the
 * result. initData requests the goods, and getVideoTypeSuccess stores the first item, fills the
 * views and builds the period picker, so the picker exists only after goods arrive. Three pieces
 * of shared state (mGoodsVirtualData, period and rechargeAccount) gate the pay button through
 * payButtonControl, and each place that changes one of them calls it again.
 */
package com.privarix.ui.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_pickview.builder.OptionsPickerBuilder;
import com.privarix.library.widget.wjb_pickview.listener.CustomListener;
import com.privarix.library.widget.wjb_pickview.listener.OnOptionsSelectListener;
import com.privarix.library.widget.wjb_pickview.view.OptionsPickerView;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.ui.activity.order.WjbActivityWebViewActivity;
import com.privarix.ui.activity.order.WjbPaymentThirdActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描    述：加油卡充值
 */

public class WjbRefuelingCardRechargeActivity extends BaseMvpActivity<WjbVideoFastRechargePresenter, WjbVideoFastRechargeModel> implements WjbVideoFastRechargeContract.View {
  @BindView(R.id.wjb_buy_refueling_card)
  TextView wjbBuyRefuelingCard;
  @BindView(R.id.wjb_goods_img)
  RCImageView wjbGoodsImg;
  @BindView(R.id.wjb_goods_name)
  TextView wjbGoodsName;
  @BindView(R.id.wjb_goods_sale_price)
  TextView wjbGoodsSalePrice;
  @BindView(R.id.wjb_period_des)
  TextView wjbPeriodDes;
  @BindView(R.id.wjb_recharge_account)
  EditText wjbRechargeAccount;
  @BindView(R.id.wjb_title)
  TextView wjbTitle;
  //分期
  private OptionsPickerView pvSelectPeriod;
  //分期期数
  private int period = 0;
  /**
   * Matched by index with getPeriodList. Picker option 0 ("不分期") maps to 1, option 1 to 3 and
   * option 2 to 6, so reordering one list without the other sends the wrong period.
   */
  private List<Integer> periods = Arrays.asList(1, 3, 6);
  //加油卡商品
  private GoodsVirtualData mGoodsVirtualData = null;
  //加油卡充值账户
  private String rechargeAccount = "";


  @Override
  protected void onBeforeSetContentView() {
    super.onBeforeSetContentView();
    // The loading dialog stays up until the goods request ends in getVideoTypeSuccess or
    // showErrorMsg.
    showDialogLoading(R.string.loading);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    wjbRechargeAccount.setGravity(Gravity.RIGHT);
    wjbTitle.setText("加油卡充值");
    wjbBuyRefuelingCard.setOnClickListener(new OnClickFastListener() {
      @Override
      public void onFastClick(View v) {

        // When the user is not logged in, this opens the login screen and returns without building
        // an order, so the user must tap again after logging in.
        if (!checkLogin()) {
          Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
          startActivity(intent);
          hideDialogLoading();
          return;
        }
        showDialogLoading(R.string.loading);
        CreateOrderVirtualData createOrderVirtualData = new CreateOrderVirtualData();
        createOrderVirtualData.setRechargePlatform(1);
        // The button is enabled only once mGoodsVirtualData is set, so this read relies on
        // payButtonControl having run after the goods loaded.
        createOrderVirtualData.setGidVi(mGoodsVirtualData.getGidVi());
        createOrderVirtualData.setRechargeAccount(rechargeAccount);
        createOrderVirtualData.setPayPlatform(1);
        // Period 3 or 6 selects ICBC_INTEREST and sends the count as a string, so 6 becomes "6".
        // Period 1 ("不分期") uses ICBC_QUICK and sets no period.
        if (period > 1) {
          createOrderVirtualData.setPayType(WjbConstants.ICBC_INTEREST);
          createOrderVirtualData.setPeriod(String.valueOf(period));
        } else createOrderVirtualData.setPayType(WjbConstants.ICBC_QUICK);
        // The result is handled in getCreateVirtual, and failures are handled in showErrorMsg.
        mPresenter.getCreateVirtual(createOrderVirtualData);
      }
    });
    wjbRechargeAccount.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Input shorter than 19 characters clears rechargeAccount, which keeps the button
        // disabled. At 19 or more characters the trimmed text is kept, so a 19-digit card number
        // enables payment once a period is chosen.
        if (s.length() >= 19) {
          rechargeAccount = s.toString().trim();
        } else rechargeAccount = "";
        payButtonControl();
      }
    });
    // At this point there are no goods and period is 0, so the button starts dimmed to alpha 128
    // and disabled.
    payButtonControl();
  }

  @Override
  protected void initData() {
    super.initData();
    GoodsVirtualData goodsVirtualData = new GoodsVirtualData();
    // The returned list is handled in getVideoTypeSuccess. The filter values 3 and 1 are passed
    // unchanged.
    goodsVirtualData.setTypeVi(3);
    goodsVirtualData.setOperatorVi(1);
    mPresenter.getVideoTypeSuccess(goodsVirtualData);
  }

  @Override
  protected int initLayout() {
    return R.layout.wjb_refueling_card_recharge;
  }

  /**
   * Payment is started from the listener set on wjbBuyRefuelingCard in initView, not from here.
   */
  @OnClick({R.id.wjb_back, R.id.liner_charge_xie_yi, R.id.wjb_select_period, R.id.liner_button})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.wjb_back:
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
      case R.id.wjb_select_period:
        // Exceptions from hiding the keyboard are ignored so the picker can still open.
        try {
          hidePhoneInput();
        } catch (Exception e) {

        }
        // the picker only exists once the goods have loaded
        if (pvSelectPeriod != null) {
          pvSelectPeriod.show();
        }
        break;
      case R.id.liner_button:
        break;
    }
  }

  @Override
  public void getVideoTypeSuccess(List<GoodsVirtualData> list) {
    // Only the first item is used. An empty list leaves mGoodsVirtualData null, so no picker is
    // built and the button stays disabled.
    if (WjbStringUtils.isNotEmpty(list)) {
      mGoodsVirtualData = list.get(0);
      GlideImageUtils.loadImageFit(mGoodsVirtualData.getThumbnail(), wjbGoodsImg);
      wjbGoodsName.setText(mGoodsVirtualData.getNameVi());
      wjbGoodsSalePrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(mGoodsVirtualData.getSellPrice())));
      initCustomTypePicker();
    } else {
      ToastUtils.showShortToast(this, "抱歉，加油卡商品异常，请联系管理员");
    }
    // This runs on both branches so the button's price and enabled state match what was loaded.
    payButtonControl();
    hideDialogLoading();
  }

  @Override
  public void getCreateVirtual(WjbPayOrderResultData wjbPayOrderResultData) {
    // The payment screen opens only when the result carries a payment URL. The whole result object
    // is passed as the "wjbPayOrderResultData" extra, with the tag "virtual".
    if (WjbStringUtils.isNotEmpty(wjbPayOrderResultData.getPaymentUrl())) {
      Intent intent = new Intent(this, WjbPaymentThirdActivity.class);
      intent.putExtra("wjbPayOrderResultData", wjbPayOrderResultData);
      intent.putExtra("tag", "virtual");
      startActivity(intent);
    }
  }

  /**
   * 立即支付按钮控制
   */
  private void payButtonControl() {
    // The label always shows the full sell price, even when instalments are chosen. For example, a
    // price of 300 gives "¥", the formatted 300 and then "  立即支付".
    if (WjbStringUtils.isNotNull(mGoodsVirtualData)) {
      wjbBuyRefuelingCard.setText("¥" + CommUtils.decimalFormat(String.valueOf(mGoodsVirtualData.getSellPrice()))
          + "  立即支付");
    }
    // The button is enabled only when a period was picked (period starts at 0), the goods are
    // loaded and the account holds at least 19 characters. Otherwise alpha 128 dims it.
    if (period > 0 && WjbStringUtils.isNotNull(mGoodsVirtualData) &&
        WjbStringUtils.isNotEmpty(rechargeAccount)) {
      wjbBuyRefuelingCard.getBackground().setAlpha(255);
      wjbBuyRefuelingCard.setEnabled(true);
    } else {
      wjbBuyRefuelingCard.getBackground().setAlpha(128);
      wjbBuyRefuelingCard.setEnabled(false);
    }
  }

  /**
   * The list is rebuilt on each call from the current sell price, so mGoodsVirtualData must be
   * set. A sell price of 300 gives "不分期", then "3期 * " with 100.0 formatted, then "6期 * " with
   * 50.0 formatted.
   */
  private ArrayList<String> getPeriodList() {
    ArrayList<String> periodList = new ArrayList<>();
    periodList.add("不分期");
    periodList.add("3期 * " + CommUtils.decimalFormat(String.valueOf(mGoodsVirtualData.getSellPrice().doubleValue() / 3.0)));
    periodList.add("6期 * " + CommUtils.decimalFormat(String.valueOf(mGoodsVirtualData.getSellPrice().doubleValue() / 6.0)));
    return periodList;
  }

  /**
   * Choosing an option copies its label into wjbPeriodDes and its count from periods into period,
   * then refreshes the button.
   */
  private void initCustomTypePicker() {
    pvSelectPeriod = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int options1, int option2, int options3, View v) {
        wjbPeriodDes.setText(getPeriodList().get(options1));
        period = periods.get(options1);
        payButtonControl();
      }
    })
        .setLayoutRes(R.layout.pick_view_select, new CustomListener() {
          @Override
          public void customLayout(View v) {
            // The custom layout supplies its own finish and cancel views. Finish calls returnData
            // before dismissing, while cancel only dismisses.
            final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
            TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
            tvFinish.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                pvSelectPeriod.returnData();
                pvSelectPeriod.dismiss();
              }
            });
            ivCancel.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                pvSelectPeriod.dismiss();
              }
            });
          }
        })
        .isDialog(false)
        .setOutSideCancelable(false)
        .build();
    // These are the three labels from getPeriodList, which line up with periods by index.
    pvSelectPeriod.setPicker(getPeriodList());
  }

  @Override
  public void showErrorMsg(String msg) {
    // After a failed goods or order request, this refreshes the button and clears the loading
    // dialog before showing the message.
    payButtonControl();
    hideDialogLoading();
    ToastUtils.showShortToast(this, msg);
  }

  @Override
  public void finish() {
    // Any exception from hiding the keyboard is swallowed so super.finish still runs.
    try {
      hidePhoneInput();
    } catch (Exception e) {

    }
    super.finish();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The dialog is hidden whenever this screen pauses, including when the login or payment
    // activity opens over it.
    hideDialogLoading();
    try {
      hidePhoneInput();
    } catch (Exception e) {

    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    hideDialogLoading();
    try {
      hidePhoneInput();
    } catch (Exception e) {

    }
  }
}
