/*
 * Hosts the app's web front end in a single WebView and registers the activity itself as a
 * JavaScript bridge named "android", which the page calls for login codes, sharing, several
 * payment channels, image picking, contacts, scanning, the device id and status-bar layout.
 * Replies go back to the page as "javascript:" URLs or through evaluateJavascript, and @Subscriber
 * methods receive the login code and scan result that arrive later. A file-chooser request from
 * the page parks its callback in uploadMessage or uploadMessageAboveL and shows the photo dialog;
 * onActivityResult or a cancel path must then hand that callback a value or null and clear it. At
 * start a background thread checks for a newer APK and passes it to myHandler, and the update
 * panel, download, install prompt and double-back exit all share isForceUpdate and
 * startDownloadFlag.
 */
package com.privarix.ui.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseActivity;
import com.privarix.entity.WxEntity;
import com.privarix.entity.system.WjbIdData;
import com.privarix.entity.system.WjbShareData;
import com.privarix.entity.system.WjbUpdateApkData;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.DownloadsManager;
import com.privarix.library.utils.JsonUtils;
import com.privarix.library.utils.StatusBarUtil;
import com.privarix.library.utils.StringUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_photo_pick.config.GalleryConfig;
import com.privarix.library.widget.wjb_photo_pick.config.GalleryPick;
import com.privarix.library.widget.wjb_photo_pick.inter.IHandlerCallBack;
import com.privarix.third.jpushimessage.util.GlideImageLoader;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.ui.dialog.AlertDialog;
import com.privarix.ui.dialog.SelectPhotoDialog;
import com.privarix.ui.widget.zxing.activity.CaptureActivity;
import com.privarix.utils.ActivityManager;
import com.privarix.utils.ImageUtils;
import com.privarix.utils.LogUtil;
import com.privarix.utils.PermissionUtil;
import com.privarix.utils.WjbUtils;
import com.privarix.utils.WjbWxUtils;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.example.caller.BankABCCaller;
import com.unionpay.UPPayAssistEx;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

public class WjbHomeActivity extends BaseActivity {

    /**
     * The only content view; every bridge reply is written back into this WebView.
     */
    @BindView(R.id.wjb_home_webview)
    WebView webView;
    /**
     * Update panel, made visible by myHandler only when the server reports a version number above
     * the installed one.
     */
    @BindView(R.id.wjb_update_bg)
    LinearLayout wjbUpdateBg;
    /**
     * Made visible only for non-forced updates; in the forced branch myHandler gives it a listener
     * that goes through exitBy2Click instead of hiding the panel.
     */
    @BindView(R.id.wjb_update_close)
    ImageView wjbUpdateClose;
    @BindView(R.id.wjb_update_version_code)
    TextView wjbUpdateVersionCode;
    /**
     * Its click is routed by onClick to the permission check and the APK download.
     */
    @BindView(R.id.wjb_update_apk)
    TextView wjbUpdateApk;
    @BindView(R.id.wjb_update_content)
    TextView wjbUpdateContent;
    /**
     * Shown only after a page finishes whose URL WjbUtils classifies as one of the payment pages,
     * and hidden again whenever any new load starts.
     */
    @BindView(R.id.wjb_back)
    RelativeLayout wjbBack;

    /**
     * Static list of URLs whose pages asked for immersive layout through buildImmersive. It holds
     * the full URL and, when there is a query, the part before "?", and it is recreated in
     * onBeforeSetContentView, so membership is an exact string match on view.getUrl() in
     * onProgressChanged.
     */
    public static List<String> currentUrl;
    private static final int FILE_CHOOSER_RESULT_CODE = 10000;
    /**
     * Uri passed to the camera as EXTRA_OUTPUT; onActivityResult falls back to it when the camera
     * result carries no data Uri.
     */
    private Uri takePhotoUri;
    /**
     * Download address taken from the server's androidAddress by myHandler; it stays null until
     * that message has been handled and is passed as is to downLoadApk.
     */
    private String apkUrl;
    /**
     * Photo source dialog built in initSelectPhotoDialog; getImg shows it for both the page's
     * bridge call and the chrome client's chooser callbacks.
     */
    public SelectPhotoDialog dialogBack;
    /**
     * Progress dialog created fresh by downloadProgress just before each download; the progress
     * and finish callbacks of that download write to it.
     */
    private AlertDialog mProgressDialog;
    /**
     * Pending single-Uri callback from the legacy openFileChooser variants. Every completion path
     * checks this one first and only then uploadMessageAboveL, and sets the field back to null
     * after calling it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending Uri-array callback from onShowFileChooser, completed in onActivityResultAboveL or
     * with null on cancel, denied permission or back key.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Static flag that is true for 2000 ms after the first back press in exitBy2Click; a second
     * press inside that window exits.
     */
    private static Boolean isExit = false;
    /**
     * Set on every press of the update button; exitBy2Click unregisters the DownloadsManager
     * receiver only when it is true.
     */
    private boolean startDownloadFlag = false;//开启下载
    /**
     * Starts true, so unless the server's forceUpdate value is exactly "N" the progress and
     * install dialogs are created non-cancelable.
     */
    private boolean isForceUpdate = true;

