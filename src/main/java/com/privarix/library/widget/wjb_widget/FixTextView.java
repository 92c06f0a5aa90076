package com.privarix.library.widget.wjb_widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * TextView that breaks its text itself, character by character, so that a line is filled up to
 * the right edge instead of wrapping early before a long word or number (the usual ragged edge
 * of mixed Chinese / Latin text). The text is given through setSourceText; spans are kept.
 */
public class FixTextView extends AppCompatTextView {

    private CharSequence mSourceText;

    public FixTextView(Context context) {
        super(context);
    }

    public FixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the text, broken to the current width. Before the first layout the text is shown as
     * it is and broken again once the width is known.
     */
    public void setSourceText(CharSequence text) {
        mSourceText = text == null ? "" : text;
        setText(fixText(mSourceText, getWidth()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mSourceText != null && w != oldw) {
            // setText asks for a new layout, so it waits until the current pass is over.
            post(new Runnable() {
                @Override
                public void run() {
                    setText(fixText(mSourceText, getWidth()));
                }
            });
        }
    }

    /**
     * Inserts a line break before each character that would not fit on the current line. A view
     * whose width follows its text (wrap_content) has no fixed width to break at and keeps the
     * text as it is.
     */
    private CharSequence fixText(CharSequence text, int width) {
        float available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0 || getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return text;
        }
        TextPaint paint = getPaint();
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        float lineWidth = 0;
        int i = 0;
        while (i < builder.length()) {
            int next = i + Character.charCount(Character.codePointAt(builder, i));
            if (builder.charAt(i) == '\n') {
                lineWidth = 0;
            } else {
                float charWidth = paint.measureText(builder, i, next);
                if (lineWidth > 0 && lineWidth + charWidth > available) {
                    builder.insert(i, "\n");
                    next++;
                    lineWidth = charWidth;
                } else {
                    lineWidth += charWidth;
                }
            }
            i = next;
        }
        return builder;
    }
}
