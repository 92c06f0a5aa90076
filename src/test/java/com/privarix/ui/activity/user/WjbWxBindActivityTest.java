package com.privarix.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.entity.order.WjbCreateOrderData;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.ui.activity.order.WjbConfirmGroupOrderActivity;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat login (WXEntryActivity: wx/login/pre, then WeChat login) and binding a phone to a new
 * WeChat account (WjbWxBindActivity), which then resumes what was waiting for the login: the
 * login screen, an H5 page's login or a group join.
 */
public class WjbWxBindActivityTest extends AccountTestBase {

    /** Hears the events a WeChat login hands back to H5 pages. */
    public static class H5Page {
        final List<String> heard = new ArrayList<>();

        @Subscriber(tag = "EVENT_WX_LOGIN_WITH_H5")
        public void loggedIn(String event) {
            heard.add(event);
        }

        @Subscriber(tag = "EVENT_UNDER_LINE_TO_BUY")
        public void buy(String event) {
            heard.add(event);
        }
    }

    private final H5Page h5Page = new H5Page();

    /** A WeChat user who has never used the app. */
    private static String newWeChatUser(String unionid, String nickname) {
        JSONObject account = new JSONObject();
        account.put("unionid", unionid);
        account.put("nickname", nickname);
        account.put("headimgurl", "/img/wx_avatar_001.png");
        server.list("wxAccounts").add(account);
        return unionid;
    }

    /**
     * The WeChat app's answer to the login request: it opens the app's WXEntryActivity with the
     * code that stands for the user's consent (a code the stub server issued for the account).
     */
    private static WXEntryActivity weChatAnswers(String unionid) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = server.issueWxCode(unionid);
        resp.state = "test_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** Binds the phone on the bind screen WXEntryActivity opened, with the SMS code sent to it. */
    private static WjbWxBindActivity bind(WXEntryActivity entry, String phone) {
        idleUntil(entry::isFinishing);
        Intent intent = started(entry, WjbWxBindActivity.class);
        WjbWxBindActivity bind = open(WjbWxBindActivity.class, intent);
        type(bind, R.id.wjb_login_user_name_edit, phone);
        tap(bind.findViewById(R.id.wjb_validate_send));
        idleUntil(() -> server.lastSmsCode(phone) != null);
        type(bind, R.id.wjb_login_ver_code_edit, server.lastSmsCode(phone));
        tap(bind.findViewById(R.id.wjb_login));
        return bind;
    }

    @Test
    public void newWeChatAccountBindsAPhoneAndIsLoggedIn() {
        WjbLoginActivity login = open(WjbLoginActivity.class, new Intent());
        tap(login.findViewById(R.id.wjb_wx_login));
        assertEquals("请先安装微信应用", lastToast());    // no WeChat app here; its answer is given below

        WjbWxBindActivity bind = bind(weChatAnswers(newWeChatUser("wx_union_101", "微信用户阿杰")), "13800004001");
        idleUntil(bind::isFinishing);
        assertTrue(login.isFinishing());
        JSONObject user = serverUser("13800004001");
        assertEquals("wx_union_101", user.getString("wxOpenId"));
        assertEquals("微信用户阿杰", user.getString("nickname"));
        assertEquals("13800004001", sessionUser(token()).getString("mobile"));
        assertTrue(storedUser().isWxLogin());
    }

    @Test
    public void boundWeChatAccountLogsInAndThePendingH5LoginGoesOn() {
        register("13800004002");
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "EVENT_WX_LOGIN_WITH_H5", true);
        EventBus.getDefault().register(h5Page);
        String unionid = newWeChatUser("wx_union_102", "微信用户小林");
        WjbWxBindActivity bind = bind(weChatAnswers(unionid), "13800004002");   // first time: bind
        idleUntil(bind::isFinishing);
        assertEquals("[toH5]", h5Page.heard.toString());

        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "TOKEN_DATA", "");
        WXEntryActivity entry = weChatAnswers(unionid);                          // then: no binding
        idleUntil(() -> h5Page.heard.size() == 2);
        assertNull(shadowOf(entry).getNextStartedActivity());                          // no bind screen
        assertEquals("13800004002", sessionUser(token()).getString("mobile"));
        assertEquals(unionid, serverUser("13800004002").getString("wxOpenId"));
    }

    @Test
    public void pendingChannelPurchaseGoesOnAndTheNewUserJoinsTheChannel() {
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "EVENT_UNDER_LINE_TO_BUY", true);
        SharedPrefUtil.putValue(RuntimeEnvironment.getApplication(), "SP_CHANNEL_CODE", "CH001");
        EventBus.getDefault().register(h5Page);
        WjbWxBindActivity bind = bind(weChatAnswers(newWeChatUser("wx_union_104", "微信用户小吴")), "13800004004");
        idleUntil(bind::isFinishing);
        assertEquals("[toBuy]", h5Page.heard.toString());
        assertEquals("CH001", serverUser("13800004004").getString("channelBusinessId"));
    }

    @Test
    public void pendingGroupJoinContinuesToTheGroupOrderAfterBinding() {
        WjbShopCarData join = new WjbShopCarData();      // as the goods page keeps it (group GO9001 of GG001)
        join.setGoodsPrice(149.0);
        join.setActivityCode("GO9001");
        join.setActivityId("GG001");
        join.setGroupNum("3");
        join.setGoodsId("SP0031");
        join.setGoodsCount(1);
        join.setActivityType(WjbConstants.ACTIVITY_TYPE_GROUP);
        join.setPayType(WjbConstants.WX_QUICK);
        SharedPrefUtil.putObject(RuntimeEnvironment.getApplication(), "SP_JOIN_GROUP_DATA", join);

        WjbWxBindActivity bind = bind(weChatAnswers(newWeChatUser("wx_union_103", "微信用户小周")), "13800004003");
        idleUntil(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent order = started(bind, WjbConfirmGroupOrderActivity.class);
        WjbCreateOrderData preOrder = (WjbCreateOrderData) order.getSerializableExtra("wjbCreateOrderData");
        assertEquals("GO9001", preOrder.getList().get(0).getActivityCode());
        assertNull(SharedPrefUtil.getObject(RuntimeEnvironment.getApplication(), "SP_JOIN_GROUP_DATA"));
    }
}
