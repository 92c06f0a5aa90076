package com.privarix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.ViewTarget;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.stub.StubServer;
import com.privarix.third.jpushimessage.NotificationClickEventReceiver;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbWxUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import cn.jpush.im.android.api.JMessageClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stub backend runs on this machine for each test class, the app's
 * WjbConstants point at it (system property privarix.server, set before the app's classes load),
 * and helpers drive screens as a user would. Each test starts as a fresh start of the app: what the
 * process keeps in statics from earlier tests (Robolectric runs them all in one process, each with
 * a new Application) is reset, and the screens a test opened are closed after it.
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

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    private static final List<ActivityController<?>> COVERED = new ArrayList<>();
    private static Set<Thread> threadsBefore;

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
     * Statics the app and its libraries keep across tests: ButterKnife's click guard, shut by a
     * click until the main looper reopens it (a test's looper is dropped, so a click at its end
     * would shut it for good); FileProvider's cache of the folders it shares (each test has new
     * ones); the WeChat API object of an earlier test's application; and the chat service's
     * notification receivers of earlier tests' applications.
     */
    @Before
    public void resetAppStatics() throws Exception {
        threadsBefore = Thread.getAllStackTraces().keySet();
        field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        field(WjbWxUtils.class, "iwxapi").set(null, null);
        Field context = NotificationClickEventReceiver.class.getDeclaredField("mContext");
        context.setAccessible(true);
        List<?> receivers = (List<?>) field(JMessageClient.class, "RECEIVERS").get(null);
        for (Object receiver : receivers) {
            if (receiver instanceof NotificationClickEventReceiver
                    && context.get(receiver) != RuntimeEnvironment.getApplication()) {
                receivers.remove(receiver);
            }
        }
    }

    /**
     * Closes the screens the test opened and drops every event-bus subscriber (the bus is one per
     * process), so no screen of this test takes the next test's events. AppContext.onCreate sets
     * Glide's view tag id, which Glide allows once per process: it is cleared for the next test.
     */
    @After
    public void closeScreens() throws Exception {
        // a screen's own request thread (the update check, a share image) ends and hands its
        // result to the screen before the screen closes, not into the next test
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!threadsBefore.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : OPENED) {
            if (!controller.get().isDestroyed()) {
                (COVERED.contains(controller) ? controller : controller.pause().stop()).destroy();
            }
        }
        OPENED.clear();
        COVERED.clear();
        ((List<?>) field(EventBus.class, "mSubscriptions").get(EventBus.getDefault())).clear();
        field(ViewTarget.class, "tagId").set(null, null);
        field(ViewTarget.class, "isTagUsedAtLeastOnce").set(null, false);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    protected static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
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
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen with the intent its caller builds; it is closed after the test. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Starts the screen that the one below started: that one is paused and stopped under it, as on a phone. */
    protected static <T extends Activity> T openAbove(Activity below, Intent intent) {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == below) {
                COVERED.add(controller.pause().stop());
            }
        }
        return launch(intent);
    }

    /** Starts the screen the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity started, checked to be of the class. */
    protected static Intent started(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The classes (or actions) of every screen the activity started since the last look, oldest first. */
    protected static List<String> startedNames(Activity activity) {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            names.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return names;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view a second after the last tap (the app's click guards let one tap a second through). */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue("tapped view is not shown: " + view, view.isShown());
        view.performClick();
        settle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of a view, without the line breaks FixTextView puts in. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString().replace("\n", "");
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static boolean shown(View view) {
        return view != null && view.isShown();
    }

    protected static boolean shown(Activity activity, int id) {
        return shown(activity.findViewById(id));
    }

    /** The first view under root showing this text (line breaks left out), or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().replace("\n", ""))) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself or its nearest parent that takes taps. */
    protected static View clickable(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing clickable around " + view, v);
        return v;
    }

    /** The text of the latest toast, also of the app's own (ToastUtils shows it in a layout, R.id.message). */
    protected static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toastText(toast);
    }

    /** The texts of all toasts the test showed, oldest first, of the app's own too. */
    protected static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(toastText(toast));
        }
        return texts;
    }

    private static String toastText(Toast toast) {
        View message = toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
        return message instanceof TextView ? ((TextView) message).getText().toString()
                : ReflectionHelpers.<String>getField(Shadow.extract(toast), "text");
    }

    /** Taps the picture at the position of one of the app's BannerViews, once its pictures have come. */
    protected static void tapBanner(View banner, int position) {
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        idleUntil(() -> pager.getAdapter().getCount() > position);
        tap(((ViewGroup) pager.getAdapter().instantiateItem(pager, position)).getChildAt(0));
    }

    /** The list's row at the adapter position, scrolled to and laid out as on the screen. */
    protected static View row(View list, int position) {
        RecyclerView recycler = (RecyclerView) list;
        idleUntil(() -> {
            if (recycler.findViewHolderForAdapterPosition(position) == null) {
                recycler.scrollToPosition(position);
            }
            View root = recycler.getRootView();
            root.measure(View.MeasureSpec.makeMeasureSpec(Math.max(root.getWidth(), 480), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(Math.max(root.getHeight(), 800), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            return recycler.findViewHolderForAdapterPosition(position) != null;
        });
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row at the position as the adapter creates and binds it (for lists not laid out). */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView.Adapter adapter, int position) {
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The rows of a list as laid out on a tall phone screen, headers and footers left out. */
    protected static List<View> rows(RecyclerView list) {
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (!list.getChildViewHolder(child).getClass().getSimpleName().equals("FixedViewHolder")) {
                rows.add(child);
            }
        }
        rows.sort(Comparator.comparingInt(list::getChildAdapterPosition));
        return rows;
    }

    /** The number of rows of a list, leaving out the headers and footer of the app's LuRecyclerView lists. */
    protected static int count(View list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        if (adapter instanceof LuRecyclerViewAdapter) {
            LuRecyclerViewAdapter lu = (LuRecyclerViewAdapter) adapter;
            int rows = 0;
            for (int i = 0; i < lu.getItemCount(); i++) {
                rows += lu.isHeader(i) || lu.isFooter(i) ? 0 : 1;
            }
            return rows;
        }
        return adapter == null ? 0 : adapter.getItemCount();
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

    /** Registers the phone on the stub server with the SMS code it sent, as a new user does; the session token. */
    protected static String register(String phone) {
        Map<String, String> body = new HashMap<>();
        body.put("mobile", phone);
        post("sms/sendMsg", null, body);
        body.put("verificationCode", server.lastSmsCode(phone));
        return post("account/insertCustomer", null, body).getString("sessionId");
    }

    /**
     * Registers the phone and stores the session and the user as the app does after a login
     * (TOKEN_DATA, LOGIN_USER). Returns the token.
     */
    protected static String loginAs(String phone) {
        String token = register(phone);
        JSONObject user = post("account/getLoginUser", token, new HashMap<>()).getJSONObject("dataObject");
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "TOKEN_DATA", token);
        SharedPrefUtil.putObject(RuntimeEnvironment.getApplication(), "LOGIN_USER",
                JSON.parseObject(user.toJSONString(), WjbLoginUserData.class));
        return token;
    }

    /** The user the app stored at login, or null. */
    protected static WjbLoginUserData storedUser() {
        return (WjbLoginUserData) SharedPrefUtil.getObject(RuntimeEnvironment.getApplication(), "LOGIN_USER");
    }

    /** The stub server's user id of a registered phone. */
    protected static String userId(String phone) {
        JSONObject user = server.find("users", "mobile", phone);
        assertNotNull("no user " + phone, user);
        return user.getString("userId");
    }

    /** The stub server's records of list key whose fields have these values (field, value, field, value ...). */
    protected static List<JSONObject> records(String key, Object... fieldsAndValues) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.list(key)) {
            JSONObject item = (JSONObject) o;
            boolean all = true;
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                all &= String.valueOf(fieldsAndValues[i + 1]).equals(item.getString((String) fieldsAndValues[i]));
            }
            if (all) {
                found.add(item);
            }
        }
        return found;
    }
}
