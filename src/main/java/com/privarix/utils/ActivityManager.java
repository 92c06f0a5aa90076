package com.privarix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.privarix.service.ReStartService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * The app's stack of open activities (not android.app.ActivityManager). Activities are added when
 * created and removed when destroyed (BaseActivity does this); the stack is shared by every
 * instance, so {@code new ActivityManager()} works on the same activities as {@link #getInstance()}.
 */
public class ActivityManager {

    private static final Stack<Activity> activities = new Stack<>();
    private static ActivityManager instance;

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity of the given classes.
     */
    public void finishActivity(Class<?>... classes) {
        List<Class<?>> targets = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(activities)) {
            if (targets.contains(activity.getClass())) {
                finish(activity);
            }
        }
    }

    /**
     * Finishes every open activity except those of the given classes.
     */
    public void finishExcludeActivity(Class<?>... classes) {
        List<Class<?>> kept = Arrays.asList(classes);
        for (Activity activity : new ArrayList<>(activities)) {
            if (!kept.contains(activity.getClass())) {
                finish(activity);
            }
        }
    }

    /**
     * Closes the app by finishing every open activity.
     */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            finish(activity);
        }
    }

    /**
     * Closes the app after a crash: finishes every activity, has ReStartService (in a process of
     * its own) relaunch the app after a delay, and ends the process.
     */
    public void exitAppNew(Context context) {
        exitApp();
        try {
            context.startService(new Intent(context, ReStartService.class)
                    .putExtra("package_name", context.getPackageName()).putExtra("delayed", 2000L));
        } catch (IllegalStateException e) {
            // a crash while the app is in the background may not start a service: it only closes
        }
        Process.killProcess(Process.myPid());
    }

    private void finish(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
