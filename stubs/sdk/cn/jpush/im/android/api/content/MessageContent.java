// Stand-in for JMessage (JPush IM), which no package registry serves: only the members this app calls,
// written from its callers; an in-memory chat service.
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

/**
 * Content of a message, with optional string extras.
 */
public abstract class MessageContent {
    private final Map<String, String> mStringExtras = new HashMap<>();

    public void setStringExtra(String key, String value) {
        mStringExtras.put(key, value);
    }

    public String getStringExtra(String key) {
        return mStringExtras.get(key);
    }
}
