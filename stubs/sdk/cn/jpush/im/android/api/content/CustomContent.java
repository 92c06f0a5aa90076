// Stand-in for JMessage (JPush IM), which no package registry serves: only the members this app calls,
// written from its callers; an in-memory chat service.
package cn.jpush.im.android.api.content;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom message content: named values.
 */
public class CustomContent extends MessageContent {
    private final Map<String, Boolean> mBooleanValues = new HashMap<>();

    public void setBooleanValue(String key, Boolean value) {
        mBooleanValues.put(key, value);
    }

    /** The value stored under the key, or null. */
    public Boolean getBooleanValue(String key) {
        return mBooleanValues.get(key);
    }
}
