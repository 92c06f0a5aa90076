package com.privarix.ui.adapter.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.privarix.R;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.third.jpushimessage.ChatActivity;
import com.privarix.third.jpushimessage.util.TimeFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the chat conversation list. Rows show name, unread badge, avatar, and a preview of
 * the latest message or a saved draft.
 */
public class JpushMessageAdapter extends RecyclerView.Adapter<JpushMessageAdapter.ViewHolder> {
    private UserInfo mUserInfo;
    private Context context;
    private Map<String, String> mDraftMap = new HashMap<String, String>();
    private List<Conversation> mDatas = new ArrayList<>();

    /**
     * The list is held by reference, not copied. Changes made by the caller show up only after a
     * notify call.
     */
    public JpushMessageAdapter(Context context, List<Conversation> data) {
        this.context = context;
        this.mDatas = data;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JpushMessageAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_jpush_message, parent, false));
    }

    @Override
    public void onBindViewHolder(final JpushMessageAdapter.ViewHolder holder, int position) {
        // Every visible setter below runs on each bind, because recycled holders keep whatever
        // state the previous row left behind.
        final Conversation convItem = mDatas.get(position);
        // The first row hides its divider so the list does not start with a line above the first
        // item.
        if (position == 0) {
            holder.wjbDividerLine.setVisibility(View.GONE);
        } else {
            holder.wjbDividerLine.setVisibility(View.VISIBLE);
        }

        // Only single-type conversations get name, badge, avatar and click handling. Other types
        // keep whatever a recycled holder last showed in those views.
        if(convItem.getType().equals(ConversationType.single)){
            Log.d("JpushMessageAdapter", "convItem.getUnReadMsgCnt():" + convItem.getUnReadMsgCnt());
            // The red point uses INVISIBLE while the count uses GONE, so the point keeps its space
            // in the layout and the count does not.
            if (convItem.getUnReadMsgCnt() == 0) {
                holder.imageJpushRedPoint.setVisibility(View.INVISIBLE);
                holder.btvCount.setVisibility(View.GONE);
            } else {
                holder.imageJpushRedPoint.setVisibility(View.VISIBLE);
                holder.btvCount.setVisibility(View.VISIBLE);
                holder.btvCount.setText(""+convItem.getUnReadMsgCnt());
            }
            holder.tvJpushName.setText(convItem.getTitle());

            // mUserInfo is a shared field overwritten on every bind. Callbacks must not rely on it
            // still holding this row's user.
            mUserInfo = (UserInfo) convItem.getTargetInfo();


            // The listener reads the conversation captured at bind time, so a click opens the chat
            // for the row as it was last bound.
            holder.inerMsgItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("JpushMessageAdapter", "convItem.getTargetAppKey()--->" + convItem.getTargetAppKey());
                    Log.d("JpushMessageAdapter", "convItem.mUserInfo()--->" + convItem.getTitle() + "----" + (((UserInfo) convItem.getTargetInfo()).getUserName()));
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("mTargetId", ((UserInfo) convItem.getTargetInfo()).getUserName());
                    intent.putExtra("mTargetAppKey", convItem.getTargetAppKey());
                    intent.putExtra("title", convItem.getTitle());
                    context.startActivity(intent);
                    /*****清未读数*****/
                    convItem.setUnReadMessageCnt(0);
                    notifyDataSetChanged();
                }
            });

            if(mUserInfo != null){
                // The avatar arrives asynchronously. If the holder is recycled before the callback
                // fires, the bitmap lands on whatever row the holder shows by then.
                mUserInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int status, String desc, Bitmap bitmap) {
                        // Status 0 means the bitmap was fetched; any other status falls back to
                        // the app logo.
                        if (status == 0) {
                            holder.wjbHeadMsgIcon.setImageBitmap(bitmap);
                        }else{
                            holder.wjbHeadMsgIcon.setImageResource(R.mipmap.wjb_logo);
                        }
                    }
                });
            }else{
                holder.wjbHeadMsgIcon.setImageResource(R.mipmap.wjb_logo);
            }
        }

        // A non-empty draft for this conversation id takes priority over the latest message
        // preview.
        String draft = mDraftMap.get(convItem.getId());

        if (WjbStringUtils.isEmpty(draft)) {
            Message latestMessage = convItem.getLatestMessage();
            if (latestMessage != null) {
                TimeFormat timeFormat = new TimeFormat(context, latestMessage.getCreateTime());
                holder.tvJpushTime.setText(timeFormat.getTime());
                String contentString = "";
                // Maps each message content type to a one-line preview. Text and prompt show their
                // own text; other types show a fixed label.
                switch (latestMessage.getContentType()) {
                    case text:
                        contentString = ((TextContent) latestMessage.getContent()).getText();
                        break;
                    case file:
                        // A file carrying a "video" string extra is labeled as video rather than
                        // as a file.
                        if (WjbStringUtils.isEmpty(latestMessage.getContent().getStringExtra("video"))) {
                            contentString = "文件";
                        } else {
                            contentString = "视频";
                        }
                        break;
                    case video:
                        contentString = "视频";
                        break;
                    case location:
                        contentString = "wjb_store_location";
                        break;
                    case image:
                        contentString = "图片";
                        break;
                    case voice:
                        contentString = "语音";
                        break;
                    case custom:
                        // getBooleanValue can return null, so the null check keeps unboxing from
                        // throwing.
                        Boolean dealt = ((CustomContent) latestMessage.getContent()).getBooleanValue("blackList");
                        if (dealt != null && dealt) {
                            contentString = "消息已发出,但被对方拒收了。";
                        } else {
                            contentString = "自定义消息";
                        }
                        break;
                    case prompt:
                        contentString = ((PromptContent) latestMessage.getContent()).getPromptText();
                        break;
                    case eventNotification:
                        contentString = "群主消息";
                        break;
                    default:
                        // Any other content type is cast to TextContent; a non-text content here
                        // throws ClassCastException.
                        contentString = ((TextContent) latestMessage.getContent()).getText();
                        break;

                }
                holder.tvJpushContent.setText(contentString);
            } else {
                // With no latest message, a last-message date of 0 means nothing to show, so time
                // and content are cleared.
                if (convItem.getLastMsgDate() == 0) {
                    holder.tvJpushTime.setText("");
                    holder.tvJpushContent.setText("");
                } else {
                    TimeFormat timeFormat = new TimeFormat(context, convItem.getLastMsgDate());
                    holder.tvJpushTime.setText(timeFormat.getTime());
                    holder.tvJpushContent.setText("");
                }
            }
        } else {
            // In the draft branch the time view is not set, so it keeps the text from the previous
            // bind of this holder.
            String draft1 = "[草稿]" + draft;
            holder.tvJpushContent.setText(draft1);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mDatas == null ? 0 : mDatas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wjb_head_msg_icon)
        ImageView wjbHeadMsgIcon;
        @BindView(R.id.tv_jpush_name)
        TextView tvJpushName;
        @BindView(R.id.tv_jpush_content)
        TextView tvJpushContent;
        @BindView(R.id.tv_jpush_time)
        TextView tvJpushTime;
        @BindView(R.id.image_jpush_red_point)
        ImageView imageJpushRedPoint;
        @BindView(R.id.wjb_divider_line)
        View wjbDividerLine;
        @BindView(R.id.iner_msg_item)
        LinearLayout inerMsgItem;
        @BindView(R.id.btv_count)
        TextView btvCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface onItemClickLister {
        public void onItemClickLister(int position, String id);

    }
}
