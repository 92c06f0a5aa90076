package com.privarix.library.widget.wjb_pickview.builder;

import android.content.Context;

import com.privarix.library.widget.wjb_pickview.listener.CustomListener;
import com.privarix.library.widget.wjb_pickview.listener.OnOptionsSelectListener;
import com.privarix.library.widget.wjb_pickview.view.OptionsPickerView;

/**
 * Fluent builder of an {@link OptionsPickerView}: the select listener, the custom title layout
 * (with its {@link CustomListener}), dialog or bottom-sheet style and outside-touch cancelling.
 */
public class OptionsPickerBuilder {

    private Context context;
    private OnOptionsSelectListener optionsSelectListener;
    private int layoutRes;
    private CustomListener customListener;
    private boolean dialog;
    private boolean outSideCancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    /**
     * The layout shown above the wheel (title bar with the caller's own buttons); customListener
     * gets the inflated view.
     */
    public OptionsPickerBuilder setLayoutRes(int res, CustomListener customListener) {
        this.layoutRes = res;
        this.customListener = customListener;
        return this;
    }

    /**
     * true shows the picker as a centred dialog, false as a full-width sheet at the bottom.
     */
    public OptionsPickerBuilder isDialog(boolean isDialog) {
        this.dialog = isDialog;
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView(context, optionsSelectListener, layoutRes, customListener, dialog,
                outSideCancelable);
    }
}
