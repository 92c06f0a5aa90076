// Stand-in for JMessage (JPush IM), which no package registry serves: only the members this app calls,
// written from its callers; an in-memory chat service.
package cn.jpush.im.android.api.content;

/**
 * A prompt line shown in the chat (for example a recalled message).
 */
public class PromptContent extends MessageContent {
    private final String mPromptText;

    public PromptContent(String promptText) {
        mPromptText = promptText;
    }

    public String getPromptText() {
        return mPromptText;
    }
}
