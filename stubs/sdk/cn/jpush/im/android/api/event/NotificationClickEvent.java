// Stand-in for JMessage (JPush IM), which no package registry serves: only the members this app calls,
// written from its callers; an in-memory chat service.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

/**
 * A tap on the notification of a chat message; delivered to the receivers registered with
 * JMessageClient.registerEventReceiver (their public onEvent(NotificationClickEvent) method).
 */
public class NotificationClickEvent {
    private final Message mMessage;

    public NotificationClickEvent(Message message) {
        mMessage = message;
    }

    public Message getMessage() {
        return mMessage;
    }
}
