package com.privarix.library.widget.wjb_pickview.listener;

import android.view.View;

/**
 * Called once with the inflated custom title layout of an options picker, so the caller can wire
 * its own confirm / cancel views.
 */
public interface CustomListener {

    void customLayout(View v);
}
