package com.privarix.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbOrderMsgData;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.ui.activity.order.WjbOrderDetailActivity;
import com.privarix.ui.activity.order.WjbOrderDetailActivityNew;
import com.google.gson.Gson;

public class WjbOrderMsgAdapter extends BaseRecyclerAdapter<WjbOrderMsgData> {
    /**
     * Never assigned in this class, so the call below reaches getTimeStringAutoShort2 through a
     * null reference; this only works if that method is static.
     */
    WjbTimeFormatUtil wjbTimeFormatUtil;
    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int i, final WjbOrderMsgData orderMsgData) {
        WjbOrderMsgViewHolder holder=(WjbOrderMsgViewHolder)viewHolder;
        GlideImageUtils.roundImage(mContext,orderMsgData.getIcon(),holder.msgImg,3);
        holder.msgTitle.setText(orderMsgData.getTitle());
        holder.msgContent.setText(orderMsgData.getContent());
        // The false flag is passed straight through to the formatter; the createTime value is used
        // as stored on the message.
        String time= wjbTimeFormatUtil.getTimeStringAutoShort2(orderMsgData.getCreateTime(), false);
        holder.msgTime.setText(time);
        Gson gson=new Gson();
        // Extra is a JSON string parsed into OrderData on every bind; orderCode and orderId are
        // filled by field name, so the JSON keys must match them exactly.
        OrderData parsedData=gson.fromJson(orderMsgData.getExtra(),OrderData.class);
        final OrderData orderData=parsedData!=null?parsedData:new OrderData();
        holder.msgOrder.setText("订单号："+orderData.orderCode);
        holder.msgClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // The PAY_METHOD_CONTROL flag picks the detail screen: the value "N" opens the
                // older activity, and any other value, including null, opens the New one.
                if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL,"N")) {
                    intent = new Intent(mContext, WjbOrderDetailActivity.class);
                }
                else {
                    intent = new Intent(mContext, WjbOrderDetailActivityNew.class);
                }

                Bundle bundle=new Bundle();
                // Both detail activities read the order under the extra key "id".
                bundle.putString("id",orderData.orderId);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Gson fills these private fields by reflection, so renaming them breaks parsing of the extra
     * JSON.
     */
    public class OrderData{
        private String orderCode;
        private String orderId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.wjb_order_msg_item,parent,false);
        return new WjbOrderMsgViewHolder(view);
    }

    private  Context mContext;
    public WjbOrderMsgAdapter(Context context)
    {
        super(context);
        this.mContext=context;
    }

    public class WjbOrderMsgViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.wjb_order_msg_click)
        View msgClick;
        @BindView(R.id.wjb_order_msg_title)
        TextView msgTitle;
        @BindView(R.id.wjb_order_msg_time)
        TextView msgTime;
        @BindView(R.id.wjb_order_msg_img)
        ImageView msgImg;
        @BindView(R.id.wjb_order_msg_content)
        TextView msgContent;
        @BindView(R.id.wjb_order_msg_order)
        TextView msgOrder;
        public WjbOrderMsgViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
