// Stand-in for JCore (JPush), which no package registry serves: only the members this app calls, written
// from its callers.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service an app extends and declares; there is no push connection, so it does no work and
 * offers no binding.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
