package com.privarix.ui.activity.user;

import android.content.Intent;
import android.view.View;

import com.privarix.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Logging in (WjbLoginActivity through LoginPresenter, LoginModel and RetrofitClient): by phone and
 * password, by SMS code, the refusals the server tells apart, and the links to sign-up and the
 * forgotten password.
 */
public class WjbLoginActivityTest extends AccountTestBase {

    private static WjbLoginActivity openLogin() {
        return open(WjbLoginActivity.class, new Intent());
    }

    private static void logIn(WjbLoginActivity login, String phone, String password) {
        type(login, R.id.wjb_login_user_name_edit, phone);
        type(login, R.id.wjb_login_password_edit, password);
        tap(login.findViewById(R.id.wjb_login));
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneLogsInAndBindsTheDevice() {
        register("13800002001");
        withPassword("13800002001", "secret123");
        phoneWithDeviceId();
        WjbLoginActivity login = openLogin();
        assertFalse(login.findViewById(R.id.wjb_login).isEnabled());     // nothing typed yet

        logIn(login, "13800002001", "wrong-pass");
        idleUntil(() -> "密码错误".equals(lastToast()));
        assertEquals("", token());
        assertFalse(login.isFinishing());

        logIn(login, "13800002001", "secret123");
        idleUntil(login::isFinishing);
        assertEquals("13800002001", sessionUser(token()).getString("mobile"));
        assertEquals("13800002001", storedUser().getAccount());
        assertEquals(DEVICE_ID, serverUser("13800002001").getString("deviceId"));
    }

    @Test
    public void unknownPhoneIsToldApartFromAWrongPassword() {
        WjbLoginActivity login = openLogin();
        logIn(login, "13800002099", "whatever1");
        idleUntil(() -> "该手机号未注册".equals(lastToast()));
        assertEquals("", token());
        assertNull(serverUser("13800002099"));
    }

    @Test
    public void smsCodeLogsIn() {
        register("13800002002");
        WjbLoginActivity login = openLogin();
        tap(login.findViewById(R.id.wjb_login_type_switch));
        assertEquals(View.VISIBLE, login.findViewById(R.id.wjb_login_ver_code_layout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.wjb_login_password_layout).getVisibility());

        type(login, R.id.wjb_login_user_name_edit, "13800002002");
        tap(login.findViewById(R.id.wjb_validate_send));
        idleUntil(() -> "验证码发送成功".equals(lastToast()));
        assertFalse(login.findViewById(R.id.wjb_validate_send).isEnabled());   // countdown running

        type(login, R.id.wjb_login_ver_code_edit, server.lastSmsCode("13800002002"));
        tap(login.findViewById(R.id.wjb_login));
        idleUntil(login::isFinishing);
        assertEquals("13800002002", sessionUser(token()).getString("mobile"));
    }

    @Test
    public void linksOpenSignUpAndTheForgottenPassword() {
        WjbLoginActivity login = openLogin();
        tap(login.findViewById(R.id.wjb_register));
        started(login, WjbRegisterPrepareActivity.class);
        tap(login.findViewById(R.id.wjb_forget_password));
        assertEquals("重置密码", started(login, WjbUpdatePasswordPrepareActivity.class).getStringExtra("title"));
        assertTrue(login.findViewById(R.id.wjb_login).getVisibility() == View.VISIBLE);
    }
}
