// Stand-in for the ChinaUMS unified pay SDK, which no package registry serves: only the members this app
// calls, written from its callers. No payment app is reachable, so nothing is ever paid.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;

/**
 * Sends payment requests to the payment app of the request's channel; none is installed, so a
 * request is only logged and stays unpaid.
 */
public class UnifyPayPlugin {
    private static UnifyPayPlugin sInstance;

    private final Context mContext;

    private UnifyPayPlugin(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnifyPayPlugin(context);
        }
        return sInstance;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        Log.w("UnifyPayPlugin", "no payment app for channel " + request.payChannel + "; not paid");
    }
}
