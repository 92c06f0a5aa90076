package com.privarix.ui.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privarix.R;
import com.privarix.base.BaseListAdapter;
import com.privarix.entity.product.ChoosePayTypeData;

/**
 * Each row shows a pay-type image and a check mark, both driven by the item's flags.
 */
public class ChoosePeriodPayTypeListAdapter extends BaseListAdapter<ChoosePayTypeData> {

	private Context mContext;

	public ChoosePeriodPayTypeListAdapter(Context mContext) {
		super(mContext);
		this.mContext = mContext;
	}

	class MyViewHolder {
		private ImageView iv_period_choose_type;
		private ImageView iv_select;
	}

	@Override
	public boolean isEnabled(int position){
		// An item marked as unusable can never be clicked, whatever the base adapter would allow.
		if (!mList.get(position).isCanUse()) {
			return false;
		}
		return super.isEnabled(position);
	}

	@Override
	public int getCount() {

		return mList.size();
	}

	@Override
	public ChoosePayTypeData getItem(int arg0) {
		// An empty or null list gives null instead of throwing.
		return mList != null && mList.size() > 0 ? mList.get(arg0) : null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		MyViewHolder myViewHolder;
		if (convertView == null) {
			myViewHolder = new MyViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_period_choose_type, null);
			myViewHolder.iv_period_choose_type = (ImageView) convertView.findViewById(R.id.iv_period_choose_type);
			myViewHolder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
			convertView.setTag(myViewHolder);
		} else {
			myViewHolder = (MyViewHolder) convertView.getTag();
		}

		myViewHolder.iv_period_choose_type.setImageResource(mList.get(position).getImg());
		// Both branches set the visibility, because a recycled view would otherwise keep the check
		// mark from an earlier row.
		if (mList.get(position).isSelect()) {
			myViewHolder.iv_select.setVisibility(View.VISIBLE);
		}else {
			myViewHolder.iv_select.setVisibility(View.GONE);
		}
		return convertView;
	}

}
