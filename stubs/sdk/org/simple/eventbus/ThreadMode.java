// Stand-in for AndroidEventBus, which no package registry serves: only the members this app calls,
// written from its callers.
package org.simple.eventbus;

/**
 * Where a @Subscriber method runs: MAIN on the main thread, POST on the posting thread, ASYNC on a new
 * background thread.
 */
public enum ThreadMode {
    MAIN,
    POST,
    ASYNC
}
