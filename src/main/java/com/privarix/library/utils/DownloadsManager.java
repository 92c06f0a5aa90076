package com.privarix.library.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an update APK over HTTP on a background thread. Progress is reported from that
 * thread; the end (finished or failed) is broadcast and handed to the listener on the main thread
 * by the receiver that {@link #downLoadApk} registers on the caller's context (callers unregister
 * it through {@link #getReceiver()}). The file goes to the app's external Download directory.
 */
public class DownloadsManager {

    public static final String ACTION_DOWNLOAD_END = "com.privarix.action.DOWNLOAD_END";
    private static final String EXTRA_PATH = "path";

    private static DownloadsManager instance;

    private BroadcastReceiver receiver;
    private volatile boolean canceled;

    public static synchronized DownloadsManager getInstance() {
        if (instance == null) {
            instance = new DownloadsManager();
        }
        return instance;
    }

    /**
     * Starts downloading {@code url} into {@code fileName}.
     */
    public void downLoadApk(Context context, final String url, String fileName, final ProgressListener listener) {
        final Context appContext = context.getApplicationContext();
        final File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final File file = new File(dir, fileName);
        canceled = false;

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String path = intent.getStringExtra(EXTRA_PATH);
                if (path != null) {
                    listener.downloadFinish(path);
                } else {
                    listener.downloadFailure();
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, new IntentFilter(ACTION_DOWNLOAD_END), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(ACTION_DOWNLOAD_END));
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Intent end = new Intent(ACTION_DOWNLOAD_END).setPackage(appContext.getPackageName());
                HttpURLConnection connection = null;
                try {
                    dir.mkdirs();
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    long total = connection.getContentLength();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long current = 0;
                        int read;
                        while (!canceled && (read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            listener.onProgress(current, total > 0 ? total : current);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (canceled) {
                        // A cancelled download leaves nothing behind and reports nothing.
                        file.delete();
                        return;
                    }
                    end.putExtra(EXTRA_PATH, file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                    if (canceled) {
                        return;
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                appContext.sendBroadcast(end);
            }
        }).start();
    }

    /**
     * Stops the download in progress; its listener hears nothing more.
     */
    public void removeUpLoad() {
        canceled = true;
    }

    /**
     * The receiver registered by the last {@link #downLoadApk} call.
     */
    public BroadcastReceiver getReceiver() {
        return receiver;
    }

    /**
     * Hears the bytes received so far and the total (on the download thread), then either the
     * path of the finished file or the failure (on the main thread).
     */
    public interface ProgressListener {
        void onProgress(long currentBytes, long totalBytes);

        void downloadFinish(String filePath);

        void downloadFailure();
    }
}
