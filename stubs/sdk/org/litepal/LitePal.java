// Stand-in for LitePal, which no package registry serves: only the members this app calls, written from
// its callers. The app declares no LitePal model and runs no query, so no database is made.
package org.litepal;

import android.content.Context;

/**
 * Holds the application context given at start-up.
 */
public class LitePal {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
