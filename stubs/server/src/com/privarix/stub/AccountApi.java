package com.privarix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Account paths of the stub backend: users, SMS codes, sign-up, log-in and the session's user.
 * Users live in the data's "users" list (the WjbLoginUserData keys plus mobile and password, and
 * wxOpenId once a WeChat account is bound).
 * <ul>
 * <li>WeChat: seed "wxAccounts" {unionid, nickname, headimgurl} are the WeChat users; a one-time
 * code ({@link StubServer#issueWxCode}) stands for one of them. A WeChat account logs in once it
 * is bound to a phone; binding checks the phone's SMS code and creates the user if new.</li>
 * <li>Addresses: "addresses" {WjbCustomerAddressData keys}, customerId the userId, defaultAdd 1
 * for the one default address of a user.</li>
 * <li>Bank cards: the bank comes from the card number's prefix (seed "cardBins" {prefix, bankId,
 * bankName}); a card is saved ("bankCards") after its phone's SMS code was confirmed.</li>
 * </ul>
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
            // remembered as confirmed: saving a bank card for this phone needs it
            String[] entry = codes(s).get(c.str("mobile"));
            codes(s).put(c.str("mobile"), new String[]{entry[0], entry[1], "confirmed"});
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
        s.route("account/modifyPassword", c -> {
            JSONObject user = c.user();
            if (user.getString("password") == null) {
                throw new StubServer.ApiError("您还未设置密码");
            }
            if (!user.getString("password").equals(c.str("oldPassword"))) {
                throw new StubServer.ApiError("原密码错误");
            }
            String password = c.str("password");
            if (password == null || password.length() < 6) {
                throw new StubServer.ApiError("新密码至少6位");
            }
            user.put("password", password);
            return new StubServer.Reply().message("密码修改成功");
        });
        s.route("account/updateUser", c -> {
            JSONObject user = c.user();
            String nickname = c.str("nickname");
            if (nickname == null || nickname.trim().isEmpty()) {
                throw new StubServer.ApiError("昵称不能为空");
            }
            user.put("nickname", nickname.trim());
            if (c.str("avatar") != null) {
                user.put("avatar", c.str("avatar"));
            }
            return null;
        });
        registerWeChat(s);
        registerAddresses(s);
        registerBankCards(s);
    }

    /************************************** WeChat **************************************/

    private static void registerWeChat(final StubServer s) {
        s.route("wx/login/pre", c -> {
            JSONObject account = null;
            JSONObject code = s.find("wxCodes", "code", c.str("id"));
            if (code != null) {
                s.list("wxCodes").remove(code);
                account = s.find("wxAccounts", "unionid", code.getString("unionid"));
            }
            if (account == null) {
                throw new StubServer.ApiError("微信授权失败，请重试");
            }
            return Catalog.pick(account, "unionid", "nickname", "headimgurl");
        });
        s.route("account/WeChatLogin", c -> {
            wxAccount(s, c.str("openId"));
            JSONObject user = s.find("users", "wxOpenId", c.str("openId"));
            if (user == null) {
                // not bound yet: no message, so the app goes on to bind a phone number
                throw new StubServer.ApiError("");
            }
            user.put("wxLogin", true);
            return new StubServer.Reply().sessionId(s.login(user)).message("登录成功");
        });
        s.route("account/WeChatLoginBinding", c -> {
            String mobile = c.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new StubServer.ApiError("手机号码格式不正确");
            }
            JSONObject account = wxAccount(s, c.str("openId"));
            checkCode(s, mobile, c.str("verificationCode"));
            JSONObject bound = s.find("users", "wxOpenId", account.getString("unionid"));
            JSONObject user = user(s, mobile);
            if (bound != null && bound != user) {
                throw new StubServer.ApiError("该微信已绑定其他手机号");
            }
            if (user != null && user.getString("wxOpenId") != null
                    && !user.getString("wxOpenId").equals(account.getString("unionid"))) {
                throw new StubServer.ApiError("该手机号已绑定其他微信");
            }
            codes(s).remove(mobile);
            if (user == null) {
                user = new JSONObject();
                user.put("userId", s.newId());
                user.put("account", mobile);
                user.put("mobile", mobile);
                user.put("nickname", c.str("nickname") != null ? c.str("nickname") : account.getString("nickname"));
                user.put("avatar", c.str("avatar") != null ? c.str("avatar") : account.getString("headimgurl"));
                user.put("setPwd", false);
                if (c.str("channelBusinessId") != null && !c.str("channelBusinessId").isEmpty()) {
                    user.put("channelBusinessId", c.str("channelBusinessId"));
                }
                s.list("users").add(user);
            }
            user.put("wxOpenId", account.getString("unionid"));
            user.put("wxLogin", true);
            return new StubServer.Reply().sessionId(s.login(user)).message("绑定成功");
        });
    }

    /** The WeChat account of this openId (its unionid), or a refusal. */
    private static JSONObject wxAccount(StubServer s, String openId) {
        JSONObject account = s.find("wxAccounts", "unionid", openId);
        if (account == null) {
            throw new StubServer.ApiError("微信授权信息无效，请重新授权");
        }
        return account;
    }

    /** A new one-time code for the WeChat account, kept in "wxCodes" until wx/login/pre takes it. */
    static String issueWxCode(StubServer s, String unionid) {
        if (s.find("wxAccounts", "unionid", unionid) == null) {
            throw new IllegalArgumentException("no such WeChat account: " + unionid);
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            code.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        JSONObject entry = new JSONObject();
        entry.put("code", code.toString());
        entry.put("unionid", unionid);
        s.list("wxCodes").add(entry);
        return code.toString();
    }

    /************************************** addresses **************************************/

    static final String[] ADDRESS_KEYS = {"id", "customerId", "name", "mobile", "province", "provinceName", "city",
            "cityName", "district", "districtName", "address", "defaultAdd"};

    private static void registerAddresses(final StubServer s) {
        s.route("account/getAddressList", c -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject address : s.where("addresses", "customerId", c.user().getString("userId"))) {
                if (address.getIntValue("defaultAdd") == 1) {
                    items.add(0, Catalog.pick(address, ADDRESS_KEYS));
                } else {
                    items.add(Catalog.pick(address, ADDRESS_KEYS));
                }
            }
            return s.page(items, c);
        });
        s.route("account/insertAddress", c -> {
            JSONObject user = c.user();
            JSONObject address = Catalog.obj();
            address.put("id", "CA" + s.newId());
            address.put("customerId", user.getString("userId"));
            fillAddress(c, address);
            s.list("addresses").add(address);
            onlyDefault(s, address);
            // the app's save screen goes on only when the answer carries data: the new id
            return new StubServer.Reply().data(address.getString("id")).message("添加成功");
        });
        s.route("account/updateAddress", c -> {
            JSONObject address = ownAddress(s, c);
            fillAddress(c, address);
            onlyDefault(s, address);
            return new StubServer.Reply().data(address.getString("id")).message("修改成功");
        });
        s.route("account/removeAddress", c -> {
            s.list("addresses").remove(ownAddress(s, c));
            return new StubServer.Reply().message("删除成功");
        });
    }

    /** The caller's address with the body's id, or a refusal. */
    private static JSONObject ownAddress(StubServer s, StubServer.Call c) {
        JSONObject address = s.find("addresses", "id", c.str("id"));
        if (address == null || !address.getString("customerId").equals(c.user().getString("userId"))) {
            throw new StubServer.ApiError("收货地址不存在");
        }
        return address;
    }

    /** Copies the body's address fields into address after checking them. */
    private static void fillAddress(StubServer.Call c, JSONObject address) {
        if (blank(c.str("name"))) {
            throw new StubServer.ApiError("请输入收货人姓名");
        }
        if (c.str("mobile") == null || !c.str("mobile").matches("1\\d{10}")) {
            throw new StubServer.ApiError("请输入正确的手机号码");
        }
        if (blank(c.str("provinceName")) || blank(c.str("cityName")) || blank(c.str("districtName"))) {
            throw new StubServer.ApiError("请选择所在地区");
        }
        if (blank(c.str("address"))) {
            throw new StubServer.ApiError("请输入详细地址");
        }
        for (String key : new String[]{"name", "mobile", "province", "provinceName", "city", "cityName", "district",
                "districtName", "address"}) {
            address.put(key, c.str(key) == null ? null : c.str(key).trim());
        }
        address.put("defaultAdd", c.num("defaultAdd", 0) == 1 ? 1 : 0);
    }

    /** When address is the default, the user's other addresses stop being. */
    private static void onlyDefault(StubServer s, JSONObject address) {
        if (address.getIntValue("defaultAdd") == 1) {
            for (JSONObject other : s.where("addresses", "customerId", address.getString("customerId"))) {
                if (other != address) {
                    other.put("defaultAdd", 0);
                }
            }
        }
    }

    /************************************** bank cards **************************************/

    private static void registerBankCards(final StubServer s) {
        s.route("bankCard/verifyBankType", c -> {
            String card = cardNumber(c.str("bankCard"));
            JSONObject bin = bin(s, card);
            JSONObject data = Catalog.obj();
            data.put("bankCard", card);
            data.put("bankId", bin.getString("bankId"));
            data.put("bankName", bin.getString("bankName"));
            JSONArray out = new JSONArray();
            out.add(data);
            return out;
        });
        s.route("bankCard/verify", c -> {
            fourElements(s, c);
            return null;
        });
        s.route("account/insertBankCard", c -> {
            JSONObject user = c.user();
            JSONObject bin = fourElements(s, c);
            String card = cardNumber(c.str("bankCard"));
            for (JSONObject owned : s.where("bankCards", "userId", user.getString("userId"))) {
                if (card.equals(owned.getString("bankCard"))) {
                    throw new StubServer.ApiError("该银行卡已绑定");
                }
            }
            String[] entry = codes(s).get(c.str("mobile"));
            if (entry == null || entry.length < 3
                    || System.currentTimeMillis() - Long.parseLong(entry[1]) > SMS_CODE_LIFETIME_MS) {
                throw new StubServer.ApiError("请先完成短信验证");
            }
            codes(s).remove(c.str("mobile"));
            JSONObject saved = Catalog.obj();
            saved.put("id", "BC" + s.newId());
            saved.put("userId", user.getString("userId"));
            saved.put("bankCard", card);
            saved.put("bankId", bin.getString("bankId"));
            saved.put("bankName", bin.getString("bankName"));
            saved.put("name", c.str("name").trim());
            saved.put("idCard", c.str("idCard").trim().toUpperCase());
            saved.put("mobile", c.str("mobile"));
            saved.put("createTime", System.currentTimeMillis());
            s.list("bankCards").add(saved);
            // the app's add-card screen goes on only when the answer carries data: the card's id
            return new StubServer.Reply().data(saved.getString("id")).message("绑定成功");
        });
        s.route("account/getBankCardList", c -> {
            // the cards grouped by bank name
            Map<String, JSONArray> byBank = new LinkedHashMap<>();
            for (JSONObject card : s.where("bankCards", "userId", c.user().getString("userId"))) {
                if (!byBank.containsKey(card.getString("bankName"))) {
                    byBank.put(card.getString("bankName"), new JSONArray());
                }
                JSONObject item = Catalog.pick(card, "bankCard", "bankId", "bankName", "name", "mobile");
                String idCard = card.getString("idCard");
                item.put("idCard", idCard.substring(0, 4) + "**********" + idCard.substring(14));
                byBank.get(card.getString("bankName")).add(item);
            }
            return byBank;
        });
        s.route("account/removeBankCard", c -> {
            JSONObject user = c.user();
            for (JSONObject card : s.where("bankCards", "userId", user.getString("userId"))) {
                if (card.getString("bankCard").equals(c.str("bankCard"))) {
                    s.list("bankCards").remove(card);
                    return new StubServer.Reply().message("解绑成功");
                }
            }
            throw new StubServer.ApiError("银行卡不存在");
        });
    }

    /** The card number without spaces, when it is 16 to 19 digits; else a refusal. */
    private static String cardNumber(String card) {
        String digits = card == null ? "" : card.replace(" ", "");
        if (!digits.matches("\\d{16,19}")) {
            throw new StubServer.ApiError("请输入正确的银行卡号");
        }
        return digits;
    }

    /** The bank of the card: the seeded bin with the longest prefix of the number, or a refusal. */
    private static JSONObject bin(StubServer s, String card) {
        JSONObject best = null;
        for (JSONObject bin : Catalog.all(s, "cardBins")) {
            if (card.startsWith(bin.getString("prefix"))
                    && (best == null || bin.getString("prefix").length() > best.getString("prefix").length())) {
                best = bin;
            }
        }
        if (best == null) {
            throw new StubServer.ApiError("暂不支持该银行的银行卡");
        }
        return best;
    }

    /** Checks the form of card number, holder name, ID card number and phone; answers the card's bank. */
    private static JSONObject fourElements(StubServer s, StubServer.Call c) {
        JSONObject bin = bin(s, cardNumber(c.str("bankCard")));
        String name = c.str("name") == null ? "" : c.str("name").trim();
        if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}|[A-Za-z][A-Za-z .]{1,39}")) {
            throw new StubServer.ApiError("请输入正确的持卡人姓名");
        }
        if (!idCardValid(c.str("idCard"))) {
            throw new StubServer.ApiError("请输入正确的身份证号");
        }
        if (c.str("mobile") == null || !c.str("mobile").matches("1\\d{10}")) {
            throw new StubServer.ApiError("请输入正确的手机号码");
        }
        return bin;
    }

    /** An 18-character resident ID number: a real birth date and the right check character. */
    static boolean idCardValid(String idCard) {
        if (idCard == null || !idCard.trim().toUpperCase().matches("\\d{17}[\\dX]")) {
            return false;
        }
        String id = idCard.trim().toUpperCase();
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            if (format.parse(id.substring(6, 14)).getTime() > System.currentTimeMillis()) {
                return false;
            }
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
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
