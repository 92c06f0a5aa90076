package com.privarix.ui.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the goods and promotion screen tests: WeChat on the phone, and the requests the app hands it. */
public abstract class ScreenJobsTest extends AppTestBase {

    /** The WeChat app is on the phone. */
    protected static void weChatInstalled() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The request the app handed to WeChat (its entry screen started with the request's extras). */
    protected static Intent weChatRequest() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent;
    }

    // The former names of AppTestBase's open, started, records and lastToast, still used by
    // ui/activity/order/WjbSpellOrderActivityTest; they go once it uses those.

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return open(type, intent);
    }

    protected static Intent next(Activity activity, Class<?> expected) {
        return started(activity, expected);
    }

    protected static List<JSONObject> rows(String key, String field, Object value) {
        return records(key, field, value);
    }

    protected static String toast() {
        return lastToast();
    }
}
