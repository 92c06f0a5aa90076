// Stand-in for JMessage (JPush IM), which no package registry serves: only the members this app calls,
// written from its callers; an in-memory chat service.
package cn.jpush.im.android.api.enums;

/**
 * Kind of message content, as the conversation list tells them apart.
 */
public enum ContentType {
    text,
    image,
    voice,
    location,
    video,
    file,
    custom,
    prompt,
    eventNotification
}
