/*
 * Shows a list of order messages, one row per WjbOrderMsgData, with its push text and a short
 * formatted creation time. onCreateViewHolder inflates each row and wraps it in
 * WjbOrderMsgViewHolder, whose constructor binds the row's views. onBindData then fills those
 * views for the item at a position, so every holder it receives must have come from this adapter.
 */
package com.privarix.ui.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbOrderMsgData;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.wjb_widget.FixTextView;

public class WjbActivityMsgAdapter extends BaseRecyclerAdapter<WjbOrderMsgData> {

    WjbTimeFormatUtil wjbTimeFormatUtil;
    private Context mContext;
    public WjbActivityMsgAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onBindData(final RecyclerView.ViewHolder holder, final int position, final WjbOrderMsgData data) {
        // The cast holds only for holders made by onCreateViewHolder below.
        WjbOrderMsgViewHolder viewHolder = (WjbOrderMsgViewHolder) holder;

        viewHolder.msgContent.setSourceText(data.getPushMsg());
        String time = WjbTimeFormatUtil.getTimeStringAutoShort2(data.getCreateTime(), false);
        viewHolder.msgTime.setText(time);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wjb_activity_msg_item, parent, false);
        return new WjbOrderMsgViewHolder(view);
    }

    public  class WjbOrderMsgViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.wjb_activity_msg_time)
        TextView msgTime;
        @BindView(R.id.wjb_activity_msg_content)
        FixTextView msgContent;

        public WjbOrderMsgViewHolder(View itemView) {
            super(itemView);
            // Fills msgTime and msgContent from itemView; if either id is missing, construction
            // throws.
            ButterKnife.bind(this,itemView);
        }
    }
}
