// Stand-in for the UnionPay (Cloud QuickPass) SDK, which no package registry serves: only the members
// this app calls, written from its callers. The wallet is never installed and nothing is ever paid.
package com.unionpay;

import android.content.Context;
import android.util.Log;

/**
 * UnionPay wallet access: the wallet app is reported as not installed, and startPay pays nothing.
 */
public class UPPayAssistEx {

    public static boolean checkWalletInstalled(Context context) {
        return false;
    }

    /** No wallet is installed, so no payment starts and no result is ever reported. */
    public static void startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Log.w("UPPayAssistEx", "UnionPay wallet not installed; order " + orderInfo + " not paid");
    }
}
