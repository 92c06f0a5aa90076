// Stand-in for JMessage (JPush IM), which no package registry serves: only the members this app calls,
// written from its callers; an in-memory chat service.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.api.BasicCallback;

/**
 * A message of a conversation: sender, content, creation time, and the callback told when it is sent.
 */
public class Message {
    private final UserInfo mFromUser;
    private final Conversation mConversation;
    private final MessageContent mContent;
    private final ContentType mContentType;
    private final long mCreateTime = System.currentTimeMillis();
    private BasicCallback mOnSendComplete;

    public Message(UserInfo fromUser, Conversation conversation, MessageContent content, ContentType contentType) {
        mFromUser = fromUser;
        mConversation = conversation;
        mContent = content;
        mContentType = contentType;
    }

    public UserInfo getFromUser() {
        return mFromUser;
    }

    public String getFromAppKey() {
        return mFromUser.getAppKey();
    }

    /** User name of the conversation's other side. */
    public String getTargetID() {
        return ((UserInfo) mConversation.getTargetInfo()).getUserName();
    }

    public ConversationType getTargetType() {
        return mConversation.getType();
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public MessageContent getContent() {
        return mContent;
    }

    /** Told by JMessageClient.sendMessage whether the message was sent (0) or not. */
    public void setOnSendCompleteCallback(BasicCallback callback) {
        mOnSendComplete = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return mOnSendComplete;
    }
}
