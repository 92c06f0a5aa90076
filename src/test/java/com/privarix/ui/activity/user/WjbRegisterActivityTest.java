package com.privarix.ui.activity.user;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.privarix.R;
import com.privarix.ui.SMSBroadcastReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing up: the phone step (a registered phone is refused), then the SMS code step (sent at once,
 * resend after the countdown, filled from the incoming SMS), which creates the account, logs in
 * and binds the device.
 */
public class WjbRegisterActivityTest extends AccountTestBase {

    private static String sendText(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void registeredPhoneIsRefused() {
        register("13800003001");
        WjbRegisterPrepareActivity prepare = open(WjbRegisterPrepareActivity.class, new Intent());
        type(prepare, R.id.wjb_login_user_name_edit, "13800003001");
        idleUntil(() -> "已注册，请直接登录".equals(lastToast()));
        assertFalse(prepare.findViewById(R.id.wjb_register_prepare).isEnabled());
    }

    @Test
    public void smsCodeFromTheIncomingSmsCreatesTheAccountLogsInAndBindsTheDevice() {
        phoneWithDeviceId();
        WjbLoginActivity login = open(WjbLoginActivity.class, new Intent());
        tap(login.findViewById(R.id.wjb_register));
        WjbRegisterPrepareActivity prepare = openAbove(login, started(login, WjbRegisterPrepareActivity.class));
        type(prepare, R.id.wjb_login_user_name_edit, "13800003002");
        idleUntil(() -> prepare.findViewById(R.id.wjb_register_prepare).isEnabled());
        assertEquals("138 0000 3002", ((TextView) prepare.findViewById(R.id.wjb_login_user_name_edit)).getText().toString());
        tap(prepare.findViewById(R.id.wjb_register_prepare));
        Intent step2 = started(prepare, WjbRegisterActivity.class);
        assertEquals("13800003002", step2.getStringExtra("userName"));

        WjbRegisterActivity register = openAbove(prepare, step2);
        TextView send = register.findViewById(R.id.wjb_validate_send);
        idleUntil(() -> "验证码发送成功".equals(lastToast()));
        String first = server.lastSmsCode("13800003002");
        assertTrue(sendText(send), sendText(send).startsWith("验证码已发送（"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));   // the countdown ends
        assertEquals(register.getString(R.string.send_validate_again), sendText(send));
        tap(send);
        idleUntil(() -> !first.equals(server.lastSmsCode("13800003002")));
        assertNull(serverUser("13800003002"));

        String code = server.lastSmsCode("13800003002");
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(smsReceived(SMSBroadcastReceiver.SMS_PHONE_NUMBER,
                "【" + SMSBroadcastReceiver.SMS_CONTENT + "】您的注册验证码是" + code + "，5分钟内有效。"), null);
        idleUntil(register::isFinishing);
        assertTrue(prepare.isFinishing());
        assertEquals("13800003002", sessionUser(token()).getString("mobile"));
        assertEquals("13800003002", storedUser().getAccount());
        assertEquals(DEVICE_ID, serverUser("13800003002").getString("deviceId"));
        assertNotEquals(first, code);
    }
}
