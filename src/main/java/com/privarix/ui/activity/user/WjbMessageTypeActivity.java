package com.privarix.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.privarix.R;
import com.privarix.base.BaseActivity;
import com.privarix.ui.activity.order.WjbActivityMsgActivity;
import com.privarix.ui.activity.order.WjbOrderMsgActivity;
import com.privarix.ui.adapter.common.JpushMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: entries to the order notices and the activity notices, and below them the chat
 * conversations of the signed-in chat user (JpushMessageAdapter, which opens ChatActivity).
 */
public class WjbMessageTypeActivity extends BaseActivity {
    @BindView(R.id.wjb_back)
    LinearLayout wjbBack;
    @BindView(R.id.wjb_order_msg)
    LinearLayout wjbOrderMsg;
    @BindView(R.id.wjb_activity_msg)
    LinearLayout wjbActivityMsg;
    @BindView(R.id.wjb_chat_list)
    RecyclerView wjbChatList;

    /** Copy of the chat service's conversation list, refreshed on every onResume. */
    private List<Conversation> mConversations = new ArrayList<>();
    private JpushMessageAdapter mJpushMessageAdapter;

    @Override
    protected int initLayout() {
        return R.layout.wjb_message_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mJpushMessageAdapter = new JpushMessageAdapter(this, mConversations);
        wjbChatList.setLayoutManager(new LinearLayoutManager(this));
        wjbChatList.setAdapter(mJpushMessageAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a chat shows its new last message; nobody signed in to chat gives no rows.
        mConversations.clear();
        List<Conversation> conversations = JMessageClient.getConversationList();
        if (conversations != null) {
            mConversations.addAll(conversations);
        }
        mJpushMessageAdapter.notifyDataSetChanged();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wjb_back:
                finish();
                break;
            case R.id.wjb_order_msg:
                startActivity(new Intent(getActivity(), WjbOrderMsgActivity.class));
                break;
            case R.id.wjb_activity_msg:
                startActivity(new Intent(getActivity(), WjbActivityMsgActivity.class));
                break;
            default:
                break;
        }
    }
}
