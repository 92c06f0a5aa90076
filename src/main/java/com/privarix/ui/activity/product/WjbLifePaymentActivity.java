/*
 * Drives a life-payment screen: a phone top-up form with a product grid, a coupon picker and a
 * payment dialog, plus a banner and a paged menu that opens other recharge screens. When the
 * number field reaches 11 characters, or at start for a logged-in user, the presenter queries
 * products, and getQueryTelSuccess fills the grid, keeps a selected product and calls
 * makeCouponsData to auto-pick a coupon and set discount. The pay button shows the selected sell
 * price minus discount, floored at zero. Confirming the payment dialog creates an order through
 * the presenter, and getCreateVirtual then either starts payment or reports success and reruns
 * onResume. VID_VI, oldPosition, goodsVirtualListBean, userCouponsId and discount carry the
 * selection between these callbacks.
 */
package com.privarix.ui.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.WxEntity;
import com.privarix.entity.order.WjbOrderCouponsData;
import com.privarix.entity.other.RechargeViewData;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.entity.recharge.CreateOrderVirtualData;
import com.privarix.entity.recharge.QueryPhoneGoodsVirtualData;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.frame.contract.product.WjbLifePaymentContract;
import com.privarix.frame.model.product.WjbLifePaymentModel;
import com.privarix.frame.presenter.product.WjbLifePaymentPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.JsonUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.ValidatorUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_bannerview.BannerView;
import com.privarix.library.widget.wjb_bannerview.loader.GlideImageLoader;
import com.privarix.library.widget.wjb_lrecycleview.ItemDecoration.LuSpacesItemDecoration;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_pagement.PageMenuLayout;
import com.privarix.library.widget.wjb_pagement.holder.AbstractHolder;
import com.privarix.library.widget.wjb_pagement.holder.PageMenuViewHolderCreator;
import com.privarix.ui.activity.order.WjbActivityWebViewActivity;
import com.privarix.ui.activity.order.WjbPaymentThirdActivity;
import com.privarix.ui.activity.user.WjbIPhoneRechargeRecordActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.adapter.product.WjbRechargeCouponsAdapter;
import com.privarix.ui.adapter.recharge.RechargeTelAdapter;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.ui.dialog.PaymentDialog;
import com.privarix.ui.widget.IndicatorView;
import com.privarix.ui.widget.WjbGridLayoutManager;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbWxUtils;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 生活缴费界面
 *
 */
