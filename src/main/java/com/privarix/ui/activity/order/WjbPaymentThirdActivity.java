/*
 * Shows a payment page in a WebView, taking its content from the WjbPayOrderResultData passed in
 * the intent. initView sets up the WebView, which runs JavaScript, and its clients, and the
 * clients drive a progress bar. initData reads the intent's tag and payment data and then loads
 * either a URL or inline HTML. The on-screen back button and the hardware back key both go through
 * backToList, which uses tag to choose the next screen.
 */
package com.privarix.ui.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.privarix.R;
import com.privarix.base.BaseActivity;
import com.privarix.entity.payment.WjbPayOrderResultData;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.utils.WjbUtils;

public class WjbPaymentThirdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.wjb_back_new)
    LinearLayout wjbBackNew;

    @BindView(R.id.wjb_pay_third_html)
    WebView wjbPayThirdHtml;
    private ProgressBar progressBar;

    /**
     * The default is replaced in initData by the intent's "tag" extra, which can be null; a null
     * or unknown tag leads to WjbOrderActivity in backToList.
     */
    private String tag = "orderList";

    @Override
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        wjbBackNew.setOnClickListener(this);
        // The progress bar is looked up by id at run time instead of being bound, so it must exist
        // in the wjb_payment_third layout.
        progressBar = (ProgressBar) getActivity().findViewById(R.id.wjb_web_view_progress);
        WebSettings webSettings = wjbPayThirdHtml.getSettings();
        webSettings.setJavaScriptEnabled(true); //允许js
        wjbPayThirdHtml.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100 and is copied straight into the bar.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location prompts from the page are handed to WjbUtils.askLocation with the page
                // origin and the callback, and after that to the default handler.
                WjbUtils.askLocation(getActivity(), origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });


        wjbPayThirdHtml.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown when a page starts loading and hidden again in onPageFinished,
                // so each navigation shows its own progress.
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
        tag = getIntent().getStringExtra("tag");

        WjbPayOrderResultData wjbPayOrderResultData = (WjbPayOrderResultData) getIntent().getSerializableExtra(
                "wjbPayOrderResultData");
        //跳转农行
        String url = wjbPayOrderResultData.getPaymentUrl();
        // A prefixed value such as "ABC_URL##page" splits into ["ABC_URL", "page"], and the second
        // part is loaded as a normal URL.
        if (url.startsWith("ABC_URL##")) {
            String[] splitABC = url.split("##");
            String startUrl = splitABC[1];
            wjbPayThirdHtml.loadUrl(startUrl);
        } else {
            // Without the prefix, the payment value is treated as HTML markup and rendered with a
            // null base URL.
            wjbPayThirdHtml.loadDataWithBaseURL(null, wjbPayOrderResultData.getPaymentUrl(), "text/html", "UTF-8", null);
        }

    }

    @Override
    protected int initLayout() {
        return R.layout.wjb_payment_third;
    }


    public void backToList() {
        // If checkLogin() reports no login, the login screen opens, the loading dialog is hidden
        // and this activity stays open.
        if (!checkLogin()) {
            startActivity(new Intent(getActivity(), WjbLoginActivity.class));
            hideDialogLoading();
            return;
        }
        // "virtual" only finishes, which returns to the previous screen. "spellOrder" opens
        // WjbSpellOrderActivity, and any other tag opens WjbOrderActivity; in both of those cases
        // this activity then finishes.
        if (WjbStringUtils.isNotEmpty(tag) && WjbStringUtils.equals(tag, "virtual")) {
            finish();
        } else {
            if (WjbStringUtils.isNotEmpty(tag) && WjbStringUtils.equals(tag, "spellOrder")) {
                startActivity(new Intent(this, WjbSpellOrderActivity.class));
            } else {
                startActivity(new Intent(this, WjbOrderActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back_new:
                backToList();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it never steps back through the WebView's history and
        // always goes through backToList.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToList();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
