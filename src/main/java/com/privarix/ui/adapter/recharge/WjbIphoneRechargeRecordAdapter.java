/*
 * Lists past recharge orders. Each row shows a thumbnail, a name, a type label, the time the order
 * was created and the paid amount as a negative figure, and tapping the row opens a detail screen.
 * The base adapter inflates rows through onCreateViewHolder and fills them through onBindData.
 * There is no selection state and no listener; the tap starts WjbRechargeRecordDetailActivity
 * directly and passes the order as a Parcelable extra under the key "data".
 */
package com.privarix.ui.adapter.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.recharge.OrderVirtualDetailData;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.ui.activity.user.WjbRechargeRecordDetailActivity;

public class WjbIphoneRechargeRecordAdapter extends BaseRecyclerAdapter<OrderVirtualDetailData> {
    private Context context;
    public WjbIphoneRechargeRecordAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WjbIphoneRechargeRecordAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_iphone_recharge_record, parent, false));
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, OrderVirtualDetailData data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The thumbnail is loaded again on every bind, so a recycled holder shows this row's
        // image.
        GlideImageUtils.loadImageFit(data.getThumbnail(),holder.wjbImageRechargePic);
        holder.tvRechargeName.setText(data.getName());
        // The amount is set only for a nonzero payment; a payment of 0.0 clears any amount left
        // from the holder's previous row.
        if ((data.getPayMoney()!=0.0)||(data.getPayMoney()!=0.0)||(data.getPayMoney()!=0.0)){
            // A minus sign goes in front of the formatted amount, which shows the payment as money
            // spent.
            holder.tvTvRechargeMoney.setText("-"+ CommUtils.decimalFormat(String.valueOf(data.getPayMoney())));
        } else {
            holder.tvTvRechargeMoney.setText("");
        }
        // Only types 1, 2 and 3 get a label; any other type leaves the text as it was, so a
        // recycled holder can keep the label of its previous row.
        if (data.getType()==1){
            holder.tvRechargeType.setText("[话费直充]");
        }else if (data.getType()==2){
            holder.tvRechargeType.setText("[视频会员]");
        }else if (data.getType()==3){
            holder.tvRechargeType.setText("[加油卡充值]");
        }
        // The creation timestamp is turned into display text by WjbTimeFormatUtil.getToday.
        holder.tvRechargeDate.setText(WjbTimeFormatUtil.getToday(data.getCreateTimeStamp()));

        holder.wjbRelateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, WjbRechargeRecordDetailActivity.class);
                // The cast succeeds only if the order object implements Parcelable; if it doesn't,
                // the tap throws ClassCastException.
                intent.putExtra("data",(Parcelable) data);
                context.startActivity(intent);
            }
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_image_recharge_pic)
        ImageView wjbImageRechargePic;
        @BindView(R.id.tv_recharge_name)
        TextView tvRechargeName;
        @BindView(R.id.tv_recharge_type)
        TextView tvRechargeType;
        @BindView(R.id.tv_recharge_date)
        TextView tvRechargeDate;
        @BindView(R.id.tv_tv_recharge_money)
        TextView tvTvRechargeMoney;
        @BindView(R.id.wjb_relate_view)
        RelativeLayout wjbRelateView;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
