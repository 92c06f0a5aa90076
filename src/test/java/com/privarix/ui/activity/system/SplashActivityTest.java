package com.privarix.ui.activity.system;

import android.app.Dialog;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.ui.activity.WjbHomeActivity;
import com.privarix.ui.activity.order.WjbActivityWebViewActivity;
import com.privarix.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: privacy consent at first launch, then the timed jump to the H5 shell. */
public class SplashActivityTest extends AppTestBase {

    private static void press(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        settle();
    }

    @Test
    public void refusingTwiceClosesTheAppAndGoToAgreeReturnsToTheDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        press(privacy, R.id.btn_negative);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(privacy, second);
        press(second, R.id.btn_positive);          // 去同意: back to the privacy dialog
        assertFalse(second.isShowing());
        assertTrue(privacy.isShowing());
        assertFalse(splash.isFinishing());

        press(privacy, R.id.btn_negative);
        press(ShadowDialog.getLatestDialog(), R.id.btn_negative);   // 暂不: the app closes
        assertTrue(splash.isFinishing());
        assertFalse(SharedPrefUtil.getValue(splash, "SP_AGREEMENT_FLAG", false));
    }

    @Test
    public void acceptingOpensTheShellOnH5UrlAndIsNotAskedAgain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        press(ShadowDialog.getLatestDialog(), R.id.btn_positive);
        assertTrue(SharedPrefUtil.getValue(splash, "SP_AGREEMENT_FLAG", false));

        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        WjbHomeActivity home = launch(started(splash, WjbHomeActivity.class));
        WebView webView = home.findViewById(R.id.wjb_home_webview);
        assertEquals(WjbConstants.H5_URL, shadowOf(webView).getLastLoadedUrl());

        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertTrue(RuntimeEnvironment.getApplication() != null);
    }

    @Test
    public void thePolicyLinkOpensThePrivacyPolicyPage() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView content = privacy.findViewById(R.id.tv_content);
        assertTrue(content.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals("《无尽宝隐私政策》",
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        links[0].onClick(content);   // what LinkMovementMethod does on a tap on the link
        WjbActivityWebViewActivity page = launch(started(splash, WjbActivityWebViewActivity.class));
        assertEquals("无尽宝隐私政策", ((TextView) page.findViewById(R.id.wjb_web_view_title)).getText().toString());
        assertEquals(WjbConstants.AGREEMENT_SERVER_UTL,
                shadowOf((WebView) page.findViewById(R.id.wjb_bank_web_view)).getLastLoadedUrl());
        assertFalse(page.findViewById(R.id.wjb_right_linear_layout).getVisibility() == View.VISIBLE);
        assertTrue(privacy.isShowing());
        assertFalse(SharedPrefUtil.getValue(splash, "SP_AGREEMENT_FLAG", false));
    }
}
