package com.privarix.library.widget.tablayout.listener;

/**
 * Tab taps of SlidingTabLayout: onTabSelect for a tab that was not selected, onTabReselect for
 * the tab already selected.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
