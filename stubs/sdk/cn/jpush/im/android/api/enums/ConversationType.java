// Stand-in for JMessage (JPush IM), which no package registry serves: only the members this app calls,
// written from its callers; an in-memory chat service.
package cn.jpush.im.android.api.enums;

/**
 * Kind of conversation; this app chats one to one.
 */
public enum ConversationType {
    single,
    group
}
