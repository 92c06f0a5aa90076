package com.privarix.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * EditText whose hint and left drawable (e.g. a search or pen icon) stand centred while it is
 * empty; typed text starts at the left as usual. setHintText changes the hint.
 */
public class CenterEdittext extends AppCompatEditText {

    public CenterEdittext(Context context) {
        super(context);
        init();
    }

    public CenterEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The centring below moves a left-aligned body, so the gravity is fixed to the left.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void setHintText(String hintText) {
        setHint(hintText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getText().length() == 0 && getHint() != null) {
            // Body = left drawable + its padding + hint, shifted to the middle of the content area.
            float bodyWidth = getPaint().measureText(getHint().toString());
            Drawable drawableLeft = getCompoundDrawables()[0];
            if (drawableLeft != null) {
                bodyWidth += drawableLeft.getIntrinsicWidth() + getCompoundDrawablePadding();
            }
            float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float dx = (contentWidth - bodyWidth) / 2;
            if (dx > 0) {
                canvas.save();
                canvas.translate(dx, 0);
                super.onDraw(canvas);
                canvas.restore();
                return;
            }
        }
        super.onDraw(canvas);
    }
}
