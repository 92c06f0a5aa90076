package com.privarix.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.third.jpushimessage.ChatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * 极光IM工具类: signs the shop user in to the chat service (user name = account + "-C", password = user
 * id; an unknown user is registered first, as NotificationClickEventReceiver does), copies the nickname
 * and avatar to the chat profile, and opens the chat with a merchant's customer service.
 */
public class JMessageClientUtils {
    private static final String TAG = "JMessageClientUtils";
    /** Login answer for a user name the chat service does not know. */
    private static final int USER_NOT_REGISTERED = 801003;

    /** Called once after the next successful chat login, then cleared. */
    public static LoginSuccessListener mLoginSuccessListener;

    /** Avatar downloaded while nobody was signed in; it is set on the next login. */
    private static File sPendingAvatar;

    public interface LoginSuccessListener {
        void isLoginSuccess();
    }

    /** Signs the user in to the chat service, registering the chat account first if needed. */
    public static void login(WjbLoginUserData user) {
        login(user, null);
    }

    /**
     * Opens the chat with a merchant's customer service (targetId is the merchant's chat user name),
     * signing the user in first when this user is not signed in to the chat service.
     */
    public static void connectCustomerService(WjbLoginUserData user, final Context context, final String targetId,
                                              final String appKey, final String title) {
        Runnable openChat = new Runnable() {
            @Override
            public void run() {
                Conversation.createSingleConversation(targetId, appKey);
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("mTargetId", targetId);
                intent.putExtra("mTargetAppKey", appKey);
                intent.putExtra("title", title);
                context.startActivity(intent);
            }
        };
        UserInfo me = JMessageClient.getMyInfo();
        if (me != null && me.getUserName().equals(chatUserName(user))) {
            openChat.run();
        } else {
            login(user, openChat);
        }
    }

    /**
     * Downloads the user's avatar and makes it the chat avatar (at once when signed in, else on the
     * next login). Users without an avatar are left as they are.
     */
    public static void updateUserAvatar(Context context, final WjbLoginUserData user) {
        if (WjbStringUtils.isEmpty(user.getAvatar())) {
            return;
        }
        final File file = new File(context.getCacheDir(), "jmessage_avatar_" + user.getUserId() + ".jpg");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(user.getAvatar(), file);
                } catch (Exception e) {
                    Log.w(TAG, "avatar download failed: " + e);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sPendingAvatar = file;
                        applyPendingAvatar();
                    }
                });
            }
        }).start();
    }

    private static String chatUserName(WjbLoginUserData user) {
        return user.getAccount() + "-C";
    }

    private static void login(final WjbLoginUserData user, final Runnable onSuccess) {
        final String userName = chatUserName(user);
        final String password = user.getUserId();
        JMessageClient.login(userName, password, new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
                if (code == 0) {
                    onLoggedIn(user, onSuccess);
                } else if (code == USER_NOT_REGISTERED) {
                    JMessageClient.register(userName, password, new BasicCallback() {
                        @Override
                        public void gotResult(int code, String msg) {
                            if (code != 0) {
                                Log.w(TAG, "chat register failed: " + code + " " + msg);
                                return;
                            }
                            JMessageClient.login(userName, password, new BasicCallback() {
                                @Override
                                public void gotResult(int code, String msg) {
                                    if (code == 0) {
                                        onLoggedIn(user, onSuccess);
                                    } else {
                                        Log.w(TAG, "chat login failed: " + code + " " + msg);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    Log.w(TAG, "chat login failed: " + code + " " + msg);
                }
            }
        });
    }

    private static void onLoggedIn(WjbLoginUserData user, Runnable onSuccess) {
        if (WjbStringUtils.isNotEmpty(user.getNickname())) {
            UserInfo me = JMessageClient.getMyInfo();
            UserInfo info = new UserInfo(me.getUserName(), me.getAppKey());
            info.setNickname(user.getNickname());
            JMessageClient.updateMyInfo(UserInfo.Field.nickname, info, new BasicCallback() {
                @Override
                public void gotResult(int code, String msg) {
                    if (code != 0) {
                        Log.w(TAG, "chat nickname not set: " + code + " " + msg);
                    }
                }
            });
        }
        applyPendingAvatar();
        if (mLoginSuccessListener != null) {
            LoginSuccessListener listener = mLoginSuccessListener;
            mLoginSuccessListener = null;
            listener.isLoginSuccess();
        }
        if (onSuccess != null) {
            onSuccess.run();
        }
    }

    private static void applyPendingAvatar() {
        if (sPendingAvatar == null || JMessageClient.getMyInfo() == null) {
            return;
        }
        File avatar = sPendingAvatar;
        sPendingAvatar = null;
        JMessageClient.updateUserAvatar(avatar, new BasicCallback() {
            @Override
            public void gotResult(int code, String msg) {
                if (code != 0) {
                    Log.w(TAG, "chat avatar not set: " + code + " " + msg);
                }
            }
        });
    }

    private static void download(String url, File file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
