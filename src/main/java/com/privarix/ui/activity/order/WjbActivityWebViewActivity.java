/*
 * Hosts a web page in a WebView and lets the page's script start native shopping flows. initView
 * sets up the WebView, its JavaScript bridge and its clients. initData then reads the intent
 * extras "title", "tag", "share", "zoom" and "url" to style the header, optionally request share
 * config, and load the page. The page calls the @JavascriptInterface methods, which check login,
 * parse their JSON argument with fastjson and pass a request to the presenter. The presenter
 * answers through the contract callbacks, which open the confirm screens or show a toast; groupNum
 * and shareDialog are the state kept between a request and its callback.
 */
package com.privarix.ui.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseMvpActivity;
import com.privarix.entity.order.WjbActivityData;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.order.WjbQuickCreateOrderParam;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbListParam;
import com.privarix.entity.system.WjbShareData;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.contract.order.WjbActivityWebViewContract;
import com.privarix.frame.model.order.WjbActivityWebViewModel;
import com.privarix.frame.presenter.order.WjbActivityWebViewPresenter;
import com.privarix.library.utils.JsonUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.ui.activity.product.WjbGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.activity.product.WjbProductMainTypeDetailActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.dialog.ShareDialog;
import com.privarix.utils.WjbUtils;

import java.util.ArrayList;
import java.util.List;

