package com.privarix.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.R;
import com.privarix.library.widget.NumberProgressBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app update in the H5 shell: at start the shell asks the server for a newer version (the app is
 * version 1, the server's latest 2), shows the optional or forced update overlay, downloads the APK
 * with progress and hands it to the installer through the app's FileProvider.
 */
public class WjbHomeUpdateTest extends AppTestBase {

    private final Object seed = server.data.get("appVersion");

    @After
    public void restore() {
        server.data.put("appVersion", seed);
    }

    private WjbHomeActivity openShell() {
        return open(WjbHomeActivity.class, new Intent());
    }

    private static View overlay(WjbHomeActivity home) {
        return home.findViewById(R.id.wjb_update_bg);
    }

    private static void setLatest(String key, Object value) {
        JSONObject latest = (JSONObject) ((JSONObject) server.data.get("appVersion")).clone();
        latest.put(key, value);
        server.data.put("appVersion", latest);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void anOptionalUpdateShowsTheNewVersionAndCanBeClosed() {
        WjbHomeActivity home = openShell();
        idleUntil(() -> overlay(home).getVisibility() == View.VISIBLE);
        assertEquals("V1.1.0", ((TextView) home.findViewById(R.id.wjb_update_version_code)).getText().toString());
        assertEquals("1. 新增话费充值优惠券\n2. 优化下单与支付体验",
                ((TextView) home.findViewById(R.id.wjb_update_content)).getText().toString());

        home.findViewById(R.id.wjb_update_close).performClick();
        assertEquals(View.GONE, overlay(home).getVisibility());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aForcedUpdateCannotBeClosedOnlyTheAppLeft() throws InterruptedException {
        setLatest("forceUpdate", "Y");
        WjbHomeActivity home = openShell();
        idleUntil(() -> overlay(home).getVisibility() == View.VISIBLE);

        home.findViewById(R.id.wjb_update_close).performClick();
        settle();
        assertEquals(home.getString(R.string.back_confirm), lastToast());
        assertEquals(View.VISIBLE, overlay(home).getVisibility());
        home.findViewById(R.id.wjb_update_close).performClick();
        settle();
        assertTrue(home.isFinishing());
        Thread.sleep(2100);   // the "press again" window of the shell closes
    }

    @Test
    public void theUpdateDownloadsWithProgressAndOpensTheInstallerThroughTheFileProvider() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        WjbHomeActivity home = openShell();
        idleUntil(() -> overlay(home).getVisibility() == View.VISIBLE);

        home.findViewById(R.id.wjb_update_apk).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("正在下载", text(progress, R.id.tv_title));
        final int[] shown = {-1};
        ((NumberProgressBar) progress.findViewById(R.id.psb_progressbar)).setOnProgressBarListener(
                (current, max) -> shown[0] = current);
        idleUntil(() -> ShadowDialog.getLatestDialog() != progress);
        assertEquals(100, shown[0]);
        assertFalse(progress.isShowing());

        Dialog install = ShadowDialog.getLatestDialog();
        assertEquals("是否确定开始安装？", text(install, R.id.tv_content));
        install.findViewById(R.id.btn_positive).performClick();
        Intent installer = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri apk = installer.getData();
        assertEquals("com.privarix.fileprovider", apk.getAuthority());

        // the installer reads the very file the server offers
        byte[] offered = bytes(new URL(server.baseUrl() + "app/download/privarix-1.1.0.apk").openStream());
        assertTrue(offered.length > 0);
        try (Cursor shared = home.getContentResolver().query(apk, null, null, null, null)) {
            shared.moveToFirst();
            assertEquals("mxb.apk", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(offered.length, shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
        File downloaded = new File(home.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "mxb.apk");
        assertArrayEquals(offered, bytes(new FileInputStream(downloaded)));
    }

    private static byte[] bytes(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream read = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                read.write(buffer, 0, n);
            }
            return read.toByteArray();
        }
    }

    @Test
    public void noUpdateIsOfferedWhenTheAppIsCurrent() throws InterruptedException {
        setLatest("numVersion", 1);
        WjbHomeActivity home = openShell();
        for (int i = 0; i < 10; i++) {
            settle();
        }
        assertEquals(View.GONE, overlay(home).getVisibility());
    }
}
