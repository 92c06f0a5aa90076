// Stand-in for the support-library flexbox, which no package registry serves (only an AndroidX build is):
// only the members this app calls, written from its callers.
package com.google.android.flexbox;

/**
 * Whether items wrap onto new rows; WRAP starts a new row when the next item does not fit.
 */
public interface FlexWrap {
    int WRAP = 1;
}
