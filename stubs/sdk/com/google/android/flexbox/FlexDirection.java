// Stand-in for the support-library flexbox, which no package registry serves (only an AndroidX build is):
// only the members this app calls, written from its callers.
package com.google.android.flexbox;

/**
 * Direction of the main axis; ROW lays items out left to right.
 */
public interface FlexDirection {
    int ROW = 0;
}
