/*
 * Shows a list of goods, each with its name and a price prefixed by ¥, and marks one row as
 * selected by its background. The base adapter inflates rows through onCreateViewHolder and fills
 * them through onBindData. setSelection moves the shared selected index and redraws all rows. A
 * tap reports only the row position to the listener and does not change the selection.
 */
package com.privarix.ui.adapter.recharge;

import android.content.Context;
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
import com.privarix.entity.recharge.GoodsVirtualData;
import com.privarix.library.utils.CommUtils;

public class VideoRechargeAdapter extends BaseRecyclerAdapter<GoodsVirtualData> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Starts at 0, so the first row shows as selected before any setSelection call.
     */
    private int selected = 0;
    public VideoRechargeAdapter(Context context) {
        super(context);
        this.context=context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public void setSelection(int position) {
        this.selected = position;
        this.notifyDataSetChanged();
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, GoodsVirtualData data) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvMonthNameMoney.setText(data.getNameVi());
        // The price goes through CommUtils.decimalFormat as a string and gets a ¥ and a space in
        // front.
        holder.tvMonthMoney.setText("¥ "+ CommUtils.decimalFormat(String.valueOf(data.getSellPrice())));

        // Only the background marks the selection; text colours stay as the layout sets them.
        if (selected==position){
            ((ViewHolder) viewHolder).relateViewMouth.setBackgroundResource(R.mipmap.wjb_video_recharge_select);
        }else {
            ((ViewHolder) viewHolder).relateViewMouth.setBackgroundResource(R.mipmap.wjb_video_recharge_unselect);
        }
        ((ViewHolder) viewHolder).relateViewMouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    // No item id is passed, so the listener must look up the item by this
                    // position.
                    onItemClickListener.onItemClickListener(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_recharge_list, parent, false));
    }
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_month_name_money)
        TextView tvMonthNameMoney;
        @BindView(R.id.tv_month_money)
        TextView tvMonthMoney;
        @BindView(R.id.relate_view_mouth)
        RelativeLayout relateViewMouth;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
