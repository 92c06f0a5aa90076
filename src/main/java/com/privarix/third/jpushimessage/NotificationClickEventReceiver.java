/*
 * Handles taps on chat notifications. Construction registers the object with JMessageClient, so
 * onEvent runs for each NotificationClickEvent. If no token is stored, a tap opens the login
 * screen. Otherwise, for a one-to-one message, it signs in to the messaging service as the saved
 * user and opens ChatActivity for that conversation. When that login returns 801003, it registers
 * the account first and then retries. The conversation most recently opened is kept in conv.
 */
package com.privarix.third.jpushimessage;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.utils.SharedPrefUtil;

/**
 * 通知栏消息点击事件
 */
public class NotificationClickEventReceiver {
    private Context mContext;
    private Conversation conv;

    public NotificationClickEventReceiver(Context context) {
        mContext = context;
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(NotificationClickEvent event) {
        if (event == null) {
            return;
        }

        Message msg = event.getMessage();

        // Login state is judged only by the stored token. An event without a message does nothing
        // while a token exists.
        if (checkLogin()) {
            if (msg != null) {
                final String targetId = msg.getTargetID();
                final String appKey = msg.getFromAppKey();
                // Conversations that are not one-to-one are ignored.
                if (msg.getTargetType() == ConversationType.single) {
                    // The messaging user name is the saved account plus "-C", and the password is
                    // the saved user id. The register and login calls below reuse both values.
                    final WjbLoginUserData loginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(mContext, "LOGIN_USER");
                    JMessageClient.login(loginUserData.getAccount() + "-C", loginUserData.getUserId(), new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            Log.w("WjbPersonalCenterFragme", "i:-----" + i);
                            if (i == 0) {
                                //登录成功，跳转到聊天页面
                                conv = JMessageClient.getSingleConversation(targetId, appKey);
                                Intent intent = new Intent(mContext, ChatActivity.class);
                                intent.putExtra("mTargetId", targetId);
                                intent.putExtra("mTargetAppKey", appKey);
                                intent.putExtra("title", conv.getTitle());
                                // The unread count is cleared before the chat screen opens, and
                                // the title has already been copied into the intent.
                                conv.resetUnreadCount();
                                // mContext may not be an activity, and starting an activity from a
                                // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mContext.startActivity(intent);
                            } else if (i == 801003) {
                                //当用户没注册的时候，先注册再登录
                                JMessageClient.register(loginUserData.getAccount() + "-C", loginUserData.getUserId(), new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        if (i == 0) {
                                            JMessageClient.login(loginUserData.getAccount() + "-C", loginUserData.getUserId(), new BasicCallback() {
                                                @Override
                                                public void gotResult(int i, String s) {
                                                    if (i == 0) {
                                                        //登录成功，跳转到聊天页面
                                                        conv = JMessageClient.getSingleConversation(targetId, appKey);
                                                        // Same launch as the direct-login path: target id,
                                                        // app key and title extras, unread count reset,
                                                        // new-task flag.
                                                        Intent intent = new Intent(mContext, ChatActivity.class);
                                                        intent.putExtra("mTargetId", targetId);
                                                        intent.putExtra("mTargetAppKey", appKey);
                                                        intent.putExtra("title", conv.getTitle());
                                                        conv.resetUnreadCount();
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        mContext.startActivity(intent);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        } else {
            Intent intent = new Intent(mContext, WjbLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }

    }

    /**
     * 检查登录
     */
    public boolean checkLogin() {

        // An absent key reads as null here. The check returns true only when the stored value is
        // not judged empty.
        String auth = SharedPrefUtil.getValue(mContext, "TOKEN_DATA", null);

        if (WjbStringUtils.isEmpty(auth)) {
            return false;
        } else {
            return true;
        }
    }
}
