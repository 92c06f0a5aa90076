/*
 * Relaunches an app after a delay. The start intent supplies the delay in milliseconds (default
 * 2000) and a package name; the service then posts a task that opens that package's launch
 * activity and stops itself.
 */
package com.privarix.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 项目重启服务, 延时后重新启动应用
 */
public class ReStartService extends Service {

    private static long delayed = 2000;
    private String packageName;
    private Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can deliver a null intent when it restarts the service. With nothing to
        // launch, the service stops right away.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        delayed = intent.getLongExtra("delayed", 2000);
        packageName = intent.getStringExtra("package_name");

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                startActivity(intent);
                stopSelf();
            }
        }, delayed);

        return super.onStartCommand(intent, flags, startId);
    }
}