public class WjbLifePaymentActivity extends BaseMvpActivity<WjbLifePaymentPresenter, WjbLifePaymentModel>
        implements WjbLifePaymentContract.View, WjbRechargeCouponsAdapter.CouponsListener {
    /**
     * Entries for the paged menu, built once in initView; only menu positions 0 and 1 open a
     * screen.
     */
    List<RechargeViewData> lifePaymentTypeData;

    /**
     * Static, so the last 11-character number outlives this activity instance and is restored on
     * the next start or resume; the back key and the back button reset it to empty.
     */
    static String inputTel = "";
    /**
     * Looked up by hand in initView rather than bound, so it is null until initView runs.
     */
    EditText edTelNumberTop;
    @BindView(R.id.wjb_top_banner_view)

    BannerView wjbTopBannerView;
    @BindView(R.id.wjb_page_menu)
    PageMenuLayout<RechargeViewData> wjbPageMenu;

    @BindView(R.id.tv_tel_number_addrss_top)
    TextView tvTelNumberAddrssTop;
    @BindView(R.id.wjb_recycler_tel_top)
    LuRecyclerView wjbRecyclerTelTop;
    @BindView(R.id.relate_view_tel_input)
    RelativeLayout relateViewTelInput;
    @BindView(R.id.tv_sub_recharge_top)
    TextView tvSubRechargeTop;
    @BindView(R.id.wjb_activity_life_payment_entrance_indicator)
    IndicatorView wjbActivityLifePaymentEntranceIndicator;
    @BindView(R.id.relate_view_tel_top)
    RelativeLayout relateViewTelTop;
    @BindView(R.id.liner_charge_xie_yi)
    LinearLayout liner_charge_xie_yi;
    @BindView(R.id.liner_title_recharge_record)
    LinearLayout linerTitleRechargeRecord;
    @BindView(R.id.liner_view_not_login)
    LinearLayout liner_view_not_login;
    @BindView(R.id.wjb_top_title)
    LinearLayout wjbTopTitle;
    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;
    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    @BindView(R.id.tv_login_now_tel)
    TextView tvLoginNowTel;
    @BindView(R.id.wjb_coupon_layout)
    LinearLayout wjbCouponLayout;
    @BindView(R.id.wjb_coupons_des)
    TextView wjbCouponsDes;
    @BindView(R.id.wjb_use)
    TextView wjbUse;
    @BindView(R.id.wjb_coupon_list_layout)
    LinearLayout wjbCouponListLayout;
    @BindView(R.id.wjb_bottom_layout)
    RelativeLayout wjbBottomLayout;
    @BindView(R.id.wjb_order_coupons_list_view)
    RecyclerView wjbOrderCouponsListView;

    private InputMethodManager inputMethodManager;
    /**
     * Id of the selected product; -1 means none, and the pay button refuses to open the payment
     * dialog while it is below zero.
     */
    private int VID_VI = -1;
    /**
     * Product at oldPosition in the latest query result; its face value decides which coupons
     * apply, and its sell price decides whether an order needs confirmation.
     */
    private QueryPhoneGoodsVirtualData.GoodsVirtualListBean goodsVirtualListBean = null;
    private RechargeTelAdapter rechargeTelAdapter;
    /**
     * When true and the number field is empty, the afterTextChanged handler shows the input
     * drop-down.
     */
    private boolean isShowTelThink = false;
    /**
     * Index of the selected product, kept across queries so a new number keeps the same slot when
     * the new list is long enough.
     */
    private int oldPosition = 0;
    /**
     * Lets onResume skip its refresh on the first resume, since initView has just done the same
     * work.
     */
    private boolean isFirst = true;
    WjbLoginUserData loginUserData = new WjbLoginUserData();
    // 2：微信支付，1：工行支付
    private int paymentMethod = 2;
    /**
     * Wraps rechargeTelAdapter for the LuRecyclerView, so data changes are announced on this
     * wrapper.
     */
    private LuRecyclerViewAdapter mLRecyclerViewAdapter;
    private WjbRechargeCouponsAdapter wjbRechargeCouponsAdapter;
    GlideImageLoader imageLoader;
    /**
     * Banner taps are accepted and ignored.
     */
    private BannerView.OnBannerListener topBannerListener = new BannerView.OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
        }
    };
    /**
     * Coupon sent with the order; an empty string means no coupon.
     */
    private String userCouponsId = "";
    /**
     * Amount taken off the sell price for the price label and for the zero-amount check in the
     * payment dialog.
     */
    private BigDecimal discount = new BigDecimal(0);

    @Override
    protected int initLayout() {
        return R.layout.wjb_activity_life_payment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes, such as coming back from login or payment, the login state and number
        // are reloaded.
        if (!isFirst) {
            if (checkLogin()) {
                // Login data is reread each time, so an account that logged in on another screen
                // is picked up here.
                loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(WjbLifePaymentActivity.this.getActivity(), "LOGIN_USER");
            if (WjbStringUtils.isNotEmpty(inputTel)) {
                // The TextWatcher is attached by now, so this setText runs afterTextChanged, and
                // an 11-character valid number re-queries products that way; no direct query is
                // made here.
                edTelNumberTop.setText(inputTel);

            } else {
                edTelNumberTop.setText(loginUserData.getAccount());
            }
            CharSequence charSequence = edTelNumberTop.getText();
            // Moves the cursor to the end of the restored number.
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }

            tvLoginNowTel.setText(loginUserData.getAccount());
        } else {
            // Logged out: the drop-down is suppressed and the pay button is disabled and drawn at
            // half alpha.
            isShowTelThink = false;
            liner_view_not_login.setVisibility(View.VISIBLE);
            wjbRecyclerTelTop.setVisibility(View.GONE);
            tvSubRechargeTop.setEnabled(false);
            tvSubRechargeTop.getBackground().setAlpha(128);// 实现背景灰色
        }
        }
        // Coupons are queried only when the stored login data has both an account and a user id;
        // this also runs on the first resume, after initView.
        if (WjbStringUtils.isNotEmpty(loginUserData.getAccount()) && WjbStringUtils.isNotEmpty(loginUserData.getUserId()))
            mPresenter.queryPhoneCoupons();
        isFirst = false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Sets the input mode so the keyboard stays hidden at start and the window pans rather
        // than resizes when it opens.
        lifePaymentTypeData = new RechargeViewData().rechargeViewDataList();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        edTelNumberTop = (EditText) findViewById(R.id.ed_tel_number_top);
        inputMethodManager = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);    //实例化输入法控制类
        rechargeTelAdapter = new RechargeTelAdapter(this);
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(rechargeTelAdapter);
        // Three-column grid with scrolling off; getQueryTelSuccess sets the list height to fit the
        // rows.
        WjbGridLayoutManager prodctLayoutManager = new WjbGridLayoutManager(this, 3);
        prodctLayoutManager.setScrollEnabled(false);
        wjbRecyclerTelTop.setLayoutManager(prodctLayoutManager);
        wjbRecyclerTelTop.addItemDecoration(LuSpacesItemDecoration.newInstance(9, 10, 2, getResources().getColor(R.color.white)));
        wjbRecyclerTelTop.setAdapter(mLRecyclerViewAdapter);
        wjbRecyclerTelTop.setHasFixedSize(true);
        wjbRecyclerTelTop.setRefreshing(false);
        if (checkLogin()) {
            loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(this.getActivity(), "LOGIN_USER");
            // The number is set before the TextWatcher below is attached, so no query fires from
            // it, and the products for the account are requested directly.
            if (WjbStringUtils.isNotEmpty(inputTel)) {
                edTelNumberTop.setText(inputTel);

            } else {
                edTelNumberTop.setText(loginUserData.getAccount());
            }
            CharSequence charSequence = edTelNumberTop.getText();
            if (charSequence instanceof Spannable) {
                Spannable spanText = (Spannable) charSequence;
                Selection.setSelection(spanText, charSequence.length());
            }
            QueryPhoneGoodsVirtualData queryPhoneGoodsVirtualData = new QueryPhoneGoodsVirtualData();
            queryPhoneGoodsVirtualData.setPhoneNumber(loginUserData.getAccount());
            // Clears any old selection so the pay button stays blocked until getQueryTelSuccess
            // sets a product id.
            VID_VI = -1;
            isShowTelThink = true;
            mPresenter.getQueryTelSuccess(queryPhoneGoodsVirtualData);
            tvLoginNowTel.setText(loginUserData.getAccount());
        } else {
            isShowTelThink = false;
            liner_view_not_login.setVisibility(View.VISIBLE);
            wjbRecyclerTelTop.setVisibility(View.GONE);
            // Clearing the field here also runs before the watcher exists, so nothing reacts to
            // it.
            edTelNumberTop.setText("");
            tvSubRechargeTop.setEnabled(false);
            tvSubRechargeTop.getBackground().setAlpha(128);// 实现背景灰色
        }

        edTelNumberTop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The drop-down appears only for a logged-in user with an empty field; any typed
                // text hides it again.
                if (isShowTelThink && editable.length() == 0) {
                    //这时把我们的下拉框显示出来
                    relateViewTelInput.setVisibility(View.VISIBLE);
                } else {
                    relateViewTelInput.setVisibility(View.INVISIBLE);
                }
                // Eleven characters trigger a query, e.g. typing the 11th digit stores the number
                // in inputTel, drops the old product id, then either shows a format error or asks
                // the presenter for products.
                if (editable.length() == 11) {
                    QueryPhoneGoodsVirtualData queryPhoneGoodsVirtualData = new QueryPhoneGoodsVirtualData();
                    queryPhoneGoodsVirtualData.setPhoneNumber(editable.toString());
                    VID_VI = -1;
                    inputTel = editable.toString();
                    if (!ValidatorUtils.isMobile(editable.toString())) {
                        showErrorMsg("请输入正确的手机号");
                    } else {
                        mPresenter.getQueryTelSuccess(queryPhoneGoodsVirtualData);
                    }
                } else {
                    // Any other length disables the pay button and clears the region text, so a
                    // half-typed number cannot be paid for.
                    tvSubRechargeTop.setEnabled(false);
                    tvSubRechargeTop.getBackground().setAlpha(128);// 实现背景灰色
                    if (checkLogin()) {
                        wjbRecyclerTelTop.setVisibility(View.VISIBLE);
                        liner_view_not_login.setVisibility(View.GONE);
                    } else {
                        liner_view_not_login.setVisibility(View.VISIBLE);
                        wjbRecyclerTelTop.setVisibility(View.GONE);
                    }

                    tvTelNumberAddrssTop.setText("");
                }
            }
        });
        // Banner image URLs come from the launching intent under the "listadvert" key.
        ArrayList<String> adImages = getIntent().getStringArrayListExtra("listadvert");

        imageLoader = new GlideImageLoader(R.mipmap.wjb_image_loading);
        wjbTopBannerView.setImageLoader(imageLoader);
        wjbTopBannerView.setMarginDimensId(R.dimen.space_30dp);
        wjbTopBannerView.setOnBannerListener(topBannerListener);
        wjbTopBannerView.setRound(3);
        wjbTopBannerView.setImages(adImages);
        wjbTopBannerView.setShowIndicator(false);
        wjbTopBannerView.start();

        // Each menu cell loads its icon and title from its RechargeViewData; the click target
        // depends only on the cell's position.
        wjbPageMenu.setPageDatas(lifePaymentTypeData, new PageMenuViewHolderCreator() {
            @Override
            public AbstractHolder createHolder(View itemView) {
                return new AbstractHolder<RechargeViewData>(itemView) {
                    private ImageView entranceIconImageView;
                    private TextView entranceNameTextView;

                    @Override
                    protected void initView(View itemView) {
                        entranceIconImageView = itemView.findViewById(R.id.entrance_image);
                        entranceNameTextView = itemView.findViewById(R.id.entrance_name);
                        // 菜单项放在LinearLayout中，所以使用LinearLayout的布局参数
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        itemView.setLayoutParams(layoutParams);
                    }

                    @Override
                    public void bindView(RecyclerView.ViewHolder holder, final RechargeViewData data, final int pos) {
                        Glide.with(WjbLifePaymentActivity.this.getActivity())
                                .load(data.getPic())
                                .fitCenter()
                                .into(entranceIconImageView);
                        entranceNameTextView.setText(data.getTitle());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Position 0 opens the video recharge screen. Position 1 first
                                // asks the presenter for a system config switch, and
                                // getSystemConfigSuccess decides whether the refueling card screen
                                // opens. Every other position shows a not-ready toast.
                                if (pos == 0) {
                                    Intent intent = new Intent(WjbLifePaymentActivity.this.getActivity(), WjbVideoRechargeActivity.class);
                                    startActivity(intent);
                                } else if (pos == 1) {
                                    WjbIdData wjbIdData = new WjbIdData();
                                    wjbIdData.setId(WjbConstants.RECHARGE_REFUELING_CARD);
                                    mPresenter.getSystemConfig(wjbIdData);
                                } else {
                                    ToastUtils.showShortToast(getActivity(), "功能正在开发中");
                                }
                            }
                        });

                    }
                };
            }

            @Override
            public int getLayoutId() {
                // 一级菜单布局
                return R.layout.wjb_recharge_menu;
            }
        });

        // The fast-click listener wraps the pay button; a logged-out user is sent to login instead
        // of paying.
        tvSubRechargeTop.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if (!checkLogin()) {
                    Intent intent = new Intent(getActivity(), WjbLoginActivity.class);
                    startActivity(intent);
                    hideDialogLoading();
                    return;
                }
                // Paying needs an 11-character trimmed number and a product id of 0 or more;
                // otherwise the user is asked to pick an amount.
                if (edTelNumberTop.getText().toString().trim().length() == 11 && VID_VI >= 0) {
                    makePaymentDialog();
                } else {
                    showErrorMsg("请选择充值金额");
                }
            }
        });

        // The coupon adapter reports user picks back through getCouponsInfo on this activity.
        wjbRechargeCouponsAdapter = new WjbRechargeCouponsAdapter(this);
        /**
         * 回调
         * */
        wjbRechargeCouponsAdapter.setmCouponsListener(this);
        wjbOrderCouponsListView.setAdapter(wjbRechargeCouponsAdapter);
        wjbOrderCouponsListView.setLayoutManager(new LinearLayoutManager(this));
        wjbOrderCouponsListView.setNestedScrollingEnabled(false);// 解决滑动不流畅
        wjbOrderCouponsListView.setHasFixedSize(true);
        wjbOrderCouponsListView.setFocusable(false);

        /* *
         * 充值记录
         * */
        linerTitleRechargeRecord.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if (checkLogin()) {
                    Intent intent = new Intent(getActivity(), WjbIPhoneRechargeRecordActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(WjbLifePaymentActivity.this.getActivity(), WjbLoginActivity.class);
                    startActivity(intent);
                    hideDialogLoading();
                }
            }
        });
    }


    /**
     * 选择支付的类型
     */
    private void makePaymentDialog() {
        // The dialog opens on the last chosen method, and selectWx and selectIcbc store 2 or 1,
        // which also picks the payType constant for the order.
        final PaymentDialog paymentDialog = new PaymentDialog(this, R.style.ActionSheetDialogStyle);
        paymentDialog.setDefaultPayment(paymentMethod);
        paymentDialog.setOnDialogListener(new PaymentDialog.OnDialogListener() {
            @Override
            public void selectWx() {
                paymentMethod = 2;
            }

            @Override
            public void selectIcbc() {
                paymentMethod = 1;
            }

            @Override
            public void confirm() {
                CreateOrderVirtualData createOrderVirtualData = new CreateOrderVirtualData();
                createOrderVirtualData.setGidVi(VID_VI);
                createOrderVirtualData.setPayPlatform(paymentMethod);
                createOrderVirtualData.setRechargeAccount(edTelNumberTop.getText().toString().trim());
                // Recharge platform is always sent as 2 from this screen.
                createOrderVirtualData.setRechargePlatform(2);
                createOrderVirtualData.setPayType(paymentMethod == 2 ? WjbConstants.WX_QUICK : WjbConstants.ICBC_QUICK);
                createOrderVirtualData.setUserCouponsId(userCouponsId);
                // Orders with a payable amount are created at once behind a loading dialog, e.g.
                // 30 sell minus 5 discount leaves 25 and goes straight to the presenter. A result
                // of zero or less, e.g. 30 minus 30, first asks the user to confirm.
                if ((goodsVirtualListBean.getSellPrice() - discount.doubleValue()) > 0) {
                    showDialogLoading(R.string.loading);
                    mPresenter.getCreateVirtual(createOrderVirtualData);
                } else {
                    createVirtualDialog(createOrderVirtualData);
                }
            }
        });
        paymentDialog.show();
    }

    private void createVirtualDialog(CreateOrderVirtualData createOrderVirtualData) {
        // Yes/no confirmation before creating an order with nothing left to pay; cancel only
        // dismisses, and confirm shows loading before the presenter call so getCreateVirtual can
        // hide it.
        AlertDialog.newInstance(this, 2)
                .setButtonPositiveText(this.getActivity().getResources().getString(R.string.confirm))
                .setButtonNegativeText(this.getActivity().getString(R.string.cancel))
                .setContentText("是否确认充值？", Gravity.CENTER, 0)
                .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                    @Override
                    public void onPositiveButton(AlertDialog alertDialog) {
                        showDialogLoading(R.string.loading);
                        mPresenter.getCreateVirtual(createOrderVirtualData);
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onNegativeButton(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Leaving with the back key forgets the typed number, so the next visit starts from the
        // account number.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            inputTel = "";
        }
        return super.onKeyUp(keyCode, event);
    }

    @OnClick({2131296716, 2131297018, 2131296728, 2131296911, 2131296600, 2131297166, 2131297164, 2131297715, 2131296604})
    public void onClicks(View view) {
        // Coupon list toggling: the coupon row shows the list, while the use button and a tap on
        // the list's own layout both hide it.
        switch (view.getId()) {
            case R.id.wjb_back_new:
                // The keyboard is hidden before finishing, and the remembered number is cleared as
                // with the back key.
                hideInput(edTelNumberTop);
                inputTel = "";
                finish();
                break;
            case R.id.wjb_use: {
                wjbCouponListLayout.setVisibility(View.GONE);
            }
            break;
            case R.id.wjb_coupon_layout: {
                wjbCouponListLayout.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.wjb_coupon_list_layout: {
                wjbCouponListLayout.setVisibility(View.GONE);
            }
            break;
            case R.id.tv_login_now_tel:
                // Copies the account number into the field, which runs the TextWatcher and, for 11
                // characters, queries its products.
                edTelNumberTop.setText(tvLoginNowTel.getText().toString().trim());
                CharSequence charSequence = edTelNumberTop.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.liner_charge_xie_yi:
                // Opens the purchase agreement page in the in-app web view, with sharing off and
                // zoom on.
                Intent intent = new Intent(this, WjbActivityWebViewActivity.class);
                intent.putExtra("title", "购买协议");
                intent.putExtra("url", WjbConstants.PURCHASE_AGREEMENT_SERVER_URL);
                intent.putExtra("tag", "white");
                intent.putExtra("share", false);
                intent.putExtra("zoom", true);
                startActivity(intent);
                break;
            case R.id.liner_view_not_login:
                showErrorMsg("请输入您的手机号码");
                break;
        }
    }

    @Override
    public void getQueryTelSuccess(final QueryPhoneGoodsVirtualData orderVirtualDetailDataWjbPageDto) {
        // Old products are removed first so a new number never mixes with the previous list.
        if (rechargeTelAdapter.getItemCount() > 0) {
            rechargeTelAdapter.clear();
        }
        if (WjbStringUtils.isNotEmpty(orderVirtualDetailDataWjbPageDto.getGoodsVirtualList())) {
            // The earlier slot is kept if the new list still has it, e.g. slot 4 survives a 6-item
            // list, but with 3 items the selection falls back to slot 0.
            if (orderVirtualDetailDataWjbPageDto.getGoodsVirtualList().size() > oldPosition) {
                goodsVirtualListBean = orderVirtualDetailDataWjbPageDto.getGoodsVirtualList().get(oldPosition);
                VID_VI = goodsVirtualListBean.getGidVi();
            } else {
                oldPosition = 0;
                goodsVirtualListBean = orderVirtualDetailDataWjbPageDto.getGoodsVirtualList().get(oldPosition);
                VID_VI = goodsVirtualListBean.getGidVi();
            }
            // Coupons are recomputed for the new product before the grid marks its selection.
            makeCouponsData();
            rechargeTelAdapter.setSelection(oldPosition);
        }

        tvTelNumberAddrssTop.setText(orderVirtualDetailDataWjbPageDto.getProvince() + orderVirtualDetailDataWjbPageDto.getPhoneclass());
        // A null list from the server counts as zero products.
        int goodsVirtualList = WjbStringUtils.isNotEmpty(orderVirtualDetailDataWjbPageDto.getGoodsVirtualList()) ? orderVirtualDetailDataWjbPageDto.getGoodsVirtualList().size() : 0;
        // Height follows the item count at three per row, e.g. 5 items make two rows, giving
        // 200dp. Zero items and more than six both give 300dp.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) wjbRecyclerTelTop.getLayoutParams(); //取列表当前的布局参数
        // 按商品行数（每行3个）调整列表高度
        if (goodsVirtualList > 0 && goodsVirtualList <= 3) {
            linearParams.height = DensityUtils.dp2px(this, 100);
        } else if (goodsVirtualList > 3 && goodsVirtualList <= 6) {
            linearParams.height = DensityUtils.dp2px(this, 200);
        } else {
            linearParams.height = DensityUtils.dp2px(this, 300);
        }
        wjbRecyclerTelTop.setLayoutParams(linearParams); //使设置好的布局参数应用到列表
        if (WjbStringUtils.isNotEmpty(orderVirtualDetailDataWjbPageDto.getGoodsVirtualList()))
            rechargeTelAdapter.addData(orderVirtualDetailDataWjbPageDto.getGoodsVirtualList());
        mLRecyclerViewAdapter.notifyDataSetChanged();
        // The listener is replaced on every result and reads products from this response, so
        // positions match the list just added.
        rechargeTelAdapter.setOnItemClickListener(new RechargeTelAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position, int gidVi) {
                // Tapping the selected product again changes nothing.
                if (oldPosition == position) {
                    return;
                }
                oldPosition = position;
                rechargeTelAdapter.setSelection(position);
                VID_VI = gidVi;
                goodsVirtualListBean = orderVirtualDetailDataWjbPageDto.getGoodsVirtualList().get(position);
                // Coupons are recomputed before the price is read, so the label uses the discount
                // of the coupon chosen for the new product.
                makeCouponsData();
                BigDecimal sellPrice = new BigDecimal(rechargeTelAdapter.getData().get(oldPosition).getSellPrice());

                // Label shows sell price minus discount, floored at zero, e.g. 10 with a 20
                // discount shows 0.
                tvSubRechargeTop.setText("¥" + CommUtils.decimalFormat(String.valueOf((sellPrice.subtract(discount).compareTo(BigDecimal.ZERO) > 0) ? sellPrice.subtract(discount) : 0)) + "  立即支付");
            }
        });
        // A non-empty list enables the pay button at full alpha and shows the grid; an empty one
        // disables the button, shows the login/input prompt and drops the price from the label.
        if (WjbStringUtils.isNotEmpty(rechargeTelAdapter.getData())) {
            tvSubRechargeTop.setEnabled(true);
            liner_view_not_login.setVisibility(View.GONE);
            wjbRecyclerTelTop.setVisibility(View.VISIBLE);
            tvSubRechargeTop.getBackground().setAlpha(255);
            BigDecimal sellPrice = new BigDecimal(rechargeTelAdapter.getData().get(oldPosition).getSellPrice());
            tvSubRechargeTop.setText("¥" + CommUtils.decimalFormat(String.valueOf((sellPrice.subtract(discount).compareTo(BigDecimal.ZERO) > 0) ? sellPrice.subtract(discount) : 0)) + "  立即支付");
        } else {
            tvSubRechargeTop.setEnabled(false);
            liner_view_not_login.setVisibility(View.VISIBLE);
            wjbRecyclerTelTop.setVisibility(View.GONE);
            tvSubRechargeTop.getBackground().setAlpha(128);// 实现背景灰色
            tvSubRechargeTop.setText("立即支付");
        }

    }

    @Override
    public void getCreateVirtual(WjbPayOrderResultData wjbPayOrderResultData) {
        // A missing order amount counts as "0", which sends the flow to the success branch below.
        BigDecimal sellPrice = new BigDecimal(WjbStringUtils.isNotEmpty(wjbPayOrderResultData.getOrderAmount()) ? wjbPayOrderResultData.getOrderAmount() : "0");
        // Payment starts only for a positive amount with a payment URL; otherwise the order is
        // treated as already paid.
        if (sellPrice.compareTo(BigDecimal.ZERO) > 0 && WjbStringUtils.isNotEmpty(wjbPayOrderResultData.getPaymentUrl())) {
            if (paymentMethod == 2) {
                // For method 2 the paymentUrl value holds JSON that is parsed into a WxEntity and
                // handed to WjbWxUtils, and a recharge flag is saved in shared preferences.
                WxEntity wxEntity = JsonUtils.fromJson(wjbPayOrderResultData.getPaymentUrl(), WxEntity.class);
                WjbWxUtils.WxPay(this, wxEntity);
                SharedPrefUtil.putValue(this, "SP_RECHARGE_FLAG", true);
            } else {
                // Method 1 hands the order result to the third-party payment screen, tagged as a
                // virtual order.
                Intent intent = new Intent(this, WjbPaymentThirdActivity.class);
                intent.putExtra("wjbPayOrderResultData", wjbPayOrderResultData);
                intent.putExtra("tag", "virtual");
                startActivity(intent);
            }
        } else {
            ToastUtils.showShortToast(getActivity(), "充值成功");
            // Rerunning onResume reloads the number, products and coupons after a recharge that
            // needed no payment.
            onResume();
        }
        hideDialogLoading();
    }

    @Override
    public void getSystemConfigSuccess(String str) {
        // Only the exact string "Y" opens the refueling card screen; any other value shows the
        // not-ready toast.
        if (WjbStringUtils.equals(str, "Y")) {
            this.startActivity(new Intent(getActivity(), WjbRefuelingCardRechargeActivity.class));
        } else {
            ToastUtils.showShortToast(getActivity(), "功能正在开发中");
        }
    }

    @Override
    public void queryPhoneCouponsSuccess(List<WjbOrderCouponsData> data) {
        // A blank coupon with canUseInTime set is appended to the received list. makeCouponsData
        // treats the last entry as the "no coupon" choice.
        wjbRechargeCouponsAdapter.clear();
        WjbOrderCouponsData wjbOrderCouponsData = new WjbOrderCouponsData();
        wjbOrderCouponsData.setCanUseInTime(true);
        data.add(wjbOrderCouponsData);
        wjbRechargeCouponsAdapter.setData(data);
        wjbRechargeCouponsAdapter.setWjbOrderCouponsListView(wjbOrderCouponsListView);
        if (WjbStringUtils.isNotEmpty(wjbRechargeCouponsAdapter.getData())) {
            wjbCouponLayout.setVisibility(View.VISIBLE);
        } else {
            wjbCouponLayout.setVisibility(View.GONE);
        }
        // The default coupon is chosen for the current product, and the price label then shows the
        // new discount.
        makeCouponsData();
        if (WjbStringUtils.isNotEmpty(rechargeTelAdapter.getData())) {
            BigDecimal sellPrice = new BigDecimal(rechargeTelAdapter.getData().get(oldPosition).getSellPrice());
            tvSubRechargeTop.setText("¥" + CommUtils.decimalFormat(String.valueOf((sellPrice.subtract(discount).compareTo(BigDecimal.ZERO) > 0) ? sellPrice.subtract(discount) : 0)) + "  立即支付");
        }
    }

    /**
     * Auto-picks the first usable coupon, in list order, for the selected product and sets
     * userCouponsId, discount and the summary text. Each entry except the last is marked usable or
     * not, and the last entry is handled as "no coupon".
     */
    private void makeCouponsData() {
        // The last entry is read as "no coupon" here, so the list needs at least one entry when
        // the else branch runs.
        List<WjbOrderCouponsData> couponsData = wjbRechargeCouponsAdapter.getData();
        // Coupon matching needs a product id above 0 and a selected product.
        if (VID_VI > 0 && WjbStringUtils.isNotNull(goodsVirtualListBean)) {
            int couponsPoint = -1;
            for (int couponsIndex = 0; couponsIndex < couponsData.size(); couponsIndex++) {
                WjbOrderCouponsData wjbOrderCouponsData = couponsData.get(couponsIndex);
                // The last entry settles the choice: a found coupon becomes the default and the
                // last entry is cleared, else the last entry becomes the default with no discount.
                if (couponsIndex == couponsData.size() - 1) {
                    if (couponsPoint >= 0){
                        userCouponsId = couponsData.get(couponsPoint).getUserCouponsId();
                        discount = couponsData.get(couponsPoint).getDiscountAmount();
                        couponsData.get(couponsPoint).setDefault(true);
                        couponsData.get(couponsIndex).setDefault(false);
                        wjbCouponsDes.setText("满" + couponsData.get(couponsPoint).getConditional().toPlainString() +
                                "减" + couponsData.get(couponsPoint).getDiscounts().toPlainString());
                    }else{
                        userCouponsId = "";
                        discount = new BigDecimal(0);
                        couponsData.get(couponsIndex).setDefault(true);
                        wjbCouponsDes.setText("不使用优惠券");
                    }
                } else {
                    // A coupon is usable when the product's face value reaches its threshold and
                    // its time window allows use, e.g. face value 50 with thresholds 100, 30, 20
                    // makes the second coupon the pick.
                    if (goodsVirtualListBean.getFaceValue() >= wjbOrderCouponsData.getConditional().doubleValue() && wjbOrderCouponsData.isCanUseInTime()) {
                        wjbOrderCouponsData.setCanUsed(true);
                        if (couponsPoint == -1)
                            couponsPoint = couponsIndex;
                    } else {
                        wjbOrderCouponsData.setCanUsed(false);
                    }
                    wjbOrderCouponsData.setDefault(false);
                }

            }
        } else {
            // Without a product the last entry is marked default, but userCouponsId and discount
            // are left as they were.
            couponsData.get(couponsData.size() - 1).setDefault(true);
            wjbCouponsDes.setText("不使用优惠券");
        }
        // All flag changes are drawn in one refresh.
        wjbRechargeCouponsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCouponsInfo(WjbOrderCouponsData wjbOrderCouponsData) {
        userCouponsId = wjbOrderCouponsData.getUserCouponsId();
        discount = WjbStringUtils.isNull(wjbOrderCouponsData.getDiscountAmount()) ? new BigDecimal(0) : wjbOrderCouponsData.getDiscountAmount();
        if (WjbStringUtils.isEmpty(wjbOrderCouponsData.getUserCouponsId())) {
            wjbCouponsDes.setText("不使用优惠券");
        } else {
            wjbCouponsDes.setText("满" + wjbOrderCouponsData.getConditional().toPlainString() +
                    "减" + wjbOrderCouponsData.getDiscounts().toPlainString() + "优惠");
        }
        // The price is only shown when the product list is loaded.
        if (WjbStringUtils.isNotEmpty(rechargeTelAdapter.getData())) {
            BigDecimal sellPrice = new BigDecimal(rechargeTelAdapter.getData().get(oldPosition).getSellPrice());
            tvSubRechargeTop.setText("¥" + CommUtils.decimalFormat(String.valueOf((sellPrice.subtract(discount).compareTo(BigDecimal.ZERO) > 0) ? sellPrice.subtract(discount) : 0)) + "  立即支付");
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        // Any exception from hiding the phone input is swallowed so the message is still shown.
        try {
            hidePhoneInput();
        } catch (Exception e) {

        }
        hideDialogLoading();
        // Each message also disables the pay button; getQueryTelSuccess re-enables it when
        // products arrive.
        if (!checkLogin()) {
            liner_view_not_login.setVisibility(View.VISIBLE);
            wjbRecyclerTelTop.setVisibility(View.GONE);
        }
        tvSubRechargeTop.setEnabled(false);
        tvSubRechargeTop.getBackground().setAlpha(128);
        ToastUtils.showShortToast(this, msg);
    }

    @Override
    protected void onPause() {
        // Loading dialog and keyboard are hidden whenever the screen leaves the foreground.
        super.onPause();
        hideDialogLoading();
        hideInput(edTelNumberTop);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideDialogLoading();
        hideInput(edTelNumberTop);
    }


    private void hideInput(View view) {
        // Null until initView runs, so the guard keeps hideInput from failing before then.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


}
