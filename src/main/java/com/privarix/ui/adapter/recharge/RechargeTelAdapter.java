/*
 * Shows a grid or list of phone top-up amounts, each with its face value, its selling price and a
 * selected or unselected look, and reports taps on a row. The base adapter calls
 * onCreateViewHolder to inflate a row and onBindData to fill it. A single selected position is
 * state shared by every row: setSelection changes it and redraws them all. A tap only reports the
 * position and the item's id to the listener; to move the highlight, the caller must call
 * setSelection itself.
 */
package com.privarix.ui.adapter.recharge;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.recharge.QueryPhoneGoodsVirtualData;
import com.privarix.library.utils.CommUtils;

public class RechargeTelAdapter extends BaseRecyclerAdapter<QueryPhoneGoodsVirtualData.GoodsVirtualListBean> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first row is highlighted until setSelection is called; a position with
     * no row highlights nothing.
     */
    private int selected = 0;
    public RechargeTelAdapter(Context context) {
        super(context);
        this.context=context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setSelection(int position) {
        this.selected = position;
        // Redraws every row, because both the previously selected row and the new one must change
        // their look.
        this.notifyDataSetChanged();
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, QueryPhoneGoodsVirtualData.GoodsVirtualListBean data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Appends 元 to the face value, so a face value of 50 shows as 50元.
        holder.tvItemRechargeMoney.setText(data.getFaceValue()+"元");
        holder.tvItemRechargePayMoney.setText("售价："+CommUtils.decimalFormat(String.valueOf(data.getSellPrice()))+"元");

        // Both branches set the background and both text colours, so a recycled holder never keeps
        // the look of the row it showed before.
        if (selected==position){
            ((ViewHolder) viewHolder).relateViewRechargeBg.setBackgroundResource(R.mipmap.wjb_tel_recharge_select);
            ((ViewHolder) viewHolder).tvItemRechargeMoney.setTextColor(Color.parseColor("#FC4122"));
            ((ViewHolder) viewHolder).tvItemRechargePayMoney.setTextColor(Color.parseColor("#FC4122"));
        }else {
            ((ViewHolder) viewHolder).relateViewRechargeBg.setBackgroundResource(R.mipmap.wjb_tel_recharge_unselect);
            ((ViewHolder) viewHolder).tvItemRechargeMoney.setTextColor(Color.parseColor("#3D3D3D"));
            ((ViewHolder) viewHolder).tvItemRechargePayMoney.setTextColor(Color.parseColor("#BFBFBF"));
        }
        ((ViewHolder) viewHolder).relateViewRechargeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    // The position and data are captured when the row is bound, and each bind sets
                    // a new listener, so a tap reports the row the holder shows now.
                    onItemClickListener.onItemClickListener(position,data.getGidVi());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_iphone_recharge_list, parent, false));
    }
    public interface OnItemClickListener {
        void onItemClickListener(int position,int dId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_recharge_money)
        TextView tvItemRechargeMoney;
        @BindView(R.id.tv_item_recharge_pay_money)
        TextView tvItemRechargePayMoney;
        @BindView(R.id.relate_view_recharge_bg)
        RelativeLayout relateViewRechargeBg;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
