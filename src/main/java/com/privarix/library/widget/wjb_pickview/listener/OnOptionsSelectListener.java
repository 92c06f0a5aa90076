package com.privarix.library.widget.wjb_pickview.listener;

import android.view.View;

/**
 * Receives the chosen row of an {@link com.privarix.library.widget.wjb_pickview.view.OptionsPickerView}
 * when {@code returnData()} is called: the index in the first list, then the second and third
 * (always 0, the picker has one list).
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