public class WjbActivityWebViewActivity extends BaseMvpActivity<WjbActivityWebViewPresenter, WjbActivityWebViewModel>
        implements WjbActivityWebViewContract.View, View.OnClickListener {
    @BindView(R.id.wjb_bank_web_view)
    WebView webView;
    @BindView(R.id.wjb_web_view_progress)
    ProgressBar progressBar;
    @BindView(R.id.wjb_web_view_arrow)
    LinearLayout wjbWebViewArrow;
    @BindView(R.id.wjb_web_view_title)
    TextView wjbWebViewTitle;
    @BindView(R.id.wjb_top_linear_layout)
    LinearLayout wjbTopLinearLayout;
    @BindView(R.id.wjb_back_img)
    ImageView wjbBackImg;
    @BindView(R.id.wjb_share)
    ImageView wjbShare;
    @BindView(R.id.wjb_right_linear_layout)
    LinearLayout wjbRightLinearLayout;
    @BindView(R.id.wjb_line)
    View wjbLine;

    /**
     * A single instance lives for the whole activity and is filled in by getSystemConfigSuccess.
     */
    WjbShareData shareData = new WjbShareData();
    /**
     * Holds the group number from the latest createGroupOrder call so that createGroupOrderSuccess
     * can forward it to the confirm screen.
     */
    private String groupNum;

    /**
     * Stays null until getSystemConfigSuccess builds it.
     */
    private ShareDialog shareDialog;

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbWebViewArrow.setOnClickListener(this);
        // The bridge methods are reachable only while JavaScript is enabled; automatic window
        // opening lets window.open work without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // exposes the @JavascriptInterface methods below to the page as "activity"
        webView.addJavascriptInterface(this, "activity");
        // DOM storage is needed for pages that use localStorage or sessionStorage.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists from API 21; NEVER_ALLOW blocks plain HTTP subresources on
        // HTTPS pages, and older devices keep the platform default.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100, which matches the bar's default maximum.
                if (WjbStringUtils.isNotNull(progressBar)) {
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar = new ProgressBar(getActivity());
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // askLocation receives the callback, which grants or denies geolocation for this
                // origin.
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
                // The bar shows from the start of each page load until that page finishes,
                // including redirects and link navigation.
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        wjbWebViewTitle.setText(getIntent().getStringExtra("title"));
        String tag = getIntent().getStringExtra("tag");
        // Defaults to true, but it only matters when tag is "white".
        boolean share = getIntent().getBooleanExtra("share", true);
        // Only the exact tag "white" selects the light header with the share button; any other or
        // missing tag gives the dark background, and INVISIBLE keeps the right area's space so the
        // title stays in place.
        if (WjbStringUtils.isNotEmpty(tag) && WjbStringUtils.equals(tag, "white")) {
            wjbWebViewTitle.setTextColor(getResources().getColor(R.color.wjb_main_name_text_color));
            wjbTopLinearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            wjbBackImg.setImageResource(R.mipmap.wjb_left_black_arrow);
            if (share) {
                // The config reply arrives in getSystemConfigSuccess, which builds the dialog, so
                // taps before then do nothing.
                WjbIdData idData = new WjbIdData();
                idData.setId(WjbConstants.ICBC_ACTIVITY_SHARE);
                mPresenter.getSystemConfig(idData);
                wjbRightLinearLayout.setVisibility(View.VISIBLE);
                wjbRightLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // the dialog only exists once the share config has arrived
                        if (shareDialog != null) {
                            shareDialog.show();
                        }
                    }
                });
            }
            wjbLine.setVisibility(View.VISIBLE);
        } else {
            wjbWebViewTitle.setTextColor(getResources().getColor(R.color.wjb_white_text));
            wjbTopLinearLayout.setBackground(getResources().getDrawable(R.drawable.wjb_bg_top));
            wjbBackImg.setImageResource(R.mipmap.wjb_left_arrow);
            wjbRightLinearLayout.setVisibility(View.INVISIBLE);
        }
        boolean zoom = getIntent().getBooleanExtra("zoom", false);
        // With zoom, pinch zoom works without on-screen buttons, and a wide viewport with overview
        // mode fits the page to the screen width.
        if (zoom) {
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
        }
        // LOAD_NO_CACHE makes every load fetch from the network, so the page is never served
        // stale.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        String userAgent = webView.getSettings().getUserAgentString();
        // Gives the page a marker it can match: a default agent ending in "Safari/537.36" becomes
        // "Safari/537.36/androidUserAgent".
        webView.getSettings().setUserAgentString(userAgent + "/" + "androidUserAgent");
        // The URL loads last so that every setting above applies to the first load.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Expects JSON with a "promotions" object. For example, {"promotions":{...}} is mapped through
     * JsonUtils into one WjbQuickCreateOrderParam and sent as a one-element list, and the reply
     * arrives in quickOrderSuccess. A user who is not logged in is sent to the login screen and no
     * request is made.
     */
    @JavascriptInterface
    public void createActivityOrder(String json) {
        if (!checkLogin()) {
            startActivity(new Intent(getActivity(), WjbLoginActivity.class));
            hideDialogLoading();
            return;
        }
        JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(json);
        JSONObject productJson = jsonObject.getJSONObject("promotions");
        WjbQuickCreateOrderParam wjbQuickCreateOrderParam =
                JsonUtils.fromJson(productJson.toString(), WjbQuickCreateOrderParam.class);
        List<WjbQuickCreateOrderParam> list = new ArrayList<>();
        list.add(wjbQuickCreateOrderParam);
        WjbListParam<WjbQuickCreateOrderParam> listParam = new WjbListParam<>();
        listParam.setList(list);
        mPresenter.quickOrder(listParam);
    }

    /**
     * The whole JSON object is treated as one cart item, converted through JsonUtils and sent as a
     * one-element list; the reply arrives in createOrderSuccess.
     */
    @JavascriptInterface
    public void createOrder(String json) {
        if (!checkLogin()) {
            startActivity(new Intent(getActivity(), WjbLoginActivity.class));
            hideDialogLoading();
            return;
        }
        JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(json);
        WjbShopCarData wjbShopCarData =
                JsonUtils.fromJson(jsonObject.toString(), WjbShopCarData.class);
        List<WjbShopCarData> list = new ArrayList<>();
        list.add(wjbShopCarData);
        WjbListParam<WjbShopCarData> listParam = new WjbListParam<>();
        listParam.setList(list);
        mPresenter.createOrder(listParam);
    }

    /**
     * Whatever the JSON holds, the count is forced to 1, the activity type to ACTIVITY_TYPE_GROUP
     * and the pay type to WX_QUICK before the request is sent.
     */
    @JavascriptInterface
    public void createGroupOrder(String json) {
        if (!checkLogin()) {
            startActivity(new Intent(getActivity(), WjbLoginActivity.class));
            hideDialogLoading();
            return;
        }
        JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(json);
        WjbShopCarData wjbShopCarData =
                JsonUtils.fromJson(jsonObject.toString(), WjbShopCarData.class);
        wjbShopCarData.setGoodsCount(1);
        wjbShopCarData.setActivityType(WjbConstants.ACTIVITY_TYPE_GROUP);
        wjbShopCarData.setPayType(WjbConstants.WX_QUICK);
        mPresenter.createGroupOrder(wjbShopCarData);
        groupNum =wjbShopCarData.getGroupNum();
    }

    /**
     * Forwards the order data together with the groupNum stored by the most recent
     * createGroupOrder call.
     */
    @Override
    public void createGroupOrderSuccess(WjbCreateOrderData data) {
        Intent intent = new Intent(this, WjbConfirmGroupOrderActivity.class);
        intent.putExtra("wjbCreateOrderData", data);
        intent.putExtra("groupNum", groupNum);
        startActivity(intent);
    }

    /**
     * PAY_METHOD_CONTROL picks the detail screen: "N" opens WjbGoodsDetailActivity, and any other
     * value opens WjbGoodsDetailActivityNewOnePage; the JSON "specId" is passed as extra "id".
     */
    @JavascriptInterface
    public void jumpGoodDetail(String json) {
        JSONObject jsonJson = com.alibaba.fastjson.JSONObject.parseObject(json);
        Intent intent = null;
        if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")) {
            intent = new Intent(this, WjbGoodsDetailActivity.class);
        } else {
            intent = new Intent(this, WjbGoodsDetailActivityNewOnePage.class);
        }
        String specId = jsonJson.getString("specId");
        intent.putExtra("id", specId);
        startActivity(intent);
    }

    @JavascriptInterface
    public void jumpToSubTypeList(String json) {
        // The four fields are copied as strings; fastjson's getString returns null for a missing
        // key, so that extra is null.
        JSONObject jsonJson = com.alibaba.fastjson.JSONObject.parseObject(json);
        Intent intent = new Intent(this, WjbProductMainTypeDetailActivity.class);
        String name = jsonJson.getString("name");
        String mainTypeId = jsonJson.getString("mainTypeId");
        String subTypeId = jsonJson.getString("subTypeId");
        String series = jsonJson.getString("series");
        intent.putExtra("name", name);
        intent.putExtra("mainTypeId", mainTypeId);
        intent.putExtra("subTypeId", subTypeId);
        intent.putExtra("series", series);
        startActivity(intent);
    }

    @JavascriptInterface
    public void participate(String json) {
        if (!checkLogin()) {
            startActivity(new Intent(getActivity(), WjbLoginActivity.class));
            hideDialogLoading();
            return;
        }
        // The loading dialog opened here is closed by participateSuccess or showErrorMsg.
        showDialogLoading(R.string.loading);
        JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(json);
        WjbActivityData wjbActivityData = new WjbActivityData();
        String activityId = jsonObject.getString("activityId");
        String moduleId = jsonObject.getString("moduleId");
        wjbActivityData.setActivityId(activityId);
        wjbActivityData.setModuleId(moduleId);
        mPresenter.participate(wjbActivityData);
    }

    /**
     * Lets the page show a fixed message as a toast through showErrorMsg.
     */
    @JavascriptInterface
    public void showActivityErrorMsg() {
        showErrorMsg("抱歉，秒杀暂未开始");
    }

    @Override
    public void participateSuccess(WjbCreateOrderData data) {
        hideDialogLoading();
        Intent intent = null;
        // Uses the same PAY_METHOD_CONTROL switch as jumpGoodDetail: "N" opens the normal confirm
        // screen, and anything else opens the group confirm screen.
        if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")) {
            intent = new Intent(this, WjbConfirmOrderActivity.class);
        } else {
            intent = new Intent(this, WjbConfirmGroupOrderActivity.class);
        }
        intent.putExtra("wjbCreateOrderData", data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow uses this listener; the share area has its own anonymous listener.
        switch (v.getId()) {
            case R.id.wjb_web_view_arrow:
                finish();
                break;
        }
    }

    @Override
    public void quickOrderSuccess(WjbCreateOrderData data) {
        // Quick orders and cart orders both end on the normal confirm screen with the returned
        // order data.
        Intent intent = new Intent(this, WjbConfirmOrderActivity.class);
        intent.putExtra("wjbCreateOrderData", data);
        startActivity(intent);
    }

    @Override
    public void createOrderSuccess(WjbCreateOrderData data) {
        Intent intent = new Intent(this, WjbConfirmOrderActivity.class);
        intent.putExtra("wjbCreateOrderData", data);
        startActivity(intent);
    }

    // config value has the form "title##description"
    @Override
    public void getSystemConfigSuccess(String data){
        // For example, "Spring sale##Up to half off" gives the title "Spring sale" and the
        // description "Up to half off"; the string is split separately for each part.
        shareData.setTitle(data.split("##")[0]);
        shareData.setDescription(data.split("##")[1]);
        shareData.setImageID(R.mipmap.wjb_logo);
        shareData.setWebUrl(WjbConstants.ACTIVITY_SERVER_SHARE_URL);
        // A new dialog is built each time config arrives, replacing the one the share button
        // shows.
        shareDialog = new ShareDialog(this);
        shareDialog.setWjbShareData(shareData);
    }

    @Override
    public void showErrorMsg(String msg) {
        // Hides the loading dialog first, so a failed participate call does not leave it on
        // screen.
        hideDialogLoading();
        ToastUtils.showShortToast(this, msg);
    }
}
