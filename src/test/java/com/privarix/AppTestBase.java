package com.privarix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.stub.StubServer;
import com.privarix.utils.SharedPrefUtil;

import com.bumptech.glide.request.target.ViewTarget;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the stub backend runs on this machine for each test class, the app's
 * WjbConstants point at it (system property privarix.server, set before the app's classes load),
 * and helpers drive screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        if (System.getProperty("privarix.server") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("privarix.server", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        String url = System.getProperty("privarix.server");
        int port = Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1"));
        server = new StubServer().start(port);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * AppContext.onCreate sets Glide's view tag id, which Glide allows once per process; Robolectric
     * creates the application again for each test in the same process, so the id is cleared after each.
     */
    @After
    public void clearGlideTagId() throws Exception {
        for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
            Field field = ViewTarget.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("tagId") ? null : Boolean.FALSE);
        }
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    protected static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 10 s");
    }

    /** Lets pending answers arrive and be handled. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** POSTs a JSON body to the stub server as the app would, returning the envelope. */
    protected static JSONObject post(String path, String token, Object body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            c.getOutputStream().write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Registers the phone on the stub server with the SMS code it sent, and stores the session and
     * the user as the app does after a login (TOKEN_DATA, LOGIN_USER). Returns the token.
     */
    protected static String loginAs(String phone) {
        Map<String, String> sms = new HashMap<>();
        sms.put("mobile", phone);
        post("sms/sendMsg", null, sms);
        Map<String, String> customer = new HashMap<>();
        customer.put("mobile", phone);
        customer.put("verificationCode", server.lastSmsCode(phone));
        String token = post("account/insertCustomer", null, customer).getString("sessionId");
        JSONObject user = post("account/getLoginUser", token, new HashMap<>()).getJSONObject("dataObject");
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "TOKEN_DATA", token);
        SharedPrefUtil.putObject(RuntimeEnvironment.getApplication(), "LOGIN_USER",
                JSON.parseObject(user.toJSONString(), WjbLoginUserData.class));
        return token;
    }
}
