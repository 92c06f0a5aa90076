package com.privarix.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView drawn with a line through its text: the crossed-out original (market) price.
 */
public class DrawLineTextView extends AppCompatTextView {

    public DrawLineTextView(Context context) {
        super(context);
        init();
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
