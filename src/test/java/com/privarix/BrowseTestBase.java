package com.privarix;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the browsing tests (home, categories, search, bank store, merchants): taps that the
 * app's one-click-per-second guard lets through, the screens a screen started, list rows as a
 * user sees them, and the stub server's records.
 */
public abstract class BrowseTestBase extends AppTestBase {

    /** Taps the view a second after the last tap (OnClickFastListener lets one click a second through). */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        settle();
    }

    /** The next screen the activity started, checked to be of the class, or fails. */
    protected static Intent started(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The classes of every screen the activity started since the last look, oldest first. */
    protected static List<String> startedNames(Activity activity) {
        List<String> names = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            names.add(intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        }
        return names;
    }

    /** Row position of the adapter, created and bound as the list would show it. */
    @SuppressWarnings("unchecked")
    protected static View row(RecyclerView.Adapter adapter, int position) {
        ViewGroup parent = new FrameLayout(org.robolectric.RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The first view under root showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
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

    /** The view itself or its nearest parent that takes clicks. */
    protected static View clickable(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull("nothing clickable around " + view, v);
        return v;
    }

    /** The records of list key on the stub server whose field equals value. */
    protected static List<JSONObject> records(String key, String field, Object value) {
        return server.where(key, field, value);
    }

    /** The stub server's user id of the phone registered by loginAs. */
    protected static String userId(String phone) {
        JSONObject user = server.find("users", "mobile", phone);
        assertNotNull("no user " + phone, user);
        return user.getString("userId");
    }
}