    /**
     * 相册实现
     */
    private List<String> path = new ArrayList<>();
    /**
     * Gallery configuration built once in loadImageUtil and handed to GalleryPick by
     * initPermissions; delImg removes entries from its path list by index.
     */
    private GalleryConfig galleryConfig;
    /**
     * Must be assigned by initGallery before the GalleryConfig builder runs, because the builder
     * receives this reference at build time.
     */
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * camera, gallery and contact results apart.
     */
    public static final int REQUEST_CAMERA_CODE = 0;
    public static final int REQUEST_SELECT_CODE = 1;
    public static final int REQUEST_CONTENT = 2;

    @Override
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onBeforeSetContentView() {
        super.onBeforeSetContentView();
        // Pages not registered through buildImmersive later get a top margin equal to the
        // status-bar height, which offsets this immersive window for them.
        StatusBarUtil.immersive(this);
        // 当前的URL链接
        currentUrl = new ArrayList<>();
    }

    /**
     * Only the photo dialog is built here; the WebView itself is configured in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // 选择图片弹窗
        initSelectPhotoDialog();
    }

    /**
     * Starts the version check, prepares the gallery, wires the chrome and view clients and
     * settings, registers the bridge and finally loads H5_URL, so every client is in place before
     * the first page starts.
     */
    @Override
    protected void initData() {
        super.initData();

        // The HTTP check runs on its own thread because it blocks; its result reaches the views
        // only through myHandler on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The installed versionCode is appended to APK_VERSION_SERVER_URL and later
                    // compared with the server's numVersion.
                    int versionCode = CommUtils.getVersionCode(getActivity());
                    JSONObject result = WjbUtils.commonHttpRequest(WjbConstants.APK_VERSION_SERVER_URL + versionCode);
                    // Only a response whose "code" is the string "0" and that has a data object is
                    // considered; a network error or a missing key throws and is printed, so no
                    // panel appears.
                    if (WjbStringUtils.isNotNull(result) && WjbStringUtils.equals("0", result.getString("code"))) {
                        JSONObject data = result.getJSONObject("data");
                        if (WjbStringUtils.isNotNull(data)) {
                            int numVersion = data.getInt("numVersion");
                            // Example: installed 12 and numVersion 13 sends the message;
                            // numVersion 12 or lower sends nothing.
                            if (numVersion > versionCode) {
                                WjbUpdateApkData apkData = new WjbUpdateApkData();
                                apkData.setNumVersion(numVersion);
                                apkData.setVersion(data.getString(WjbUpdateApkData.VERSION));
                                apkData.setAndroidAddress(data.getString(WjbUpdateApkData.ANDROIDADDRESS));
                                apkData.setContent(data.getString(WjbUpdateApkData.CONTENT));
                                apkData.setForceUpdate(data.getString(WjbUpdateApkData.FORCEUPDATE));
                                apkData.setAuditStatus(data.getString(WjbUpdateApkData.AUDITSTATUS));
                                // what = 1 is the only code handleMessage acts on, and obj carries
                                // the filled WjbUpdateApkData.
                                Message message = Message.obtain();
                                message.what = 1;
                                message.obj = apkData;
                                myHandler.sendMessage(message);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // 初始化相册
        loadImageUtil();

        // 配置WebView
        webView.setWebChromeClient(new WebChromeClient() {

            // At 100 percent progress, chooses the layout for the loaded page: URLs registered by
            // buildImmersive get zero margins and the mixed translucent status colour, all others
            // get a top margin of the status-bar height and colorPrimaryDark.
            @Override
            public void onProgressChanged(final WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    runOnUiThread(() -> {
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (currentUrl.contains(view.getUrl())) {
                            WjbUtils.setViewMargin(webView, 0, 0, 0, 0);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getActivity().getWindow().setStatusBarColor(
                                        StatusBarUtil.mixtureColor(StatusBarUtil.DEFAULT_COLOR, StatusBarUtil.DEFAULT_ALPHA));
                            }
                        } else {
                            WjbUtils.setViewMargin(webView, 0, 0, StatusBarUtil.getStatusBarHeight(getApplicationContext()), 0);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                getActivity().getWindow().setStatusBarColor(getActivity().getResources().getColor(R.color.colorPrimaryDark));
                            }
                        }
                    });
                }
            }

            // Location prompts from pages are handed to WjbUtils.askLocation together with the
            // callback, and super is still called afterwards.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {

                WjbUtils.askLocation(getActivity(), origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            // All three legacy openFileChooser variants store the single-Uri callback and show the
            // same photo dialog; the chosen image later completes uploadMessage in
            // onActivityResult.
            public void openFileChooser(ValueCallback<Uri> valueCallback) { // JS 点击的时候触发
                uploadMessage = valueCallback;
                getImg();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) { // JS 点击的时候触发
                uploadMessage = valueCallback;
                getImg();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType, String capture) { // 点击的时候触发
                uploadMessage = valueCallback;
                getImg();
            }

            // Returning true commits the app to calling filePathCallback, which is done in
            // onActivityResultAboveL or with null on cancel, denied camera permission or the back
            // key; until then the WebView does not open another chooser.
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                getImg();
                return true;
            }

        });
        webView.setWebViewClient(new WebViewClient() {

            // Returns the default result, so the WebView loads every navigation itself rather than
            // handing URLs to other apps.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Ends the loading dialog started in onPageStarted and shows the back bar only on
            // pages WjbUtils treats as payment pages.
            @Override
            public void onPageFinished(WebView view, String url) {
                hideDialogLoading();

                boolean payUrlFlag = WjbUtils.isIcbc(url) || WjbUtils.isAbc(url) || WjbUtils.isUnion(url);
                wjbBack.setVisibility(payUrlFlag ? View.VISIBLE : View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each navigation shows the loading dialog and hides the back bar until
                // onPageFinished decides again.
                showDialogLoading(R.string.loading);
                wjbBack.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时取消加载
                super.onReceivedSslError(view, handler, error);
                // Only logs; whether the load proceeds is left to the default handling in super.
                Log.d(TAG, "onReceivedSslError: ");
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

        // Overview mode with a wide viewport fits pages to the screen width, and text zoom 100
        // keeps fonts from following the system font-size setting.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setTextZoom(100);// 此处用于设置字体大小，该代码的意思是页面字体将正常大小
        // LOAD_NO_CACHE makes every page and resource come from the network, so each load reflects
        // the server's current front end.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Secure pages are not allowed to load any plain-http subresources.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        //设置js交互句柄
        webView.addJavascriptInterface(this, "android");
        // 加载url
        webView.loadUrl(WjbConstants.H5_URL);
    }

    /**
     * 获取微信登录code
     */
    @JavascriptInterface
    public void getWxLoginCode() {
        // Shows loading only around the call that starts the login; the code itself arrives later
        // through the EVENT_WX_CODE subscriber sendWxLoginCode.
        showDialogLoading(R.string.loading);
        WjbWxUtils.WxLogin(getActivity());
        hideDialogLoading();
    }

    /**
     * 向网页传回微信登录code
     *
     * @param code
     */
    @Subscriber(tag = "EVENT_WX_CODE")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void sendWxLoginCode(String code) {
        // Hides any loading left from getWxLoginCode and passes the code to the page's appGetCodes
        // wrapped in single quotes; the value the script returns is only logged.
        hideDialogLoading();
        webView.evaluateJavascript("javascript:appGetCodes('" + code + "')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                LogUtil.e("微信code：" + s);
            }
        });
    }

    /**
     * 微信分享
     *
     * @param shareJson
     */
    @JavascriptInterface
    public void wxShare(String shareJson) {
        // An empty or null JSON string returns at once without showing the loading dialog.
        if (!WjbStringUtils.isNotEmpty(shareJson)) {
            return;
        }
        showDialogLoading(R.string.loading);
        // The JSON is parsed with fastjson and serialised again before JsonUtils maps it into
        // WjbShareData.
        String content = com.alibaba.fastjson.JSONObject.parseObject(shareJson).toString();
        WjbShareData shareData = JsonUtils.fromJson(content, WjbShareData.class);
        // WxUrlShare reports a boolean; only false produces the failure toast, and the loading
        // dialog is hidden in both cases.
        boolean flag = WjbWxUtils.WxUrlShare(getActivity(), shareData);
        if (!flag) {
            ToastUtils.showShortToast(getApplicationContext(), "分享失败");
        }
        hideDialogLoading();
    }

    /**
     * 微信支付
     *
     * @param payJson
     */
    @JavascriptInterface
    public void wxPay(String payJson) {
        // Same guard and JSON round trip as wxShare, mapped into WxEntity; the loading dialog is
        // hidden as soon as WxPay returns, whatever it returns.
        if (!WjbStringUtils.isNotEmpty(payJson)) {
            return;
        }
        showDialogLoading(R.string.loading);
        String content = com.alibaba.fastjson.JSONObject.parseObject(payJson).toString();
        WxEntity entity = JsonUtils.fromJson(content, WxEntity.class);
        if (!WjbWxUtils.WxPay(getActivity(), entity)) {
            hideDialogLoading();
        } else {
            hideDialogLoading();
        }
    }

    /**
     * 农行支付
     *
     * @param url
     */
    @JavascriptInterface
    public void abcPay(String url) {
        // An empty URL does nothing; otherwise the choice between the external app and the web
        // page is made by BankABCCaller.isBankABCAvaiable.
        if (!WjbStringUtils.isNotEmpty(url)) {
            return;
        }
        if (BankABCCaller.isBankABCAvaiable(getActivity())) {
            // The external app gets this package and activity name, the action "pay" and the TOKEN
            // query parameter that WjbUtils.getParam reads from the URL.
            BankABCCaller.startBankABC(getActivity(), "com.privarix", "com.privarix.WjbHomeActivity", "pay", WjbUtils.getParam(url, "TOKEN"));
        } else {
            // When that app is not available, the same URL is opened inside the WebView, posted to
            // the main thread because loadUrl must run there.
            runOnUiThread(() -> webView.loadUrl(url));
        }
    }

    /**
     * 显示选择图片弹窗
     */
    @JavascriptInterface
    public void getImg() {
        // Posted to the main thread because this is called both from the JavaScript bridge thread
        // and from the chrome client's chooser callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogBack.show();
            }
        });
    }

    /**
     * 打开相册&相机
     */
    @JavascriptInterface
    public void selectImg() {
        // Opens the multi-select gallery path after the storage permission check, not the
        // single-image dialog used by getImg.
        initPermissions();
    }

    /**
     * 删除图片
     */
    @JavascriptInterface
    public void delImg(String index) {
        // The page sends a decimal index string, for example "2" removes the third path; parseInt
        // yields an int, so the index overload of remove is used, and a non-numeric or
        // out-of-range value throws.
        if (WjbStringUtils.isNotEmpty(index)) {
            galleryConfig.getPathList().remove(Integer.parseInt(index));
        }
    }

    /**
     * 调用云闪付支付
     */
    @JavascriptInterface
    public void cloudPay(String appPayInfo) {
        // A blank payload returns at once; the rest runs on the main thread so the toasts and the
        // payment start happen there.
        if (StringUtils.isBlank(appPayInfo)) {
            return;
        }
        runOnUiThread(() -> {
            // 判断是否安装云闪付
            if (!UPPayAssistEx.checkWalletInstalled(this)) {
                ToastUtils.showShortToast(this, "检测到您未安装云闪付，请安装后再试或使用浏览器进行购买");
                return;
            }
            com.alibaba.fastjson.JSONObject object = null;
            String tn = "";
            try {
                // Malformed JSON shows the retry toast and stops; a parsed object provides the
                // "tn" value that is passed to startPay with the literal mode "00".
                object = JSON.parseObject(appPayInfo);
            } catch (Exception e) {
                ToastUtils.showShortToast(this, "暂时无法支付，请您稍后重试！");
                return;
            }
            if (object == null) {
                return;
            }
            tn = object.getString("tn");
            // The outcome is expected back in onActivityResult, whose first block turns a
            // pay_result extra of success, fail or cancel into a toast.
            UPPayAssistEx.startPay(getApplicationContext(), null, null, tn, "00");
        });

    }

    /**
     * 调用支付宝支付
     */
    @JavascriptInterface
    public void cloudZfbPay(String appPayInfo) {
        if (StringUtils.isBlank(appPayInfo)) {
            return;
        }
        runOnUiThread(() -> {
            // 判断是否安装支付宝
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            boolean installed = it.resolveActivity(getApplicationContext().getPackageManager()) != null;
            if (!installed) {
                ToastUtils.showShortToast(this, "检测到您未安装支付宝，请安装后再试或使用浏览器进行购买");
                return;
            }
            // The raw payload from the page goes unchanged into payData, with payChannel "02",
            // through UnifyPayPlugin.
            UnifyPayRequest request = new UnifyPayRequest();
            request.payChannel = "02";
            request.payData = appPayInfo;
            UnifyPayPlugin.getInstance(this).sendPayRequest(request);
        });
    }

    /**
     * 判断是否安装云闪付
     */
    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void cloudPayCheck() {
        // The boolean is sent to the page's anCanPay as the string 'true' or 'false'; this check
        // passes '5' as the second argument and cloudZfbCheck passes '8', so the page can tell the
        // two replies apart.
        boolean installed = UPPayAssistEx.checkWalletInstalled(this);
        runOnUiThread(() -> webView.loadUrl("javascript:anCanPay('" + installed + "', '5')"));
    }

    /**
     * 判断是否安装支付宝
     */
    @JavascriptInterface
    public void cloudZfbCheck() {
        // Same scheme resolution test as cloudZfbPay, but the result is only reported to the page
        // instead of starting a payment.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        boolean installed = it.resolveActivity(getApplicationContext().getPackageManager()) != null;
        //向网页传值
        runOnUiThread(() -> webView.loadUrl("javascript:anCanPay('" + installed + "', '8')"));
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    @JavascriptInterface
    public void telPhone(final String phone) {

        // The dialog is the only confirmation before the call starts: the positive button fires
        // ACTION_CALL for the given number in a new task, and the negative one only dismisses.
        runOnUiThread(() -> {
            final AlertDialog dialog = AlertDialog.newInstance(getActivity(), 2);
            dialog.setButtonPositiveText("拨打")
                    .setButtonNegativeText(getActivity().getString(R.string.cancel))
                    .setContentText(phone, Gravity.CENTER, 0)
                    .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                        @Override
                        public void onPositiveButton(AlertDialog alertDialog) {
                            final Intent intent = new Intent(
                                    Intent.ACTION_CALL,
                                    Uri.parse("tel:" + phone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(intent);
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onNegativeButton(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    }).show();
        });

    }

    /**
     * 处理沉浸式状态栏
     */
    @JavascriptInterface
    public void buildImmersive() {
        runOnUiThread(() -> {
            String url = webView.getUrl();
            currentUrl.add(url);
            if (url.indexOf("?") > 0) {
                currentUrl.add(url.substring(0, url.indexOf("?")));
            }
            // Applies the immersive layout at once instead of waiting for the next
            // onProgressChanged, then tells the page the status-bar height through
            // androidStatusBarHeight so it can pad its own header.
            WjbUtils.setViewMargin(webView, 0, 0, 0, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(
                        StatusBarUtil.mixtureColor(StatusBarUtil.DEFAULT_COLOR, StatusBarUtil.DEFAULT_ALPHA));
            }
            webView.loadUrl("javascript:androidStatusBarHeight('" + StatusBarUtil.getStatusBarHeight(getApplicationContext()) + "')");
        });

    }

    /**
     * 判断相册&相机的动态权限申请
     */
    private void initPermissions() {
        // Only the write-storage permission is checked before the gallery opens; request code 8 is
        // the same one used for the update download's storage request.
        int check = ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
        // 权限是否已经授权 GRANTED---授权  DINIED---拒绝
        if (check != PackageManager.PERMISSION_GRANTED) {
            // 用户上次拒绝过，下面提示用户手动打开
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(getActivity(), "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else { // 用户第一次激活
                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 8);
            }
        } else {
            //有权限时直接使用
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(getActivity());
        }

    }

    /**
     * 相册工具
     */
    private void loadImageUtil() {
        // initGallery runs first so that iHandlerCallBack is not null when the builder captures
        // it.
        initGallery();
        // Multi-select up to 9 images, no cropping, a camera button, the current path list as the
        // initial selection, and the same FileProvider authority used for the camera file and the
        // APK install.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider("com.privarix.fileprovider")       // provider路径
                .pathList(path)                         // 记录已选的图片
                .multiSelect(true)                      // 是否多选
                .multiSelect(true, 9)                   // 配置是否多选的同时 配置多选数量
                .maxSize(9)                             // 配置多选时 的多选数量
                .crop(false)                             // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .crop(false, 1, 1, 500, 500)        // 配置裁剪功能的参数，裁剪比例 1:1
                .isShowCamera(true)                     // 是否显示相机按钮
                .filePath("/Gallery/Pictures")
                .build();
    }

    /**
     * 初始化相册
     */
    private void initGallery() {
        // Only onSuccess acts; start, cancel, finish and error are ignored, so a cancelled or
        // failed selection sends nothing to the page.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final List<String> photoList) {
                // Each chosen path becomes a map with a base64 data URL, always labelled
                // image/png, plus the File; the list is serialised with fastjson and passed to the
                // page's getFileInfo, so two photos arrive as a two-element array.
                if (WjbStringUtils.isNotEmpty(photoList)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<Map<String, Object>> imgList = new ArrayList<>();
                            for (String imgUrl : photoList) {
                                Map<String, Object> resultMap = new HashMap<>();
                                resultMap.put("content", "data:image/png;base64," + ImageUtils.imageToBase64(imgUrl));
                                resultMap.put("file", new File(imgUrl));
                                imgList.add(resultMap);
                            }
                            webView.loadUrl("javascript:getFileInfo(" + JSON.toJSONString(imgList) + ")");
                        }
                    });
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError() {

            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any loading dialog still showing when the activity comes back to the front, for
        // example after a bridge call that opened another app.
        hideDialogLoading();
    }

    /**
     * 选择本地通讯录
     */
    @JavascriptInterface
    public void getContent() {
        // Opens the system contact picker; the REQUEST_CONTENT branch of onActivityResult looks up
        // the phone number and passes it to the page's getPhoneNumber.
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(i, REQUEST_CONTENT);
    }

    /**
     * 打开扫描页面
     */
    @JavascriptInterface
    public void toScan() {
        // Without camera permission this call only requests it with code 1 and does not open the
        // scanner; a later call after granting opens CaptureActivity, and the result comes back
        // through scanResult.
        int check = ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA");
        if (check != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA"}, 1);
        } else {
            Intent intent = new Intent(getActivity(), CaptureActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 扫码返回的结果
     *
     * @param message
     */
    @Subscriber(tag = "EVENT_SCAN")
    public void scanResult(String message) {
        if (isAppPage(message)) {
            webView.loadUrl(message + "&anWJB=2");
            return;
        }
        // Any other non-empty text is offered to external browsable handlers; if none exists the
        // ActivityNotFoundException is printed and nothing happens.
        if (WjbStringUtils.isNotEmpty(message)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断链接是否属于本应用的网页
     */
    private boolean isAppPage(String url) {
        // Null never matches; otherwise the link's origin is compared with both H5_URL and
        // MASTER_WEB_URL.
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        return sameOrigin(target, Uri.parse(WjbConstants.H5_URL))
                || sameOrigin(target, Uri.parse(WjbConstants.MASTER_WEB_URL));
    }

    private boolean sameOrigin(Uri target, Uri base) {
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    /**
     * 获取设备id
     */
    @JavascriptInterface
    public void getDeviceId_2() {
        // Prefers the telephony device id, falls back to ANDROID_ID when that is empty, and on
        // SecurityException requests READ_PHONE_STATE with code 101; the page's getDeviceId is
        // called in every case with whatever id data holds.
        runOnUiThread(() -> {
            WjbIdData data = new WjbIdData();
            TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

            try {
                if (WjbStringUtils.isNotEmpty(tm.getDeviceId())) {
                    data.setId(tm.getDeviceId());
                } else {
                    String android_id = Settings.Secure.getString(getActivity().getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    data.setId(android_id);
                }
            } catch (SecurityException e) {
                requestPermission(101, new String[]{"android.permission.READ_PHONE_STATE"});
            }
            webView.loadUrl("javascript:getDeviceId('" + data.getId() + "')");
        });
    }

    /**
     * 初始化选择图片弹窗
     */
    private void initSelectPhotoDialog() {
        dialogBack = new SelectPhotoDialog(this, R.style.ActionSheetDialogStyle);
        dialogBack.setOnDialogListener(new SelectPhotoDialog.OnDialogListener() {

            // 拍照
            @Override
            public void onCameraButton() {
                //判断媒体权限
                if (!PermissionUtil.checkPermissions(getActivity(), WjbConstants.CAMERA_PERMISSIONS)) {
                    requestPermission(109, WjbConstants.CAMERA_PERMISSIONS);
                    //注意这个写法很重要，因为js点击一次就会触发一次input标签，但原生的input点击为什么没有问题那，因为原生只有在onActivityResult时才
                    //会判断uploadMessage或者uploadMessageAboveL是不是空，所以可以不用这样写，但因为js可以多次点击，所以要这样写
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    } else if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                    return;
                }
                // One fixed file, camera_temp.jpg, in the app's external storage directory is
                // reused for every capture and deleted first so the new photo replaces it.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 定义图片文件路径
                File cameraFile = new File(CommUtils.getExternalStoragePath(getActivity(), WjbConstants.APP_NAME), "camera_temp.jpg");
                //如果图片已经存在，先删除再覆盖
                if (cameraFile.exists()) {
                    cameraFile.delete();
                }

                // 高于安卓N版本需要授权管理访问
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {// android 版本小于 7.0
                    takePhotoUri = Uri.fromFile(cameraFile);
                    // MediaStore.EXTRA_OUTPUT，就在这个Intent中添加一个Extra值，指定了摄像头拍照所得到的图片文件保存在哪里。
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
                } else {// android 版本大于等于 7.0
                    takePhotoUri = FileProvider.getUriForFile(getActivity(), "com.privarix.fileprovider", cameraFile);
                    // 授权管理访问
                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
                }
                // The photo lands at takePhotoUri and is picked up in the REQUEST_CAMERA_CODE
                // branch of onActivityResult.
                startActivityForResult(cameraIntent, REQUEST_CAMERA_CODE);
            }

            // 本地相册
            @Override
            public void onPictureButton() {
                // Gallery pick restricted to image types; the chosen Uri arrives in the
                // REQUEST_SELECT_CODE branch.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_SELECT_CODE);
            }

            // 清除
            @Override
            public void onClear() {
                // Clearing completes whichever chooser callback is pending with null, so the page
                // sees an empty selection and can open the chooser again.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                } else if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }

        });
        // The back key on the dialog completes the pending callback with null, and returning false
        // lets the dialog still handle the key itself.
        dialogBack.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //注意这个写法很重要，因为js点击一次就会触发一次input标签，但原生的input点击为什么没有问题那，因为原生只有在onActivityResult时才
                    //会判断uploadMessage或者uploadMessageAboveL是不是空，所以可以不用这样写，但因为js可以多次点击，所以要这样写
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    } else if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                        uploadMessageAboveL = null;
                    }
                }
                return false;
            }
        });

    }

    /**
     * 文件路径
     *
     * @param uri for example: content://media/external/file/499264
     *            another biu-biu is file:///storage/emulated/0/msc/sc201506171530.txt
     * @return
     */
    private String uriToPath(Uri uri) {
        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String fileSrc = cursor.getString(column_index);
        return fileSrc;
    }


    /**
     * 图片压缩
     *
     * @return
     */
    public static BitmapFactory.Options getOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 4;
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * 回调
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Payment results are read before request codes are matched: a pay_result extra of
        // success, fail or cancel (case-insensitive) shows its toast and returns, so no other
        // branch runs; any other value falls through to the branches below.
        super.onActivityResult(requestCode, resultCode, intent);

        String payResultFeedbackTs = "";
        if(intent!=null && intent.getExtras()!=null && intent.getExtras().containsKey("pay_result")){
            String payResult = intent.getExtras().getString("pay_result");
            if(StringUtils.isNotBlank(payResult)){
                if(payResult.equalsIgnoreCase("success")){
                    payResultFeedbackTs = "云闪付支付成功";
                }else if(payResult.equalsIgnoreCase("fail")){
                    payResultFeedbackTs = "云闪付支付失败！";
                }else if(payResult.equalsIgnoreCase("cancel")){
                    payResultFeedbackTs = "用户取消了云闪付支付";
                }
            }
            if(StringUtils.isNotBlank(payResultFeedbackTs)){
                ToastUtils.showShortToast(this, payResultFeedbackTs);
                return;
            }
        }

        // 选择图片
        if (requestCode == REQUEST_SELECT_CODE && resultCode == RESULT_OK) {
            // A gallery result with no pending chooser callback is ignored.
            if (uploadMessageAboveL == null && uploadMessage == null) {
                return;
            }
            Uri result = intent.getData();
            if (WjbStringUtils.isNull(intent)) {
                intent = new Intent();
            }
            intent.setData(result);
            // The array callback is completed through onActivityResultAboveL; the single-Uri
            // callback gets the picked Uri directly and is cleared.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
        // 拍照
        else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            // A camera result with no pending chooser callback is ignored.
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            // When the camera returns no data Uri, as it may when EXTRA_OUTPUT is set, the photo
            // is taken from takePhotoUri; otherwise the returned Uri is used.
            Uri result = (requestCode == REQUEST_CAMERA_CODE && (intent == null || intent.getData() == null)) ? takePhotoUri : intent.getData();
            if (WjbStringUtils.isNull(intent)) {
                intent = new Intent();
            }
            intent.setData(result);
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
        // 通讯录。
        else if (requestCode == REQUEST_CONTENT && resultCode == RESULT_OK) {
            // 对应的结果值
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // The picked contact's _ID selects its rows in the phone table; the loop keeps
                    // the last number found, so a contact with two numbers reports the second and
                    // one with none reports an empty string.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    cursor.moveToFirst();
                    // 取得联系人ID
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(contactId)}, null);
                    String phoneResult = "";
                    while (phone.moveToNext()) {
                        phoneResult = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    // The number goes to the page's getPhoneNumber inside single quotes.
                    webView.loadUrl("javascript:getPhoneNumber('" + phoneResult + "')");
                    cursor.close();
                }
            }
        }
        // 选择图片 取消
        else {
            // Every other case, such as a cancelled camera or gallery or a result that is not
            // RESULT_OK, completes the pending chooser callback with null so the WebView can open
            // another chooser.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            } else if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    /**
     * Acts only for the gallery and camera codes and only when an array callback is pending;
     * results stay null unless RESULT_OK and data are present.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SELECT_CODE && requestCode != REQUEST_CAMERA_CODE || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK && data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();
            // Multiple items from ClipData fill the array in order, and a data string, when
            // present, replaces it with a single-element array holding that Uri.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    results[i] = uri;
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // The callback is always invoked once here, with null or the Uris, and then cleared so a
        // later chooser starts fresh.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;

    }

    /**
     * Only the download button has a case here; clicks on the close button are handled by the
     * listener myHandler sets on it, which replaces the one ButterKnife installed.
     */
    @OnClick({R.id.wjb_update_apk, R.id.wjb_update_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // 更新App
            case R.id.wjb_update_apk:
                // The flag is set on every press, before the permission check, which later decides
                // whether exitBy2Click unregisters the receiver.
                startDownloadFlag = true;
                // Both storage permissions must be granted to start the download; otherwise they
                // are requested with code 8 unless a rationale is due, in which case only a
                // settings toast is shown.
                if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    // 进度
                    downloadProgress();
                    // 下载App
                    DownloadsManager.getInstance().downLoadApk(getActivity(), apkUrl, "mxb.apk", new DownloadsManager.ProgressListener() {
                        @Override
                        public void onProgress(long progress, long total) {
                            // Percentage from the byte counts, for example 2,500,000 of 10,000,000
                            // gives 25.0 and the dialog shows 25; the update is posted to the main
                            // thread.
                            final double result = (float) (progress * 100) / total;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressDialog.setProgress((int) result);
                                }
                            });
                        }

                        @Override
                        public void downloadFinish(String filePath) {
                            // When the file is complete the install prompt opens with the current
                            // force setting and the progress dialog is dismissed.
                            doInstall(filePath, isForceUpdate);
                            mProgressDialog.dismiss();
                        }

                        @Override
                        public void downloadFailure() {
                            // A failed download only shows a retry toast.
                            ToastUtils.showShortToast(getActivity(), "下载失败请重试！");
                        }
                    });
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") &&
                        !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.READ_EXTERNAL_STORAGE")) {
                    // 申请权限
                    ActivityCompat.requestPermissions(getActivity(), WjbConstants.STORAGE, 8);
                } else {
                    // 用户上次拒绝过，下面提示用户手动打开
                    Toast.makeText(getActivity(), "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // 更新App
    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler() {

        // Reacts only to what == 1 from the version-check thread and fills the update panel from
        // the WjbUpdateApkData it carries.
        @Override
        public void handleMessage(Message msg) {

            // 显示更新提示
            if (msg.what == 1) {
                final WjbUpdateApkData apkData = (WjbUpdateApkData) msg.obj;
                wjbUpdateBg.setVisibility(View.VISIBLE);

                // 强制更新状态(N 不强制，其余强制)
                if (WjbStringUtils.equals("N", apkData.getForceUpdate())) {
                    isForceUpdate = false;
                    wjbUpdateClose.setVisibility(View.VISIBLE);
                    wjbUpdateClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            wjbUpdateBg.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // 点击关闭
                    wjbUpdateClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isForceUpdate = true;
                            exitBy2Click();
                        }
                    });
                }

                // The version is shown with a "V" prefix, for example "2.3.0" becomes "V2.3.0".
                wjbUpdateVersionCode.setText("V" + apkData.getVersion());

                // 更新内容
                wjbUpdateContent.setText(apkData.getContent());

                // apk url
                apkUrl = apkData.getAndroidAddress();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 下载进度
     */
    public void downloadProgress() {
        // The dialog can be cancelled only for optional updates; its button cancels the transfer
        // through DownloadsManager.removeUpLoad and dismisses.
        mProgressDialog = AlertDialog.newInstance(getActivity(), 3)
                .setCancelAble(isForceUpdate ? false : true)
                .setTitleText("正在下载")
                .setButtonAlertText("取消下载")
                .setOnAlertDialogListener(new AlertDialog.OnAlertDialogListener() {
                    @Override
                    public void onAlertButton(AlertDialog alertDialog) {
                        DownloadsManager.getInstance().removeUpLoad();
                        alertDialog.dismiss();
                    }
                })
                .showDialog();
    }

    /**
     * 安装
     *
     * @param fileName
     */
    private void doInstall(final String fileName, boolean isForceUpdate) {
        // The install prompt is non-cancelable for forced updates; "install" opens the APK with
        // the package-archive MIME type, as a file Uri before Android 7.0 and as a FileProvider
        // content Uri with a read grant from 7.0 on.
        AlertDialog.newInstance(getActivity(), 2)
                .setCancelAble(isForceUpdate ? false : true)
                .setTitleText("提示")
                .setContentText("是否确定开始安装？", Gravity.CENTER, 0)
                .setButtonPositiveText("安装")
                .setButtonNegativeText("下次再说")
                .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                    @Override
                    public void onPositiveButton(AlertDialog alertDialog) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 在新的任务中运行
                        // 一个mime 类型用于描述在 intent中的数据，这样，intent的接收方就能使用这个信息来处理数据。
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {// android 版本小于 7.0
                            intent.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
                        } else {// android 版本大于等于 7.0
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            Uri uri = FileProvider.getUriForFile(getActivity(), "com.privarix.fileprovider", new File(fileName));
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        }
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void onNegativeButton(AlertDialog alertDialog) {
                        alertDialog.dismiss();
                    }
                }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through commonBackMethod; super.onKeyDown is never called and false is
        // returned for every key, so the activity's default key handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            commonBackMethod();
        }
        return false;
    }

    /**
     * 当点击返回按钮时的方法
     *
     * @param view
     */
    public void toBack(View view) {
        // Any exception from the history walk, for example when there is no current history item,
        // falls back to reloading H5_URL.
        try {
            commonBackMethod();
        } catch (Exception e) {
            webView.loadUrl(WjbConstants.H5_URL);
        }
    }

    /**
     * 处理返回的
     */
    private void commonBackMethod() {
        // 处理退出当前应用，或者退回到某个界面
        WebBackForwardList webList = webView.copyBackForwardList();
        WebHistoryItem item = webList.getCurrentItem();
        String nowUrl = item.getUrl();
        // A page counts as a root page when its URL contains home, user_center, shopping_cart or
        // class_page at a position after 0, which also matches these words in a path fragment or
        // query.
        boolean rootFlag = nowUrl.indexOf("home") > 0 || nowUrl.indexOf("user_center") > 0
                || nowUrl.indexOf("shopping_cart") > 0 || nowUrl.indexOf("class_page") > 0;
        // 当前主页 直接弹出退出弹窗，否则返回上一环节
        if (rootFlag) {
            // On a root page back does not navigate; it arms or completes the double-press exit.
            exitBy2Click();
        } else {
            if (webView.canGoBack()) {
                // 判断当前链接是不是house支付
                boolean payUrlFlag = !nowUrl.startsWith(WjbConstants.MASTER_WEB_URL) && (WjbUtils.isIcbc(nowUrl) || WjbUtils.isAbc(nowUrl) || WjbUtils.isUnion(nowUrl));
                boolean paySuccessPayUrlFlag = nowUrl.startsWith(WjbConstants.MASTER_WEB_URL);
                int backIndex = 0;
                // 历史记录越界时 getItemAtIndex 返回 null，回到首页
                for (int i = webList.getCurrentIndex() - 1; ; i--) {
                    backIndex = backIndex + 1;
                    item = webList.getItemAtIndex(i);
                    if (WjbStringUtils.isNull(item)) {
                        webView.loadUrl(WjbConstants.H5_URL);
                        return;
                    }
                    // 1.确定回退环节语法
                    String onReturnUrl = item.getUrl();
                    // 链接不是需要回退的环节，则继续循环
                    boolean onReturnFlag = !WjbConstants.RETURN_LIST.contains(onReturnUrl);
                    boolean orderFlag = onReturnUrl.startsWith(WjbConstants.MY_ORDER) || onReturnUrl.startsWith(WjbConstants.ORDER_DETAIL);
                    if (payUrlFlag && onReturnFlag) {
                        if (orderFlag) {
                            webView.goBackOrForward(-backIndex);
                        }
                        if (!orderFlag) {
                            webView.loadUrl(WjbConstants.MY_ORDER);
                        }
                        return;
                    }
                    // For pages under MASTER_WEB_URL, the first earlier entry that is not in
                    // RETURN_LIST and also starts with that base is the target; entries that meet
                    // neither rule keep the loop going until the history runs out.
                    if (paySuccessPayUrlFlag && onReturnFlag && onReturnUrl.startsWith(WjbConstants.MASTER_WEB_URL)) {
                        webView.goBackOrForward(-backIndex);
                        return;
                    }
                }
            }
            else {
                // With no history to go back to, the home page is loaded instead of closing the
                // activity.
                webView.loadUrl(WjbConstants.H5_URL);
            }
        }
    }

    /**
     * Assigned only during exit, from DownloadsManager, just before it is unregistered.
     */
    BroadcastReceiver receiver = null;

    /**
     * 连续点击 两次 退出
     */
    private void exitBy2Click() {
        // The first press shows the confirm toast and arms isExit; a Timer thread clears the flag
        // after 2000 ms, so only a second press inside that window reaches the exit branch.
        if (!isExit) {
            isExit = true;
            ToastUtils.showShortToast(this, getString(R.string.back_confirm));
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // The download receiver is unregistered only when startDownloadFlag shows a download
            // was started from this screen.
            receiver = DownloadsManager.getInstance().getReceiver();
            if (startDownloadFlag) {
                unregisterReceiver(receiver);
            }
            // ActivityManager.finishExcludeActivity is given MainActivity.class before this
            // activity calls super.finish on itself.
            ActivityManager.getInstance().finishExcludeActivity(MainActivity.class);
            super.finish();
        }
    }

    @Override
    protected int initLayout() {
        // Layout that contains the WebView, the update panel and the back bar bound above.
        return R.layout.wjb_home_webview;
    }
}
