/*
 * Holds the app's custom push-message permission name.
 */
package com.privarix;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.privarix.permission.JPUSH_MESSAGE";
    }
}
