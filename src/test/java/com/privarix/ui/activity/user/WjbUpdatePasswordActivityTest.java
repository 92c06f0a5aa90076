package com.privarix.ui.activity.user;

import android.content.Intent;

import com.privarix.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The forgotten password: the phone step (an unknown phone is refused), then the SMS code and the
 * new password twice (WjbUpdatePasswordPrepareActivity → WjbUpdatePasswordActivity).
 */
public class WjbUpdatePasswordActivityTest extends AccountTestBase {

    private static WjbUpdatePasswordPrepareActivity openPrepare() {
        return open(WjbUpdatePasswordPrepareActivity.class, new Intent().putExtra("title", "重置密码"));
    }

    @Test
    public void unknownPhoneIsRefused() {
        WjbUpdatePasswordPrepareActivity prepare = openPrepare();
        type(prepare, R.id.wjb_login_user_name_edit, "13800005099");
        idleUntil(() -> "尚未注册，请先注册".equals(lastToast()));
        assertFalse(prepare.findViewById(R.id.wjb_next).isEnabled());
    }

    @Test
    public void smsCodeAndTheNewPasswordTwiceResetThePassword() {
        register("13800005001");
        withPassword("13800005001", "oldpass123");
        WjbUpdatePasswordPrepareActivity prepare = openPrepare();
        type(prepare, R.id.wjb_login_user_name_edit, "13800005001");
        idleUntil(() -> prepare.findViewById(R.id.wjb_next).isEnabled());
        tap(prepare.findViewById(R.id.wjb_next));

        WjbUpdatePasswordActivity reset = launch(started(prepare, WjbUpdatePasswordActivity.class));
        assertEquals("重置密码", ((android.widget.TextView) reset.findViewById(R.id.wjb_title)).getText().toString());
        idleUntil(() -> "验证码发送成功".equals(lastToast()));
        type(reset, R.id.wjb_ver_code_edit, server.lastSmsCode("13800005001"));
        type(reset, R.id.wjb_password1, "newpass456");
        type(reset, R.id.wjb_password2, "newpass457");
        assertFalse(reset.findViewById(R.id.wjb_next).isEnabled());      // the two don't match
        type(reset, R.id.wjb_password2, "newpass456");
        tap(reset.findViewById(R.id.wjb_next));

        idleUntil(reset::isFinishing);
        assertTrue(prepare.isFinishing());
        assertEquals("newpass456", serverUser("13800005001").getString("password"));
    }
}
