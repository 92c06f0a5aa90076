package com.privarix.ui.activity.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.order.WjbActivityData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.product.WjbCheckPeriodData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.product.WjbActivitiesContract;
import com.privarix.frame.model.product.WjbActivitiesModel;
import com.privarix.frame.presenter.product.WjbActivitiesPresenter;
import com.privarix.library.utils.JsonUtils;
import com.privarix.library.utils.StatusBarUtil;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;
import com.privarix.utils.WjbWxUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class WjbActivitiesActivity extends BaseMvpActivity<WjbActivitiesPresenter, WjbActivitiesModel> implements WjbActivitiesContract.View {

    @BindView(R.id.wjb_web_view_progress)
    ProgressBar progressBar;
    @BindView(R.id.wjb_bank_web_view)
    WebView webView;

    private WjbListParam<WjbShopCarData> wjbListParam;
    private WjbCreateOrderData wjbCreateOrderData;
    private String activityPrice;
    private String mBackUrl = "";

    @Override
    protected int initLayout() {
        return R.layout.wjb_activities_web_view;
    }

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        showDialogLoading(R.string.loading);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.darkMode(this, R.color.translate, 0f);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(this, "activity");
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (WjbStringUtils.isNotNull(progressBar)) {
                    progressBar.setProgress(progress);
                } else {
                    progressBar = new ProgressBar(getActivity());
                }
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    hideDialogLoading();
                }
                super.onProgressChanged(view, progress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                WjbUtils.askLocation(getActivity(), origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                hideDialogLoading();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                hideDialogLoading();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    @Override
    protected void initData() {
        super.initData();
        WjbLoginUserData wjbLoginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(this, "LOGIN_USER");
        String sessionId = SharedPrefUtil.getValue(this, "TOKEN_DATA", null);
        String url = getIntent().getStringExtra("url");
        if (WjbStringUtils.isNotNull(wjbLoginUserData) && WjbStringUtils.isNotEmpty(wjbLoginUserData.getUserId())
                && WjbStringUtils.isNotNull(sessionId) && WjbStringUtils.isNotEmpty(sessionId)) {
            url = url + "?sessionId=" + sessionId + "&userId=" + wjbLoginUserData.getUserId();
        }
        webView.loadUrl(url);
    }

    //跳转到商品详情
    @JavascriptInterface
    public void jumpGoodDetail(String params) {
        JSONObject paramJson = JSONObject.parseObject(params);
        Intent gotoGoodDetail;
        if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")) {
            gotoGoodDetail = new Intent(this, WjbGoodsDetailActivity.class);
        } else {
            gotoGoodDetail = new Intent(this, WjbGoodsDetailActivityNewOnePage.class);
        }
        gotoGoodDetail.putExtra("id", paramJson.getString("specId"));
        startActivity(gotoGoodDetail);
    }

    //关闭当前页面
    @JavascriptInterface
    public void finishActivities() {
        finish();
    }

    //参与活动
    @JavascriptInterface
    public void participate(String params) {
        if (!checkLogin()) {
            startActivity(new Intent(getActivity(), WjbLoginActivity.class));
            hideDialogLoading();
            return;
        }
        showDialogLoading(R.string.loading);
        JSONObject paramJson = JSONObject.parseObject(params);
        WjbActivityData wjbActivityData = new WjbActivityData();
        wjbActivityData.setActivityId(paramJson.getString("activityId"));
        wjbActivityData.setModuleId(paramJson.getString("moduleId"));
        activityPrice = paramJson.getString("activityPrice");
        if (WjbStringUtils.isEmpty(activityPrice)) {
            showErrorMsg("请传入活动价格");
            return;
        }
        String specId = paramJson.getString("specId");
        if (WjbStringUtils.isEmpty(specId)) {
            showErrorMsg("请传入规格编码");
            return;
        }
        wjbListParam = new WjbListParam<>();
        List<WjbShopCarData> wjbShopCarDataList = new ArrayList<>();
        WjbShopCarData wjbShopCarData = new WjbShopCarData();
        wjbShopCarData.setGoodsId(specId);
        wjbShopCarData.setGoodsCount(1);
        wjbShopCarDataList.add(wjbShopCarData);
        wjbListParam.setList(wjbShopCarDataList);
        mPresenter.participate(wjbActivityData);
    }

    //微信登录后将token和userId传给H5页面
    @JavascriptInterface
    public void webCheckLogin(String params) {
        mBackUrl = (String) JsonUtils.fromJsonMapString(params).get("backUrl");
        SharedPrefUtil.putValue(getActivity(), "EVENT_WX_LOGIN_WITH_H5", true);
        WjbWxUtils.WxLogin(this);
    }

    @Subscriber(tag = "EVENT_WX_LOGIN_WITH_H5")
    public void sendDataToH5(@SuppressWarnings("unused") String userId) {
        SharedPrefUtil.putValue(getActivity(), "EVENT_WX_LOGIN_WITH_H5", false);
        WjbLoginUserData wjbLoginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(this, "LOGIN_USER");
        String sessionId = SharedPrefUtil.getValue(this, "TOKEN_DATA", null);
        if (WjbStringUtils.isNotNull(wjbLoginUserData) && WjbStringUtils.isNotEmpty(wjbLoginUserData.getUserId())
                && WjbStringUtils.isNotNull(sessionId) && WjbStringUtils.isNotEmpty(sessionId)
                && isSameOriginAsStartUrl(mBackUrl)) {
            mBackUrl = mBackUrl + "?sessionId=" + sessionId + "&userId=" + wjbLoginUserData.getUserId();
            webView.loadUrl(mBackUrl);
        } else {
            showErrorMsg("获取用户信息失败");
        }
    }

    private boolean isSameOriginAsStartUrl(String url) {
        String startUrl = getIntent().getStringExtra("url");
        if (url == null || startUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri origin = Uri.parse(startUrl);
        return origin.getScheme() != null && origin.getScheme().equalsIgnoreCase(target.getScheme())
                && origin.getHost() != null && origin.getHost().equalsIgnoreCase(target.getHost())
                && origin.getPort() == target.getPort();
    }

    @Override
    public void createOrderSuccess(WjbCreateOrderData wjbCreateOrderData) {

    }

    @Override
    public void queryMaxPeriodSuccess(WjbCheckPeriodData wjbCheckPeriodData) {
        wjbCheckPeriodData.setPayPrice(wjbListParam.getList().get(0).getGoodsCount() * new BigDecimal(activityPrice).doubleValue());
        int icbcPeriod = 1;
        if (WjbStringUtils.isNotNull(wjbCheckPeriodData.getICBC_INTEREST()) && wjbCheckPeriodData.getICBC_INTEREST() > 0) {
            icbcPeriod = wjbCheckPeriodData.getICBC_INTEREST();
        }
        int abcPeriod = 1;
        if (WjbStringUtils.isNotNull(wjbCheckPeriodData.getABC_INTEREST()) && wjbCheckPeriodData.getABC_INTEREST() > 0
                && wjbCheckPeriodData.getPayPrice() >= 500) {
            abcPeriod = wjbCheckPeriodData.getABC_INTEREST();
        }
        if (!WjbStringUtils.isNotNull(wjbCheckPeriodData.getDefault_pay_type()) || !WjbStringUtils.isNotEmpty(wjbCheckPeriodData.getDefault_pay_type())) {
            wjbCheckPeriodData.setDefault_pay_type(WjbConstants.WX_QUICK);
        }
        wjbListParam.getList().get(0).setPayType(wjbCheckPeriodData.getDefault_pay_type());
        if (WjbStringUtils.equals(wjbCheckPeriodData.getDefault_pay_type(), WjbConstants.ICBC_INTEREST)) {
            wjbListParam.getList().get(0).setPeriod(String.valueOf(icbcPeriod));
        } else if (WjbStringUtils.equals(wjbCheckPeriodData.getDefault_pay_type(), WjbConstants.ABC_INTEREST)) {
            wjbListParam.getList().get(0).setPeriod(String.valueOf(abcPeriod));
        } else {
            wjbListParam.getList().get(0).setPeriod("1");
        }
        Intent intent = new Intent(getActivity(), WjbConfirmGroupOrderActivity.class);
        intent.putExtra("wjbCreateOrderData", wjbCreateOrderData);
        intent.putExtra("mWjbCheckPeriodData", wjbCheckPeriodData);
        startActivity(intent);
        hideDialogLoading();
    }

    @Override
    public void participateSuccess(WjbCreateOrderData wjbCreateOrderData) {
        this.wjbCreateOrderData = wjbCreateOrderData;
        mPresenter.queryMaxPeriod(wjbListParam);
    }

    @Override
    public void showErrorMsg(String message) {
        ToastUtils.showShortToast(this, message);
        hideDialogLoading();
    }
}
