/*
 * Shows a WebView that loads the page whose address and heading arrive as the "url" and "title"
 * intent extras. onCreate inflates the layout, initView reads the extras and wires the arrow
 * layout, and initWebView configures settings and attaches both clients before it loads the
 * address, so no load event is missed. The progress bar is shared by the two clients: the chrome
 * client sets its value, while the page client shows it at each page start and hides it at each
 * finish. Tapping the arrow destroys the WebView and closes the screen.
 */
package com.privarix.ui.activity.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privarix.R;
import com.privarix.library.utils.UiUtils;

/**
 * 查看更多
 */
public class WjbBankWebViewActivity extends Activity implements View.OnClickListener {
    private WebView webView;
    private String url;
    private String title;
    private TextView textView;
    private ImageView close;
    private LinearLayout arrow;
    Context context;

    //进度条
    private ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On API 26 and above, a translucent or floating window gets UiUtils.fixOrientation before
        // super.onCreate runs. This is the same test that setRequestedOrientation applies below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (UiUtils.isTranslucentOrFloating(this)) {
                UiUtils.fixOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wjb_webview);
        initView();
        initWebView();



    }

    private void initView() {
        //进度条
        progressBar = findViewById(R.id.wjb_web_view_progress);
        // Either extra may be absent, and getStringExtra then returns null; a null title leaves
        // the heading empty.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        textView = findViewById(R.id.wjb_web_view_title);
        textView.setText(title);
        url = intent.getStringExtra("url");
        arrow = (LinearLayout) findViewById(R.id.wjb_web_view_arrow);
        arrow.setOnClickListener(this);

    }

    private void initWebView() {
        webView = findViewById(R.id.wjb_bank_web_view);
        //支持Javascript
        webView.getSettings().setJavaScriptEnabled(true);


        //使用宽视口，是下面那个的前提。
        webView.getSettings().setUseWideViewPort(true);
        //缩小内容以适应屏幕宽度。概览模式
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setDomStorageEnabled(true);
        // 允许定位
        webView.getSettings().setGeolocationEnabled(true);
        //允许JS自动打开窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient() {
            // newProgress is a percentage from 0 to 100 and is written to the bar as is.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //更新进度条进度
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Allowing passes retain=true, so the WebView keeps the grant for this origin.
                // Denying passes false for both values, so nothing is stored and the page may ask
                // again.
                new AlertDialog.Builder(WjbBankWebViewActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, true);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog without a button must still answer the
                                // callback, or the page's location request stays unanswered.
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The default result is false, which lets the WebView load each link itself
                // instead of handing it to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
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

        webView.loadUrl(url);


    }

    @Override
    public void onClick(View v) {
        // The WebView is destroyed before finish, so its page stops and its resources are released
        // at once; it must not be used after this.
        webView.destroy();
        finish();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26 and above, orientation requests from a translucent or floating activity are
        // dropped here rather than passed to the platform. Every other case reaches the normal
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (UiUtils.isTranslucentOrFloating(this)) {
                return;
            }
        }
        super.setRequestedOrientation(requestedOrientation);
    }
}
