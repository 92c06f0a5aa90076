package com.privarix.library.widget.wjb_buttongroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Group of toggle buttons of which one is checked at a time (the comment filters). RadioGroup
 * does the single selection over its RadioButton children; this class reports the checked id
 * to its own listener type.
 */
public class SingleSelectToggleGroup extends RadioGroup {

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SingleSelectToggleGroup(Context context) {
        this(context, null);
    }

    public SingleSelectToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.onCheckedChanged(SingleSelectToggleGroup.this, checkedId);
                }
            }
        });
    }

    /** Called with the id of the newly checked button. */
    public interface OnCheckedChangeListener {

        void onCheckedChanged(SingleSelectToggleGroup group, int checkedId);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }
}
