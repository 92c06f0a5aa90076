package com.privarix.ui.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.ui.activity.order.WjbActivityWebViewActivity;
import com.privarix.ui.activity.system.MainActivity;
import com.privarix.utils.JMessageClientUtils;
import com.privarix.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Settings: setting a first password, changing it (the old one must match), the profile entry,
 * clearing the cache, the version, the agreement page and logging out.
 */
public class WjbSettingActivityTest extends AccountTestBase {

    private static WjbSettingActivity openSettings() {
        return open(WjbSettingActivity.class, new Intent());
    }

    @Test
    public void firstPasswordIsSetWithAnSmsCode() {
        loginAs("13800006001");
        WjbSettingActivity settings = openSettings();
        assertEquals("设置登录密码", text(settings, R.id.wjb_update_password));
        tap(settings.findViewById(R.id.wjb_modify_password));

        WjbUpdatePasswordActivity set = launch(started(settings, WjbUpdatePasswordActivity.class));
        assertEquals("设置密码", text(set, R.id.wjb_title));
        idleUntil(() -> "验证码发送成功".equals(lastToast()));
        type(set, R.id.wjb_ver_code_edit, server.lastSmsCode("13800006001"));
        type(set, R.id.wjb_password1, "first1234");
        type(set, R.id.wjb_password2, "first1234");
        tap(set.findViewById(R.id.wjb_next));
        idleUntil(set::isFinishing);
        assertEquals("first1234", serverUser("13800006001").getString("password"));
        assertTrue(storedUser().isSetPwd());

        WjbSettingActivity again = openSettings();
        assertEquals("修改登录密码", text(again, R.id.wjb_update_password));
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldOne() {
        loginAs("13800006002");
        withPassword("13800006002", "before123");
        refreshStoredUser();
        WjbSettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.wjb_modify_password));
        WjbModifyPasswordActivity modify = launch(started(settings, WjbModifyPasswordActivity.class));
        assertEquals("修改密码", text(modify, R.id.wjb_title));

        type(modify, R.id.wjb_old_password, "guess1234");
        type(modify, R.id.wjb_new_password, "after1234");
        tap(modify.findViewById(R.id.wjb_next));
        idleUntil(() -> "原密码错误".equals(lastToast()));
        assertEquals("before123", serverUser("13800006002").getString("password"));

        type(modify, R.id.wjb_old_password, "before123");
        tap(modify.findViewById(R.id.wjb_next));
        idleUntil(modify::isFinishing);
        assertEquals("密码修改成功", lastToast());
        assertEquals("after1234", serverUser("13800006002").getString("password"));
    }

    @Test
    public void entriesVersionCacheAndAgreement() throws Exception {
        loginAs("13800006003");
        WjbSettingActivity settings = openSettings();
        PackageInfo info = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0);
        assertEquals(info.versionName + "(" + info.versionCode + ")", text(settings, R.id.wjb_version_num));

        tap(settings.findViewById(R.id.wjb_update_person_info));
        started(settings, WjbUpdateUserInfoActivity.class);
        tap(settings.findViewById(R.id.wjb_agreement));
        assertEquals(WjbConstants.AGREEMENT_SERVER_UTL,
                started(settings, WjbActivityWebViewActivity.class).getStringExtra("url"));

        tap(settings.findViewById(R.id.wjb_clean_cache_layout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_positive).performClick();
        assertEquals("清除缓存成功", lastToast());
        assertEquals("0.00M", text(settings, R.id.wjb_clean_cache_data));
    }

    @Test
    public void loggingOutClearsTheSessionTheCartSelectionAndTheChatAndGoesHome() {
        loginAs("13800006004");
        JMessageClientUtils.login(storedUser());
        idleUntil(() -> JMessageClient.getMyInfo() != null);
        SharedPrefUtil.putObject(RuntimeEnvironment.getApplication(), WjbConstants.SHOP_CAR_CHECK,
                new ArrayList<>(Arrays.asList("SP0011")));
        WjbSettingActivity settings = openSettings();

        tap(settings.findViewById(R.id.wjb_login_out));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        settle();
        assertEquals("", token());
        assertTrue(((List<?>) SharedPrefUtil.getObject(settings, WjbConstants.SHOP_CAR_CHECK)).isEmpty());
        assertNull(JMessageClient.getMyInfo());
        Intent home = started(settings, MainActivity.class);
        assertArrayEquals(new String[]{"tab_home"}, home.getStringArrayExtra("tab_main_change"));
        assertTrue(settings.isFinishing());
    }
}
