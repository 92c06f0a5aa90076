package com.privarix.library.widget.wjb_pickview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.privarix.library.R;
import com.privarix.library.widget.wjb_pickview.listener.CustomListener;
import com.privarix.library.widget.wjb_pickview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Picker of one row out of a list of strings, shown in a dialog: the caller's custom layout on
 * top (its confirm button calls {@link #returnData()} and {@link #dismiss()}), a wheel
 * ({@link NumberPicker}, id {@code widget_options_wheel}) below it. Built by
 * {@link com.privarix.library.widget.wjb_pickview.builder.OptionsPickerBuilder}.
 */
public class OptionsPickerView {

    private OnOptionsSelectListener optionsSelectListener;
    private Dialog dialog;
    private View contentView;
    private NumberPicker wheel;
    private int selectOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
                             CustomListener customListener, boolean isDialog, boolean outSideCancelable) {
        this.optionsSelectListener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_options_picker, null);
        wheel = (NumberPicker) contentView.findViewById(R.id.widget_options_wheel);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        FrameLayout title = (FrameLayout) contentView.findViewById(R.id.widget_options_title);
        View custom = LayoutInflater.from(context).inflate(layoutRes, title, false);
        title.addView(custom);
        customListener.customLayout(custom);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        Window window = dialog.getWindow();
        if (isDialog) {
            window.setGravity(Gravity.CENTER);
        } else {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Sets the rows of the wheel; the row chosen by {@link #setSelectOptions(int)} stays selected.
     */
    public void setPicker(List<String> options) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(options.size() - 1);
        wheel.setDisplayedValues(options.toArray(new String[options.size()]));
        wheel.setWrapSelectorWheel(false);
        setSelectOptions(selectOption);
    }

    /**
     * Selects a row (kept for a later {@link #setPicker(List)}); an index past the end selects
     * the last row.
     */
    public void setSelectOptions(int option1) {
        selectOption = option1;
        wheel.setValue(Math.max(0, Math.min(option1, wheel.getMaxValue())));
    }

    /**
     * Passes the current row to the OnOptionsSelectListener.
     */
    public void returnData() {
        optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, contentView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
