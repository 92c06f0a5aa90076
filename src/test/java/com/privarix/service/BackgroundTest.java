package com.privarix.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;

import com.privarix.AppTestBase;
import com.privarix.MyCatchException;
import com.privarix.ui.activity.system.SplashActivity;
import com.privarix.ui.activity.user.WjbMessageTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What runs behind the screens: the push SDK's service, and the crash handler with the restart service.
 */
public class BackgroundTest extends AppTestBase {

    @Test
    public void thePushServiceIsDeclared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, JMessageService.class),
                PackageManager.GET_META_DATA));
    }

    @Test
    public void anUncaughtCrashIsLoggedClosesTheAppAndRelaunchesIt() throws Exception {
        loginAs("13800138401");
        WjbMessageTypeActivity screen = Robolectric.buildActivity(WjbMessageTypeActivity.class).setup().get();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof MyCatchException);

        handler.uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom", new ArithmeticException("divide by zero")));
        String logged = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("privarix")) {
            logged = item.msg;
        }
        assertNotNull(logged);
        assertTrue(logged, logged.contains("boom") && logged.contains("divide by zero") && logged.contains("13800138401"));
        assertTrue(screen.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // ReStartService, in a process of its own, relaunches the app after its delay
        Application app = RuntimeEnvironment.getApplication();
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(ReStartService.class.getName(), restart.getComponent().getClassName());
        ServiceController<ReStartService> service = Robolectric.buildService(ReStartService.class, restart).create()
                .startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launched.getComponent().getClassName());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(app.getPackageName() + ":restart",
                app.getPackageManager().getServiceInfo(new ComponentName(app, ReStartService.class), 0).processName);
    }
}
