package com.privarix.third.jpushimessage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Message list of the chat screen. Pulling down while the first message is fully shown calls
 * OnDropDownListener.onDropDown() once per gesture (to load earlier messages).
 */
public class DropDownListView extends ListView {

    private final int mTouchSlop;
    private float mDownY;
    private boolean mDropDownFired;
    private OnDropDownListener mOnDropDownListener;

    public DropDownListView(Context context) {
        this(context, null);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDropDownListener(OnDropDownListener onDropDownListener) {
        mOnDropDownListener = onDropDownListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDropDownFired = false;
                break;
            case MotionEvent.ACTION_MOVE:
                boolean atTop = getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
                if (!mDropDownFired && atTop && ev.getY() - mDownY > mTouchSlop && mOnDropDownListener != null) {
                    mDropDownFired = true;
                    mOnDropDownListener.onDropDown();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnDropDownListener {
        void onDropDown();
    }
}
