package com.privarix.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.privarix.JobsMiscTestBase;
import com.privarix.R;
import com.privarix.third.jpushimessage.ChatActivity;
import com.privarix.third.jpushimessage.view.XhsEmoticonsKeyBoard;
import com.privarix.ui.activity.order.WjbActivityMsgActivity;
import com.privarix.ui.activity.order.WjbOrderDetailActivityNew;
import com.privarix.ui.activity.order.WjbOrderMsgActivity;
import com.privarix.utils.JMessageClientUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the message centre with its order notices (to the order's detail), activity notices
 * and chats; a chat with a merchant; a tapped chat notification, logged in and logged out.
 */
public class MessagesTest extends JobsMiscTestBase {

    @Test
    public void orderNoticesLeadToTheOrdersDetail() {
        String token = loginAs("13800138301");
        JSONObject order = finishedOrder(token, "SP0061");
        WjbMessageTypeActivity centre = open(WjbMessageTypeActivity.class, new Intent());
        tap(centre.findViewById(R.id.wjb_order_msg));
        WjbOrderMsgActivity notices = launch(started(centre, WjbOrderMsgActivity.class));
        RecyclerView list = notices.findViewById(R.id.wjb_msg_list);
        String finished = "您的订单" + order.getString("code") + "已签收，快去评价吧";
        idleUntil(() -> rowWith(list, finished) != null);
        View row = rowWith(list, finished);
        assertEquals("交易完成", text(row, R.id.wjb_order_msg_title));
        assertEquals("订单号：" + order.getString("code"), text(row, R.id.wjb_order_msg_order));
        assertEquals(records("notifications", "userId", storedUser().getUserId()).size(), rows(list).size());

        tap(row.findViewById(R.id.wjb_order_msg_click));
        Activity detail = launch(started(notices, WjbOrderDetailActivityNew.class));
        idleUntil(() -> order.getString("code").equals(text(detail, R.id.wjb_order_id)));
    }

    @Test
    public void activityNoticesAreListedNewestFirst() {
        loginAs("13800138302");
        WjbMessageTypeActivity centre = open(WjbMessageTypeActivity.class, new Intent());
        tap(centre.findViewById(R.id.wjb_activity_msg));
        WjbActivityMsgActivity notices = launch(started(centre, WjbActivityMsgActivity.class));
        RecyclerView list = notices.findViewById(R.id.wjb_msg_list);
        idleUntil(() -> rows(list).size() == 2);
        assertEquals("便携音箱 Mini 三人成团仅需149元，邀请好友一起拼，手慢无！",
                text(rows(list).get(0), R.id.wjb_activity_msg_content));
        assertEquals("新用户注册即可领取店铺优惠券，全场满额可享分期免息，快来看看吧！",
                text(rows(list).get(1), R.id.wjb_activity_msg_content));
    }

    @Test
    public void aChatWithAMerchantSendsTextAndIsListedInTheMessageCentre() {
        loginAs("13800138303");
        JMessageClientUtils.login(storedUser());       // as the login screen does
        settle();
        WjbMessageTypeActivity centre = open(WjbMessageTypeActivity.class, new Intent());
        // the goods detail's customer service button
        JMessageClientUtils.connectCustomerService(storedUser(), centre, "shop_b1", "YOUR_JMESSAGE_APP_KEY", "数码优选旗舰店");
        settle();
        ChatActivity chat = launch(started(centre, ChatActivity.class));
        assertEquals("数码优选旗舰店", text(chat, R.id.jmui_title));
        XhsEmoticonsKeyBoard input = chat.findViewById(R.id.ek_bar);
        input.getEtChat().setText("你好，X1 有现货吗？");
        tap(input.getBtnSend());
        ListView messages = chat.findViewById(R.id.lv_chat);
        assertEquals(1, messages.getAdapter().getCount());
        View shown = messages.getAdapter().getView(0, null, messages);
        assertEquals("你好，X1 有现货吗？", text(shown, R.id.jmui_msg_content));
        Conversation conversation = JMessageClient.getSingleConversation("shop_b1", "YOUR_JMESSAGE_APP_KEY");
        assertEquals("你好，X1 有现货吗？", ((TextContent) conversation.getLatestMessage().getContent()).getText());
        assertEquals("", input.getEtChat().getText().toString());

        WjbMessageTypeActivity again = open(WjbMessageTypeActivity.class, new Intent());
        RecyclerView chats = again.findViewById(R.id.wjb_chat_list);
        assertEquals(1, rows(chats).size());
        View row = rows(chats).get(0);
        assertEquals("你好，X1 有现货吗？", text(row, R.id.tv_jpush_content));
        tap(row.findViewById(R.id.iner_msg_item));
        Intent reopened = started(again, ChatActivity.class);
        assertEquals("shop_b1", reopened.getStringExtra("mTargetId"));
        assertEquals(1, launch(reopened).<ListView>findViewById(R.id.lv_chat).getAdapter().getCount());
    }

    @Test
    public void aTappedChatNotificationOpensTheChatWhenLoggedIn() {
        loginAs("13800138304");
        JMessageClientUtils.login(storedUser());
        settle();
        Conversation conversation = Conversation.createSingleConversation("shop_b4", null);
        Message fromMerchant = new Message(new UserInfo("shop_b4", null), conversation,
                new TextContent("您好，订单已发货"), ContentType.text);
        conversation.setUnReadMessageCnt(1);

        JMessageClient.postEvent(new NotificationClickEvent(fromMerchant));
        settle();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chat);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("shop_b4", chat.getStringExtra("mTargetId"));
        assertEquals("shop_b4", chat.getStringExtra("title"));
        assertTrue((chat.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(0, conversation.getUnReadMsgCnt());
        assertEquals("13800138304-C", JMessageClient.getMyInfo().getUserName());
        assertEquals("shop_b4", text(launch(chat), R.id.jmui_title));
    }

    @Test
    public void aTappedChatNotificationAsksToLogInWhenLoggedOut() {
        Conversation conversation = new Conversation(new UserInfo("13800138305-C", null), new UserInfo("shop_b1", null));
        Message fromMerchant = new Message(new UserInfo("shop_b1", null), conversation,
                new TextContent("您好"), ContentType.text);
        JMessageClient.postEvent(new NotificationClickEvent(fromMerchant));
        settle();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(WjbLoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
