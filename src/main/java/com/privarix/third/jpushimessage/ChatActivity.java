package com.privarix.third.jpushimessage;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.privarix.R;
import com.privarix.base.BaseMvpActivity;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.third.jpushimessage.util.TimeFormat;
import com.privarix.third.jpushimessage.view.ChatView;
import com.privarix.third.jpushimessage.view.DropDownListView;
import com.privarix.third.jpushimessage.view.XhsEmoticonsKeyBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天页面: the signed-in chat user's conversation with one user (a merchant's customer service).
 * Started with extras mTargetId (the other user's name), mTargetAppKey and title; lists the
 * conversation's messages and sends text messages from the input bar.
 */
public class ChatActivity extends BaseMvpActivity<WjbChatPresenter, WjbChatModel> implements WjbChatContract.View {
    @BindView(R.id.lv_chat)
    DropDownListView lvChat;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;
    @BindView(R.id.chat_view)
    ChatView mChatView;
    @BindView(R.id.jmui_right_btn)
    TextView jmui_right_btn;

    private Conversation mConversation;
    private ChatAdapter mChatAdapter;

    @Override
    protected int initLayout() {
        return R.layout.wjb_chat;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String targetId = getIntent().getStringExtra("mTargetId");
        String targetAppKey = getIntent().getStringExtra("mTargetAppKey");
        ((TextView) mChatView.findViewById(R.id.jmui_title)).setText(getIntent().getStringExtra("title"));
        mChatView.findViewById(R.id.jmui_return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mConversation = JMessageClient.getSingleConversation(targetId, targetAppKey);
        if (mConversation == null) {
            mConversation = Conversation.createSingleConversation(targetId, targetAppKey);
        }
        if (mConversation == null) {
            // Nobody is signed in to the chat service.
            ToastUtils.showShortToast(this, "聊天服务未登录");
            finish();
            return;
        }
        mConversation.resetUnreadCount();

        mChatAdapter = new ChatAdapter();
        lvChat.setAdapter(mChatAdapter);
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage();
            }
        });
        refreshMessages();
    }

    /**
     * Sends the text of the input bar; an empty text sends nothing.
     */
    private void sendTextMessage() {
        String text = ekBar.getEtChat().getText().toString().trim();
        if (WjbStringUtils.isEmpty(text)) {
            return;
        }
        Message message = mConversation.createSendTextMessage(text);
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode != 0) {
                    ToastUtils.showShortToast(ChatActivity.this, "发送失败：" + responseMessage);
                }
            }
        });
        JMessageClient.sendMessage(message);
        ekBar.getEtChat().setText("");
        refreshMessages();
    }

    /** Reloads the conversation's messages and shows the newest one. */
    private void refreshMessages() {
        mChatAdapter.setMessages(mConversation.getAllMessage());
        lvChat.setSelection(mChatAdapter.getCount() - 1);
    }

    /**
     * Message rows: time and text, the signed-in user's own messages on the right.
     */
    private class ChatAdapter extends BaseAdapter {
        private List<Message> mMessages = new ArrayList<>();

        void setMessages(List<Message> messages) {
            mMessages = messages;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Message getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.wjb_chat_item, parent, false);
            }
            Message message = getItem(position);
            TextView time = (TextView) convertView.findViewById(R.id.jmui_send_time_txt);
            TextView content = (TextView) convertView.findViewById(R.id.jmui_msg_content);
            time.setText(new TimeFormat(ChatActivity.this, message.getCreateTime()).getTime());
            content.setText(message.getContent() instanceof TextContent
                    ? ((TextContent) message.getContent()).getText() : "");
            UserInfo me = JMessageClient.getMyInfo();
            boolean mine = me != null && me.getUserName().equals(message.getFromUser().getUserName());
            ((LinearLayout) convertView).setGravity(mine ? Gravity.END : Gravity.START);
            content.setBackgroundColor(mine ? 0xFFA6E860 : 0xFFFFFFFF);
            return convertView;
        }
    }
}
