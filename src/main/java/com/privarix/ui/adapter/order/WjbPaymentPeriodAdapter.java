package com.privarix.ui.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.library.utils.CommUtils;

/**
 * 支付分期期数
 * Grid of instalment periods ("3", "6", ...) of one payment channel, each with its amount per
 * period. One cell is selected at a time (mPosition, -1 for none); a tap selects it and reports
 * the period through UpdateListener.updateChannelInterestSelect. Uses the cells of the period
 * dialog (item_period_detail_list).
 */
public class WjbPaymentPeriodAdapter extends BaseRecyclerAdapter<String> {

    private int mPosition = -1;
    private double orderTotal;
    private UpdateListener mUpdateListener;

    public WjbPaymentPeriodAdapter(Context context) {
        super(context);
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setmUpdateListener(UpdateListener mUpdateListener) {
        this.mUpdateListener = mUpdateListener;
    }

    /**
     * Sets the amount split over the periods and selects defaultPeriod when it is in the list,
     * reporting it like a tap so the screen's chosen period matches the selected cell.
     */
    public void setPaymentInfo(double orderTotal, int defaultPeriod) {
        this.orderTotal = orderTotal;
        int position = getData().indexOf(String.valueOf(defaultPeriod));
        if (position >= 0) {
            select(position);
        } else {
            notifyDataSetChanged();
        }
    }

    private void select(int position) {
        mPosition = position;
        notifyDataSetChanged();
        mUpdateListener.updateChannelInterestSelect(mList.get(position));
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, String period) {
        PeriodHolder periodHolder = (PeriodHolder) holder;
        periodHolder.tvNoPeriod.setVisibility(View.GONE);
        periodHolder.tvNum.setText(period + "期");
        periodHolder.tvPrice.setText("¥" + CommUtils.decimalFormat(String.valueOf(orderTotal / Integer.parseInt(period))) + "/期");
        periodHolder.relPeriodBg.setBackground(mContext.getResources().getDrawable(position == mPosition
                ? R.drawable.wjb_round_10_color_f89097_bg : R.drawable.wjb_round_10_color_bfbfbf_bg));
        periodHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_period_detail_list, parent, false);
        return new PeriodHolder(view);
    }

    public class PeriodHolder extends RecyclerView.ViewHolder {
        RelativeLayout relPeriodBg;
        TextView tvNoPeriod;
        TextView tvNum;
        TextView tvPrice;

        public PeriodHolder(View itemView) {
            super(itemView);
            relPeriodBg = itemView.findViewById(R.id.rel_period_bg);
            tvNoPeriod = itemView.findViewById(R.id.tv_no_period);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvPrice = itemView.findViewById(R.id.tv_price);
        }
    }

    public interface UpdateListener {
        void updateChannelInterestSelect(String period);
    }
}
