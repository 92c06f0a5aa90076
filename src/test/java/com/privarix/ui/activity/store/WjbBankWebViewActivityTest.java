package com.privarix.ui.activity.store;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.TextView;

import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.WjbConstants;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bank store's web page ("查看更多"): title, the page, and asking before sharing the location. */
public class WjbBankWebViewActivityTest extends AppTestBase {

    private static final String PAGE = WjbConstants.SERVER_URL + "bank/icbc-more.html";

    /** The page as the bank store's "查看更多" opens it. */
    private static WjbBankWebViewActivity openPage() {
        return open(WjbBankWebViewActivity.class, new Intent().putExtra("title", "工行精选").putExtra("url", PAGE));
    }

    private static WebView webView(WjbBankWebViewActivity page) {
        return page.findViewById(R.id.wjb_bank_web_view);
    }

    /** The page asks for the location; returns what the WebView was told. */
    private static List<Object> askForLocation(WjbBankWebViewActivity page, int button) {
        final List<Object> answer = new ArrayList<>();
        shadowOf(webView(page)).getWebChromeClient().onGeolocationPermissionsShowPrompt(WjbConstants.SERVER_URL,
                new GeolocationPermissions.Callback() {
                    @Override
                    public void invoke(String origin, boolean allow, boolean retain) {
                        answer.add(origin);
                        answer.add(allow);
                        answer.add(retain);
                    }
                });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(WjbConstants.SERVER_URL + " 请求获取您的位置信息", shadowOf(dialog).getMessage().toString());
        assertTrue(answer.isEmpty());
        dialog.getButton(button).performClick();
        settle();
        return answer;
    }

    @Test
    public void showsTheTitledPageAndSharesTheLocationOnlyWhenAllowed() {
        WjbBankWebViewActivity page = openPage();
        assertEquals("工行精选", ((TextView) page.findViewById(R.id.wjb_web_view_title)).getText().toString());
        assertEquals(PAGE, shadowOf(webView(page)).getLastLoadedUrl());
        assertTrue(webView(page).getSettings().getJavaScriptEnabled());

        List<Object> allowed = askForLocation(page, DialogInterface.BUTTON_POSITIVE);
        assertEquals(java.util.Arrays.<Object>asList(WjbConstants.SERVER_URL, true, true), allowed);
        List<Object> denied = askForLocation(page, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(java.util.Arrays.<Object>asList(WjbConstants.SERVER_URL, false, false), denied);
    }

    @Test
    public void theBackArrowClosesThePage() {
        WjbBankWebViewActivity page = openPage();
        page.findViewById(R.id.wjb_web_view_arrow).performClick();
        assertTrue(page.isFinishing());
        assertTrue(shadowOf(webView(page)).wasDestroyCalled());
    }
}
