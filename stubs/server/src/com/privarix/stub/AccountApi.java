package com.privarix.stub;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * Account paths of the stub backend: users, SMS codes, sign-up, log-in and the session's user.
 * Users live in the data's "users" list (the WjbLoginUserData keys plus mobile and password).
 */
class AccountApi {

    static final long SMS_CODE_LIFETIME_MS = 5 * 60 * 1000;

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final StubServer s) {
        s.route("account/userExist", c -> {
            if (user(s, c.str("userName")) == null) {
                throw new StubServer.ApiError("该手机号未注册");
            }
            return null;
        });
        s.route("sms/sendMsg", c -> {
            String mobile = c.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new StubServer.ApiError("手机号码格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes(s).put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
            StubServer.log("SMS code for " + mobile + " (" + c.str("templateCode") + "): " + code);
            return null;
        });
        s.route("sms/confirmMsg", c -> {
            checkCode(s, c.str("mobile"), c.str("verificationCode"));
            return null;
        });
        s.route("account/insertCustomer", c -> {
            String mobile = c.str("mobile");
            if (user(s, mobile) != null) {
                throw new StubServer.ApiError("该手机号已注册");
            }
            checkCode(s, mobile, c.str("verificationCode"));
            JSONObject user = new JSONObject();
            user.put("userId", s.newId());
            user.put("account", mobile);
            user.put("mobile", mobile);
            user.put("nickname", c.str("nickname") != null ? c.str("nickname") : "用户" + mobile.substring(7));
            user.put("avatar", c.str("avatar"));
            user.put("setPwd", false);
            user.put("wxLogin", false);
            s.list("users").add(user);
            return new StubServer.Reply().sessionId(s.login(user)).message("注册成功");
        });
        s.route("account/login", c -> {
            JSONObject user = user(s, phone(c));
            if (user == null) {
                throw new StubServer.ApiError("该手机号未注册");
            }
            if (user.getString("password") == null || !user.getString("password").equals(c.str("password"))) {
                throw new StubServer.ApiError("密码错误");
            }
            return new StubServer.Reply().sessionId(s.login(user)).message("登录成功");
        });
        s.route("account/loginByVerify", c -> {
            JSONObject user = user(s, phone(c));
            if (user == null) {
                throw new StubServer.ApiError("该手机号未注册");
            }
            checkCode(s, phone(c), c.str("verificationCode"));
            return new StubServer.Reply().sessionId(s.login(user)).message("登录成功");
        });
        s.route("account/getLoginUser", c -> publicUser(c.user()));
        s.route("account/setUserDevice", c -> {
            c.user().put("deviceId", c.str("id"));
            return null;
        });
        s.route("account/updatePassword", c -> {
            JSONObject user = user(s, c.str("mobile"));
            if (user == null) {
                throw new StubServer.ApiError("该手机号未注册");
            }
            checkCode(s, c.str("mobile"), c.str("verificationCode"));
            user.put("password", c.str("password"));
            user.put("setPwd", true);
            return null;
        });
    }

    /** The user with this phone (or account), or null. */
    static JSONObject user(StubServer s, String phone) {
        JSONObject user = s.find("users", "mobile", phone);
        return user != null ? user : s.find("users", "account", phone);
    }

    /** The user as the app sees it: without the password. */
    static JSONObject publicUser(JSONObject user) {
        JSONObject copy = new JSONObject(new java.util.LinkedHashMap<>(user));
        copy.remove("password");
        return copy;
    }

    private static String phone(StubServer.Call c) {
        return c.str("userName") != null ? c.str("userName") : c.str("mobile");
    }

    private static Map<String, String[]> codes(StubServer s) {
        return s.smsCodes;
    }

    private static void checkCode(StubServer s, String phone, String code) {
        String[] entry = codes(s).get(phone);
        if (entry == null || code == null || !entry[0].equals(code.trim())) {
            throw new StubServer.ApiError("验证码错误");
        }
        if (System.currentTimeMillis() - Long.parseLong(entry[1]) > SMS_CODE_LIFETIME_MS) {
            throw new StubServer.ApiError("验证码已过期");
        }
    }
}
