package com.privarix.ui.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.privarix.AppTestBase;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.utils.SharedPrefUtil;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the account and "me" tests: accounts made on the stub server as a user would make
 * them, the session the app holds, and an SMS as the phone delivers it.
 */
public abstract class AccountTestBase extends AppTestBase {

    /** Gives the registered phone a password, as the forgotten-password path does. */
    protected static void withPassword(String phone, String password) {
        Map<String, String> body = new HashMap<>();
        body.put("mobile", phone);
        post("sms/sendMsg", null, body);
        body.put("verificationCode", server.lastSmsCode(phone));
        body.put("password", password);
        post("account/updatePassword", null, body);
    }

    /** The phone's device id, readable by the app (READ_PHONE_STATE granted). */
    protected static final String DEVICE_ID = "860000012345678";

    /** Grants the app the phone state and gives the phone its device id. */
    protected static void phoneWithDeviceId() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId(DEVICE_ID);
    }

    /** The session token the app holds ("" when logged out). */
    protected static String token() {
        return SharedPrefUtil.getValue(RuntimeEnvironment.getApplication(), "TOKEN_DATA", "");
    }

    /** Stores the session's user again as the app does after a login (e.g. after a password was set). */
    protected static void refreshStoredUser() {
        JSONObject user = sessionUser(token());
        SharedPrefUtil.putObject(RuntimeEnvironment.getApplication(), "LOGIN_USER",
                com.alibaba.fastjson.JSON.parseObject(user.toJSONString(), WjbLoginUserData.class));
    }

    /** The server's user of the session, or null when the server does not know the token. */
    protected static JSONObject sessionUser(String token) {
        JSONObject answer = post("account/getLoginUser", token, new HashMap<>());
        return answer.getBooleanValue("success") ? answer.getJSONObject("dataObject") : null;
    }

    /** The server's record of the phone's user. */
    protected static JSONObject serverUser(String phone) {
        return server.find("users", "mobile", phone);
    }

    /**
     * The SMS broadcast the phone sends when a text arrives: one GSM SMS-DELIVER PDU from the
     * sender, the body in UCS-2.
     */
    protected static Intent smsReceived(String sender, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);                        // no SMSC address
        pdu.write(0x04);                        // SMS-DELIVER
        pdu.write(sender.length());
        pdu.write(0x81);                        // national number
        String digits = sender.length() % 2 == 1 ? sender + "F" : sender;
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0x00);                        // protocol id
        pdu.write(0x08);                        // UCS-2
        byte[] time = {0x42, 0x10, 0x21, 0x21, 0x43, 0x65, 0x23};
        pdu.write(time, 0, time.length);
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", new Object[]{pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        return intent;
    }
}
