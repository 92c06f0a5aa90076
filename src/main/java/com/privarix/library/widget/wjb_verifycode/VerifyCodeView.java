package com.privarix.library.widget.wjb_verifycode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Input of a 6-digit SMS code: one box per digit, over which lies a transparent number field that
 * takes the typing. When all 6 digits are in, InputCompleteListener.inputComplete() is called;
 * any other change of the content calls invalidContent().
 */
public class VerifyCodeView extends RelativeLayout {

    private static final int CODE_LENGTH = 6;

    private final TextView[] mCodeViews = new TextView[CODE_LENGTH];
    private final EditText mEditText;
    private InputCompleteListener mInputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(4 * density);
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            params.leftMargin = (int) (4 * density);
            params.rightMargin = (int) (4 * density);
            boxes.addView(box, params);
            mCodeViews[i] = box;
        }
        boxes.setId(generateViewId());
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setLongClickable(false);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    mCodeViews[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (mInputCompleteListener != null) {
                    if (s.length() == CODE_LENGTH) {
                        mInputCompleteListener.inputComplete();
                    } else {
                        mInputCompleteListener.invalidContent();
                    }
                }
            }
        });
        // The field covers the row of boxes exactly, so a tap on any box focuses it.
        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        editParams.addRule(ALIGN_TOP, boxes.getId());
        editParams.addRule(ALIGN_BOTTOM, boxes.getId());
        addView(mEditText, editParams);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        mInputCompleteListener = inputCompleteListener;
    }

    /**
     * The digits typed so far.
     */
    public String getEditContent() {
        return mEditText.getText().toString();
    }

    /**
     * Fills the boxes from a text (e.g. the code read from an SMS): its digits, cut to 6.
     */
    public void setEditContent(String content) {
        String digits = content == null ? "" : content.replaceAll("\\D", "");
        if (digits.length() > CODE_LENGTH) {
            digits = digits.substring(0, CODE_LENGTH);
        }
        mEditText.setText(digits);
        mEditText.setSelection(digits.length());
    }

    /**
     * inputComplete: all 6 digits are in; invalidContent: the content changed and is not complete.
     */
    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
