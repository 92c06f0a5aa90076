// Stand-in for JMessage (JPush IM), which no package registry serves: only the members this app calls,
// written from its callers; an in-memory chat service.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

/**
 * The chat service, kept in memory for the life of the process: accounts (user name and password),
 * the signed-in user, each user's conversations, and the objects registered for events. Callbacks
 * answer on the main thread with code 0 for success.
 */
public class JMessageClient {
    /** Login of a user name that was never registered. */
    private static final int ERR_USER_NOT_REGISTERED = 801003;
    private static final int ERR_WRONG_PASSWORD = 801004;
    private static final int ERR_USER_EXISTS = 898001;
    private static final int ERR_NOT_LOGGED_IN = 871300;
    private static final int ERR_FILE_NOT_FOUND = 871301;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final Map<String, UserInfo> USERS = new HashMap<>();
    private static final Map<String, List<Conversation>> CONVERSATIONS = new HashMap<>();
    private static final List<Object> RECEIVERS = new CopyOnWriteArrayList<>();
    private static UserInfo sMyInfo;

    public static void register(String userName, String password, BasicCallback callback) {
        synchronized (JMessageClient.class) {
            if (USERS.containsKey(userName)) {
                answer(callback, ERR_USER_EXISTS, "user exists");
                return;
            }
            PASSWORDS.put(userName, password);
            USERS.put(userName, new UserInfo(userName, null));
            CONVERSATIONS.put(userName, new ArrayList<Conversation>());
        }
        answer(callback, 0, "Success");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        synchronized (JMessageClient.class) {
            if (!USERS.containsKey(userName)) {
                answer(callback, ERR_USER_NOT_REGISTERED, "user not registered");
                return;
            }
            if (!PASSWORDS.get(userName).equals(password)) {
                answer(callback, ERR_WRONG_PASSWORD, "wrong password");
                return;
            }
            sMyInfo = USERS.get(userName);
        }
        answer(callback, 0, "Success");
    }

    public static synchronized void logout() {
        sMyInfo = null;
    }

    /** The signed-in user, or null. */
    public static synchronized UserInfo getMyInfo() {
        return sMyInfo;
    }

    /** Sets the given field of the signed-in user's profile from info. */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        UserInfo me = getMyInfo();
        if (me == null) {
            answer(callback, ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (field == UserInfo.Field.nickname) {
            me.setNickname(info.getNickname());
        }
        answer(callback, 0, "Success");
    }

    /** Makes the image file the signed-in user's avatar. */
    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        UserInfo me = getMyInfo();
        if (me == null) {
            answer(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else if (avatar == null || !avatar.isFile()) {
            answer(callback, ERR_FILE_NOT_FOUND, "avatar file not found");
        } else {
            me.setAvatarFile(avatar);
            answer(callback, 0, "Success");
        }
    }

    /** The signed-in user's conversations, newest first (the list itself), or null when nobody is signed in. */
    public static synchronized List<Conversation> getConversationList() {
        return sMyInfo == null ? null : CONVERSATIONS.get(sMyInfo.getUserName());
    }

    /**
     * The signed-in user's conversation with the given user, or null; a null app key matches any.
     */
    public static synchronized Conversation getSingleConversation(String userName, String appKey) {
        List<Conversation> conversations = getConversationList();
        if (conversations == null) {
            return null;
        }
        for (Conversation conversation : conversations) {
            UserInfo target = (UserInfo) conversation.getTargetInfo();
            if (target.getUserName().equals(userName)
                    && (appKey == null || target.getAppKey() == null || appKey.equals(target.getAppKey()))) {
                return conversation;
            }
        }
        return null;
    }

    /** Sends a message made by Conversation.createSendTextMessage and tells its send callback. */
    public static void sendMessage(Message message) {
        BasicCallback callback = message.getOnSendCompleteCallback();
        if (callback == null) {
            return;
        }
        if (getMyInfo() == null) {
            answer(callback, ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            answer(callback, 0, "Success");
        }
    }

    /**
     * Registers an object for chat events: each event is handed to its public onEvent method whose
     * one parameter takes the event's type.
     */
    public static void registerEventReceiver(Object receiver) {
        if (!RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    /**
     * Delivers an event (such as a NotificationClickEvent when a chat notification is tapped) to
     * every registered receiver's matching onEvent method, on the calling thread.
     */
    public static void postEvent(Object event) {
        for (Object receiver : RECEIVERS) {
            for (Method method : receiver.getClass().getMethods()) {
                if (method.getName().equals("onEvent") && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(receiver, event);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }

    private static void answer(final BasicCallback callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }
}
