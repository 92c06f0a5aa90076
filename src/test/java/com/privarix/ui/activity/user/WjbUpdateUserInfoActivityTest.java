package com.privarix.ui.activity.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.library.utils.CommUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Editing the profile: a new nickname, and a new avatar taken with the camera, uploaded to the
 * object storage (WjbOssManager, PUT mxb-bucket/...) and then saved with account/updateUser.
 */
public class WjbUpdateUserInfoActivityTest extends AccountTestBase {

    /** The camera app's side: it writes the photo where the app asked and answers OK. */
    private static void takePhoto(Activity activity) throws Exception {
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        File photo = new File(CommUtils.getExternalStoragePath(activity, WjbConstants.APP_NAME), "camera_temp");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    private static int storedBytes(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            int n = 0;
            while (in.read() >= 0) {
                n++;
            }
            return n;
        }
    }

    @Test
    public void newNicknameAndCameraAvatarAreUploadedAndSaved() throws Exception {
        loginAs("13800008001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WjbUpdateUserInfoActivity edit = open(WjbUpdateUserInfoActivity.class, new Intent());
        assertEquals("13800008001", ((android.widget.TextView) edit.findViewById(R.id.wjb_login_user_name_edit)).getText().toString());

        tap(edit.findViewById(R.id.wjb_user_avatar_layout));
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_button).performClick();
        takePhoto(edit);
        assertTrue(((ImageView) edit.findViewById(R.id.wjb_user_avatar)).getDrawable() != null);

        type(edit, R.id.wjb_login_user_nick_name_edit, "新昵称");
        tap(edit.findViewById(R.id.wjb_save_user_info));
        idleUntil(edit::isFinishing);

        JSONObject user = serverUser("13800008001");
        assertEquals("新昵称", user.getString("nickname"));
        String avatar = user.getString("avatar");
        assertTrue(avatar, avatar.startsWith(server.baseUrl() + "mxb-bucket/c/app/image/user/avatar/13800008001/"));
        assertTrue(storedBytes(avatar) > 0);
        assertEquals(avatar, storedUser().getAvatar());
        Intent mine = started(edit, MainActivity.class);
        assertArrayEquals(new String[]{"tab_mine"}, mine.getStringArrayExtra("tab_main_change"));
    }

    @Test
    public void emptyNicknameKeepsTheOldOne() {
        loginAs("13800008002");
        String before = serverUser("13800008002").getString("nickname");
        WjbUpdateUserInfoActivity edit = open(WjbUpdateUserInfoActivity.class, new Intent());
        type(edit, R.id.wjb_login_user_nick_name_edit, "");
        tap(edit.findViewById(R.id.wjb_save_user_info));
        idleUntil(edit::isFinishing);
        assertEquals(before, serverUser("13800008002").getString("nickname"));
        assertEquals(before, storedUser().getNickname());
    }
}
