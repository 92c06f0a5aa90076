// Stand-in for the support-library flexbox, which no package registry serves (only an AndroidX build is):
// only the members this app calls, written from its callers.
package com.google.android.flexbox;

/**
 * How items line up across a row; STRETCH gives each item the height of its row.
 */
public interface AlignItems {
    int STRETCH = 4;
}
