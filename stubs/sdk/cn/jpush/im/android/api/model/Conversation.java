// Stand-in for JMessage (JPush IM), which no package registry serves: only the members this app calls,
// written from its callers; an in-memory chat service.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;

/**
 * A one-to-one conversation of the signed-in user with another user, holding its messages in memory.
 */
public class Conversation {
    private final UserInfo mOwner;
    private final UserInfo mTarget;
    private final List<Message> mMessages = new ArrayList<>();
    private int mUnreadCount;
    private long mLastMsgDate;

    public Conversation(UserInfo owner, UserInfo target) {
        mOwner = owner;
        mTarget = target;
    }

    /**
     * The signed-in user's conversation with the given user, made and added to the conversation list
     * when there is none yet; null when nobody is signed in.
     */
    public static Conversation createSingleConversation(String userName, String appKey) {
        List<Conversation> conversations = JMessageClient.getConversationList();
        if (conversations == null) {
            return null;
        }
        Conversation existing = JMessageClient.getSingleConversation(userName, appKey);
        if (existing != null) {
            return existing;
        }
        Conversation conversation = new Conversation(JMessageClient.getMyInfo(), new UserInfo(userName, appKey));
        conversations.add(0, conversation);
        return conversation;
    }

    public String getId() {
        return mOwner.getUserName() + ":" + mTarget.getUserName();
    }

    public ConversationType getType() {
        return ConversationType.single;
    }

    /** The other user's nickname, or the user name when there is none. */
    public String getTitle() {
        return mTarget.getNickname() != null && mTarget.getNickname().length() > 0 ? mTarget.getNickname() : mTarget.getUserName();
    }

    /** The other user (a UserInfo). */
    public Object getTargetInfo() {
        return mTarget;
    }

    public String getTargetAppKey() {
        return mTarget.getAppKey();
    }

    public int getUnReadMsgCnt() {
        return mUnreadCount;
    }

    public boolean setUnReadMessageCnt(int count) {
        mUnreadCount = count;
        return true;
    }

    public boolean resetUnreadCount() {
        mUnreadCount = 0;
        return true;
    }

    public Message getLatestMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    /** Time of the last message in milliseconds, 0 when there is none. */
    public long getLastMsgDate() {
        return mLastMsgDate;
    }

    /** The messages, oldest first. */
    public List<Message> getAllMessage() {
        return new ArrayList<>(mMessages);
    }

    /** Makes a text message from the signed-in user and stores it here; JMessageClient.sendMessage sends it. */
    public Message createSendTextMessage(String text) {
        Message message = new Message(mOwner, this, new TextContent(text), ContentType.text);
        mMessages.add(message);
        mLastMsgDate = message.getCreateTime();
        return message;
    }
}
