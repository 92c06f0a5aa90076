package com.privarix.third.jpushimessage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root container of the chat screen (ChatActivity), holding the title bar, the message list
 * (DropDownListView) and the input bar (XhsEmoticonsKeyBoard) as laid out in its layout.
 */
public class ChatView extends RelativeLayout {

    public ChatView(Context context) {
        super(context);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
