// Stand-in for the Agricultural Bank of China app caller, which no package registry serves: only the
// members this app calls, written from its callers. The bank app is never installed; nothing is paid.
package com.example.caller;

import android.content.Context;
import android.util.Log;

/**
 * Hands a payment token to the ABC bank app: the app is reported as not installed, so callers take
 * their other payment route.
 */
public class BankABCCaller {

    public static boolean isBankABCAvaiable(Context context) {
        return false;
    }

    /** The bank app is not installed: nothing starts and no payment is made. */
    public static void startBankABC(Context context, String packageName, String className, String method, String token) {
        Log.w("BankABCCaller", "ABC bank app not installed; token " + token + " not paid");
    }
}
