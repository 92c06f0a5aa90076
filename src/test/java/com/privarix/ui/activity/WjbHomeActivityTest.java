package com.privarix.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.privarix.AppTestBase;
import com.privarix.QueryOnlyProvider;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.library.widget.wjb_photo_pick.GalleryPickActivity;
import com.privarix.ui.activity.product.ReviewsTest;
import com.privarix.ui.widget.zxing.activity.CaptureActivity;
import com.privarix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 shell: the page calls its JavaScript bridge "android" (WeChat login, share and pay, the
 * bank and wallet payments, photos, contacts, scanning, calling, status bar, device id) and the
 * answers come back to the page; the back key inside the shell.
 */
public class WjbHomeActivityTest extends AppTestBase {

    private WjbHomeActivity openShell() {
        WjbHomeActivity home = open(WjbHomeActivity.class, new Intent());
        settle();
        return home;
    }

    private static WebView webView(WjbHomeActivity home) {
        return home.findViewById(R.id.wjb_home_webview);
    }

    /** The bridge object the shell gave the page as "android". */
    private static WjbHomeActivity bridge(WjbHomeActivity home) {
        return (WjbHomeActivity) shadowOf(webView(home)).getJavascriptInterface("android");
    }

    private static String lastUrl(WjbHomeActivity home) {
        return shadowOf(webView(home)).getLastLoadedUrl();
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void wechatLoginSaysWechatIsMissingAndHandsTheCodeFromWechatToThePage() throws Exception {
        WjbHomeActivity home = openShell();
        assertEquals(WjbConstants.H5_URL, lastUrl(home));

        bridge(home).getWxLoginCode();
        settle();
        assertEquals("请先安装微信应用", lastToast());

        // WeChat answers the authorisation through the app's WXEntryActivity, as its SDK builds it
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code-0815";
        resp.state = "test_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        args.launchMode = 0;
        final Intent[] sent = new Intent[1];
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        };
        assertTrue(MMessageActV2.send(wechat, args));
        assertEquals(WXEntryActivity.class.getName(), sent[0].getComponent().getClassName());

        WXEntryActivity entry = open(WXEntryActivity.class, sent[0]);
        settle();
        assertTrue(entry.isFinishing());
        assertEquals("javascript:appGetCodes('wx-code-0815')",
                shadowOf(webView(home)).getLastEvaluatedJavascript());
    }

    @Test
    public void sharingToWechatWithoutWechatFails() {
        WjbHomeActivity home = openShell();
        bridge(home).wxShare("{\"title\":\"好物\",\"description\":\"快来看\",\"webUrl\":\""
                + WjbConstants.MASTER_WEB_URL + "goods?id=g001\",\"shareType\":0}");
        settle();
        // both are shown: WeChat is missing, and so the share failed
        assertTrue(toasts().containsAll(Arrays.asList("请先安装微信应用", "分享失败")));
    }

    @Test
    public void paymentsWithoutThePayAppsSaySoOrOpenTheBankPage() {
        WjbHomeActivity home = openShell();
        WjbHomeActivity android = bridge(home);

        android.wxPay("{\"appId\":\"YOUR_WECHAT_APP_ID\",\"partnerid\":\"p1\",\"prepayid\":\"wx001\"}");
        settle();
        assertEquals("请先安装微信应用", lastToast());

        String abcPage = WjbConstants.ABC_URL + "pay?TOKEN=abc-token-1";
        android.abcPay(abcPage);
        settle();
        assertEquals(abcPage, lastUrl(home));

        android.cloudPay("{\"tn\":\"tn-0001\"}");
        settle();
        assertEquals("检测到您未安装云闪付，请安装后再试或使用浏览器进行购买", lastToast());
        android.cloudZfbPay("{\"qrCode\":\"zfb-0001\"}");
        settle();
        assertEquals("检测到您未安装支付宝，请安装后再试或使用浏览器进行购买", lastToast());

        android.cloudPayCheck();
        settle();
        assertEquals("javascript:anCanPay('false', '5')", lastUrl(home));
        android.cloudZfbCheck();
        settle();
        assertEquals("javascript:anCanPay('false', '8')", lastUrl(home));
    }

    @Test
    public void aPhotoTakenWithTheCameraGoesToThePagesFileInput() {
        grant(WjbConstants.CAMERA_PERMISSIONS);
        WjbHomeActivity home = openShell();
        final Uri[][] chosen = new Uri[1][];
        // the page's <input type="file"> asks the shell for a file
        shadowOf(webView(home)).getWebChromeClient().onShowFileChooser(webView(home),
                new ValueCallback<Uri[]>() {
                    @Override
                    public void onReceiveValue(Uri[] value) {
                        chosen[0] = value;
                    }
                }, null);
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        sheet.findViewById(R.id.camera_button).performClick();
        settle();
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.privarix.fileprovider", output.getAuthority());

        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        assertArrayEquals(new Uri[]{output}, chosen[0]);
    }

