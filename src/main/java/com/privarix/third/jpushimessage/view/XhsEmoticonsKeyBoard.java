package com.privarix.third.jpushimessage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input bar of the chat screen: a text box and a "发送" (send) button. ChatActivity reads the
 * text from getEtChat() and listens to getBtnSend().
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {

    private final EditText mEtChat;
    private final Button mBtnSend;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEtChat = new EditText(context);
        mEtChat.setMaxLines(4);
        addView(mEtChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBtnSend = new Button(context);
        mBtnSend.setText("发送");
        addView(mBtnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }
}
