package com.privarix.ui.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseListAdapter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.WjbStringUtils;

public class ChoosePeriodDetailListAdapter extends BaseListAdapter<Integer> {

	private Context mContext;
	/**
	 * clickTemp is -1 while nothing is selected, and no row index equals it.
	 */
	private int clickTemp = -1;
	/**
	 * A limit of -1 rejects every positive period, so ICBC rows stay disabled until a real limit
	 * is set.
	 */
	private int icbcMaxPeriod = -1;
	private int abcMaxPeriod = -1;
	private String payType = "";
	private double payPrice = 0;

	public ChoosePeriodDetailListAdapter(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	public void setSelection(int position) {
		clickTemp = position;
	}

	public void setIcbcMaxPeriod(int icbcMaxPeriod) {
		this.icbcMaxPeriod = icbcMaxPeriod;
	}

	public void setAbcMaxPeriod(int abcMaxPeriod) {
		this.abcMaxPeriod = abcMaxPeriod;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setPayPrice(double payPrice) {
		this.payPrice = payPrice;
	}

	class MyViewHolder {
		private TextView tv_no_period;
		private TextView tv_num;
		private TextView tv_price;
		private RelativeLayout rel_period_bg;
	}

	/**
	 * The same rules decide visibility in getView; if one copy changes, the other must change with
	 * it.
	 */
	@Override
	public boolean isEnabled(int position){
		if (WjbStringUtils.equals(payType, WjbConstants.ICBC_INTEREST)) {
			// Under ICBC, a period up to icbcMaxPeriod is enabled. With a limit of 12, periods 3,
			// 6 and 12 are allowed and 24 is not.
			if (mList.get(position) <= icbcMaxPeriod) {
				return super.isEnabled(position);
			}
			return false;
		}else if (WjbStringUtils.equals(payType, WjbConstants.ABC_INTEREST)) {
			// && binds tighter than ||, so under ABC, period 1 is always allowed, while periods 6
			// and 12 need payPrice >= 500.
			if (mList.get(position) == 1 || (mList.get(position)) == 6 && (payPrice >= 500) || (mList.get(position)) == 12 && (payPrice >= 500)) {
				return super.isEnabled(position);
			}
			return false;
		}else {
			// For any other pay type, only entries of 1 or less can be chosen.
			if (mList.get(position) > 1) {
				return false;
			}
		}
		return super.isEnabled(position);
	}

	@Override
	public int getCount() {

		return mList.size();
	}

	@Override
	public Integer getItem(int arg0) {
		// An empty or null list gives null here instead of throwing; getCount still calls
		// mList.size() directly.
		return mList != null && mList.size() > 0 ? mList.get(arg0) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHolder myViewHolder;
		if (convertView == null) {
			myViewHolder = new MyViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_period_detail_list, null);
			myViewHolder.tv_no_period = (TextView) convertView.findViewById(R.id.tv_no_period);
			myViewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			myViewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			myViewHolder.rel_period_bg = (RelativeLayout) convertView.findViewById(R.id.rel_period_bg);
			convertView.setTag(myViewHolder);
		} else {
			myViewHolder = (MyViewHolder) convertView.getTag();
		}

		// Row 0 is always the no-installment entry, whatever value it holds, and it shows neither
		// a count nor a price.
		if (position == 0) {
			myViewHolder.tv_no_period.setVisibility(View.VISIBLE);
			myViewHolder.tv_num.setVisibility(View.GONE);
			myViewHolder.tv_price.setVisibility(View.GONE);
			myViewHolder.tv_no_period.setText("不分期");
		} else {
			myViewHolder.tv_num.setVisibility(View.VISIBLE);
			myViewHolder.tv_price.setVisibility(View.VISIBLE);
			myViewHolder.tv_no_period.setVisibility(View.GONE);
			myViewHolder.tv_num.setText(mList.get(position) + "期");
			// Each installment is payPrice split evenly. For example, 600 over 6 periods shows
			// "6*100元" once formatted.
			myViewHolder.tv_price.setText(mList.get(position) + "*" + CommUtils.decimalFormat(String.valueOf(payPrice / mList.get(position))) + "元");
		}
		// The selected row always shows its background. Unselected rows show it only when their
		// period is allowed, which matches isEnabled.
		if (clickTemp == position) {
			myViewHolder.rel_period_bg.setBackground(mContext.getResources().getDrawable(R.drawable.wjb_round_10_color_f89097_bg));
			myViewHolder.rel_period_bg.setVisibility(View.VISIBLE);
		} else {
			myViewHolder.rel_period_bg.setBackground(mContext.getResources().getDrawable(R.drawable.wjb_round_10_color_bfbfbf_bg));
			if (WjbStringUtils.equals(payType, WjbConstants.ICBC_INTEREST)) {
				if (mList.get(position) <= icbcMaxPeriod) {
					myViewHolder.rel_period_bg.setVisibility(View.VISIBLE);
				} else {
					myViewHolder.rel_period_bg.setVisibility(View.INVISIBLE);
				}
			}else if (WjbStringUtils.equals(payType, WjbConstants.ABC_INTEREST)) {
				if (mList.get(position) == 1 || (mList.get(position)) == 6 && (payPrice >= 500) || (mList.get(position)) == 12 && (payPrice >= 500)) {
					myViewHolder.rel_period_bg.setVisibility(View.VISIBLE);
				} else {
					myViewHolder.rel_period_bg.setVisibility(View.INVISIBLE);
				}
			} else {
				myViewHolder.rel_period_bg.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

}