    @Test
    public void photosPickedInTheGalleryReachThePageAndARemovedOneIsNoLongerTicked() throws IOException {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "beach.png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Robolectric.buildContentProvider(ReviewsTest.Photos.class).create(MediaStore.AUTHORITY).get()
                .paths = new String[]{photo.getAbsolutePath()};
        grant(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        WjbHomeActivity home = openShell();

        bridge(home).selectImg();
        settle();
        GalleryPickActivity picker = launch(started(home, GalleryPickActivity.class));
        GridView grid = picker.findViewById(com.privarix.library.R.id.widget_gallery_grid);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);   // 0 is the camera
        picker.findViewById(com.privarix.library.R.id.widget_gallery_confirm).performClick();
        settle();

        String url = lastUrl(home);
        assertTrue(url, url.startsWith("javascript:getFileInfo("));
        JSONArray files = JSON.parseArray(url.substring("javascript:getFileInfo(".length(), url.length() - 1));
        assertEquals(1, files.size());
        assertEquals("data:image/png;base64," + android.util.Base64.encodeToString(
                Files.readAllBytes(photo.toPath()), android.util.Base64.NO_WRAP),
                files.getJSONObject(0).getString("content"));

        bridge(home).delImg("0");
        bridge(home).selectImg();
        settle();
        GalleryPickActivity again = launch(started(home, GalleryPickActivity.class));
        assertEquals("完成(0/9)", ((TextView) again.findViewById(com.privarix.library.R.id.widget_gallery_confirm))
                .getText().toString());
    }

    @Test
    public void aContactsNumberPickedInTheContactsAppReachesThePage() {
        Robolectric.setupContentProvider(OneContact.class, ContactsContract.AUTHORITY);
        WjbHomeActivity home = openShell();

        bridge(home).getContent();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());

        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        settle();
        assertEquals("javascript:getPhoneNumber('13912345678')", lastUrl(home));
    }

    /** The contacts app's store: contact 7, 王小明, with one phone number. */
    public static class OneContact extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"))) {
                MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME});
                cursor.addRow(new Object[]{7, "王小明"});
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                    && (ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?").equals(selection)
                    && "7".equals(args[0])) {
                cursor.addRow(new Object[]{7, "13912345678"});
            }
            return cursor;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScannedQrCodeOfTheShopOpensInTheShell() throws IOException, WriterException {
        String link = WjbConstants.MASTER_WEB_URL + "goods_detail?id=g001";
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qr.png");
        BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage png = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                png.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        try (FileOutputStream out = new FileOutputStream(image)) {
            ImageIO.write(png, "png", out);
        }
        grant(android.Manifest.permission.CAMERA);
        WjbHomeActivity home = openShell();

        bridge(home).toScan();
        CaptureActivity capture = launch(started(home, CaptureActivity.class));
        capture.findViewById(R.id.wjb_capture_album).performClick();
        settle();
        Intent album = shadowOf(capture).getNextStartedActivityForResult().intent;
        shadowOf(capture).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        settle();

        assertTrue(capture.isFinishing());
        assertEquals(link + "&anWJB=2", lastUrl(home));
    }

    @Test
    public void callingANumberAsksFirstThenOpensTheDialer() {
        WjbHomeActivity home = openShell();
        bridge(home).telPhone("4008001234");
        settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("4008001234", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());

        confirm.findViewById(R.id.btn_positive).performClick();
        settle();
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:4008001234"), call.getData());
    }

    @Test
    public void thePageGetsTheStatusBarHeightAndTheDeviceId() {
        grant(android.Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5");
        WjbHomeActivity home = openShell();

        bridge(home).buildImmersive();
        settle();
        assertTrue(lastUrl(home), lastUrl(home).matches("javascript:androidStatusBarHeight\\('\\d+'\\)"));
        assertTrue(WjbHomeActivity.currentUrl.contains(WjbConstants.H5_URL));

        bridge(home).getDeviceId_2();
        settle();
        assertEquals("javascript:getDeviceId('a1b2c3d4e5')", lastUrl(home));
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    @Test
    public void backOnARootTabAsksToPressAgainThenLeaves() throws InterruptedException {
        WjbHomeActivity home = openShell();
        shadowOf(webView(home)).pushEntryToHistory(WjbConstants.MASTER_WEB_URL + "user_center");

        pressBack(home);
        assertEquals(home.getString(R.string.back_confirm), lastToast());
        assertTrue(!home.isFinishing());

        pressBack(home);
        assertTrue(home.isFinishing());
        Thread.sleep(2100);   // the "press again" window closes
    }

    @Test
    public void backOnAnInnerPageGoesBackInThePage() {
        WjbHomeActivity home = openShell();
        shadowOf(webView(home)).pushEntryToHistory(WjbConstants.H5_URL);
        shadowOf(webView(home)).pushEntryToHistory(WjbConstants.MASTER_WEB_URL + "goods_detail?id=g001");

        pressBack(home);
        assertEquals(0, webView(home).copyBackForwardList().getCurrentIndex());
        assertTrue(!home.isFinishing());
    }

    @Test
    public void theBackBarOfABankPayPageReturnsToTheOrder() {
        WjbHomeActivity home = openShell();
        WebView webView = webView(home);
        String abcPage = WjbConstants.ABC_URL + "pay?TOKEN=abc-token-2";
        shadowOf(webView).pushEntryToHistory(WjbConstants.ORDER_DETAIL + "?id=O1");
        shadowOf(webView).pushEntryToHistory(abcPage);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, abcPage);
        View backBar = home.findViewById(R.id.wjb_back);
        assertEquals(View.VISIBLE, backBar.getVisibility());

        backBar.performClick();
        settle();
        assertEquals(0, webView.copyBackForwardList().getCurrentIndex());
    }
}
