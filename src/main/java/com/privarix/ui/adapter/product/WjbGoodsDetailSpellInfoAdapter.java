/*
 * Shows the open group-buy orders for a product as rows, each with the first member's avatar and
 * name, the number of people still missing, and a live countdown. Rows are filled in
 * onBindViewHolder through initSpellViewList, which reuses the holder's own CountDownTimer. Each
 * timer is also recorded in countDownMap so that cancelAllTimers can stop them together. When a
 * countdown ends, or a group is already expired at bind time, the SpellListener is told to refresh
 * the product. Tapping a row's join button posts that group to EventBus.
 */
package com.privarix.ui.adapter.product;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.product.WjbGroupItemInfo;
import com.privarix.entity.product.WjbGroupOrderData;
import com.privarix.library.utils.DensityUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.utils.WjbUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class WjbGoodsDetailSpellInfoAdapter extends BaseRecyclerAdapter<WjbGroupOrderData> {
    List<RCImageView> viewList = new ArrayList<>();
    /**
     * Timers keyed by the row view's hash code; a rebound row replaces its own entry, so there is
     * at most one per row view.
     */
    private SparseArray<CountDownTimer> countDownMap = new SparseArray<>();
    /**
     * Optional; every call site checks it for null first.
     */
    private SpellListener mSpellListener;

    public WjbGoodsDetailSpellInfoAdapter(Context context) {
        super(context);
    }

    public void setmSpellListener(SpellListener mSpellListener) {
        this.mSpellListener = mSpellListener;
    }

    /**
     * Left empty because onBindViewHolder is overridden here and does all the binding.
     */
    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, WjbGroupOrderData item) {
    }

    @Override
    public int getItemCount() {
        // Fewer than 3 groups are shown once each; 3 or more report Integer.MAX_VALUE so the list
        // appears to scroll forever. An empty or null list reports 0, so no empty rows are
        // shown.
        if (WjbStringUtils.isNotEmpty(mList) && mList.size() < 3) {
            return mList.size();
        } else {
            return WjbStringUtils.isNotEmpty(mList) ? Integer.MAX_VALUE : 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 3 or more groups the position can be far beyond the list size, so it is wrapped
        // with a modulo: size 4 and position 9 give index 1.
        if (WjbStringUtils.isNotEmpty(mList)) {
            ViewHolder viewHolder = (ViewHolder) holder;
            WjbGroupOrderData wjbIsSpellInfoItemData = mList.get(position % mList.size());
            initSpellViewList(wjbIsSpellInfoItemData, viewHolder);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.wjb_goods_detail_spell_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * 初始化正在拼的倒计时
     *
     * @param viewHolder
     */
    private void initSpellViewList(final WjbGroupOrderData wjbGroupOrderData, final ViewHolder viewHolder) {
        // Rows are recycled, so the avatar strip is cleared before views are added; with no
        // avatars the previous row's strip is left as it was.
        if (WjbStringUtils.isNotNull(wjbGroupOrderData.getAvatar()) && WjbStringUtils.isNotEmpty(wjbGroupOrderData.getAvatar())) {
            viewHolder.wjbGroupPerson.removeAllViews();
            // 18dp converted to pixels, used as the left margin of each avatar view.
            int margin_left = DensityUtils.dp2px(mContext, 18);
            int count = 0;
            for (WjbGroupItemInfo wjbGroupItemInfo : wjbGroupOrderData.getAvatar()) {
                // Only the entry at count 0 is inflated, so just the first member is shown and
                // their nickname fills the name label.
                if (count == 0) {
                    if (count == 0) {
                        View view = makePersonInfo(margin_left, wjbGroupItemInfo);
                        viewHolder.wjbGroupPerson.addView(view);
                        viewHolder.wjbSpellPersonName.setText(wjbGroupItemInfo.getNickname());
                    } else {
                        View view = makePersonInfo(margin_left, wjbGroupItemInfo);
                        viewHolder.wjbGroupPerson.addView(view);
                    }
                }
                count++;
            }
        }

        viewHolder.wjbIsSpellPersonNum.setVisibility(View.GONE);
        // The colour span runs from index 2 to length minus 2: for 3 people, "还差3人拼成" has length
        // 6, so indexes 2 to 3 ("3人") are coloured.
        SpannableString wjbIssSpellString = new SpannableString("还差" + wjbGroupOrderData.getPeople() + "人拼成");
        wjbIssSpellString.setSpan(new ForegroundColorSpan(Color.parseColor("#A61D32")), 2, wjbIssSpellString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.wjbSpellMoreInfo.setText(wjbIssSpellString);
        // Remaining milliseconds are measured against the current time carried in the data, not
        // the device clock.
        long endTime = wjbGroupOrderData.getEndTime().getTime() - wjbGroupOrderData.getCurrentTime().getTime();
        // A recycled holder may still own a timer from its previous row; cancelling it stops two
        // timers writing to the same TextView.
        if (viewHolder.countDownTimer != null) {
            viewHolder.countDownTimer.cancel();
        }
        if (endTime > 0) {
            // Ticks once per second until the remaining time runs out.
            viewHolder.countDownTimer = new CountDownTimer(endTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Milliseconds become whole seconds before formatting: 65,500 ms left gives
                    // 65.
                    String leftTimeStr = WjbTimeFormatUtil.formatLongToTimeStr((int) (millisUntilFinished / 1000));
                    SpannableString wjbIssSpellString = new SpannableString("还剩 " + leftTimeStr);
                    // "还剩 " is 3 characters long, so the span from index 3 to the end colours only
                    // the formatted time.
                    wjbIssSpellString.setSpan(new ForegroundColorSpan(Color.parseColor("#A61D32")), 3, wjbIssSpellString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.wjbSpellMoreTime.setText(wjbIssSpellString);
                }

                @Override
                public void onFinish() {
                    if (WjbStringUtils.isNotNull(mSpellListener))
                        mSpellListener.updateGoodsInfoBySpell();
                }
            }.start();
            countDownMap.put(viewHolder.itemView.hashCode(), viewHolder.countDownTimer);
        } else {
            // An already expired group triggers the refresh right away, on every bind of that row.
            if (WjbStringUtils.isNotNull(mSpellListener))
                mSpellListener.updateGoodsInfoBySpell();
        }
        // A prop3 value of "0" shows the join button; any other value, including null, shows the
        // placeholder view instead.
        if (WjbStringUtils.equals("0", wjbGroupOrderData.getProp3())) {
            viewHolder.wjbToSpell.setVisibility(View.VISIBLE);
            viewHolder.wjbZhanWei.setVisibility(View.GONE);
        } else {
            viewHolder.wjbToSpell.setVisibility(View.GONE);
            viewHolder.wjbZhanWei.setVisibility(View.VISIBLE);
        }
        viewHolder.wjbToSpell.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // The row's group data is posted under the "EVENT_GROUP_OPEN_TO_SPELL" tag;
                // subscribers match on that tag string.
                EventBus.getDefault().post(wjbGroupOrderData, "EVENT_GROUP_OPEN_TO_SPELL");
            }
        });
    }

    /**
     * Cancels every timer recorded so far but keeps them in the map, so a later call cancels them
     * again.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        for (int i = 0, length = countDownMap.size(); i < length; i++) {
            CountDownTimer cdt = countDownMap.get(countDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    private View makePersonInfo(int margin_left, WjbGroupItemInfo wjbGroupItemInfo) {
        // Inflated with no parent, so layout params are set explicitly on the next line.
        View view = LayoutInflater.from(mContext).inflate(R.layout.wjb_group_person_info, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RCImageView wjbGroupAvatar = view.findViewById(R.id.wjb_group_avatar);
        LinearLayout wjbStatusDes = view.findViewById(R.id.wjb_status_des);
        TextView wjbUserName = view.findViewById(R.id.wjb_user_name);
        // The status area and name label are hidden in this strip; the nickname is still set on
        // the hidden label.
        wjbStatusDes.setVisibility(View.GONE);
        wjbUserName.setVisibility(View.GONE);
        wjbUserName.setText(wjbGroupItemInfo.getNickname());
        // The avatar is forced to a 40dp square, converted to pixels.
        wjbGroupAvatar.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dp2px(mContext, 40), DensityUtils.dp2px(mContext, 40)));
        GlideImageUtils.loadImage(wjbGroupItemInfo.getAvatar(), wjbGroupAvatar);
        LinearLayout wjbPayTypeLayout = view.findViewById(R.id.wjb_pay_type_layout);
        TextView wjbPayType = view.findViewById(R.id.wjb_pay_type);
        // Payment type "0" shows the unpaid label and "1" the paid label; any other value hides
        // the label area.
        if (WjbStringUtils.equals(wjbGroupItemInfo.getPaymentType(), "0")) {
            wjbPayType.setText("待付");
            wjbPayTypeLayout.setVisibility(View.VISIBLE);
        } else if (WjbStringUtils.equals(wjbGroupItemInfo.getPaymentType(), "1")) {
            wjbPayType.setText("已付");
            wjbPayTypeLayout.setVisibility(View.VISIBLE);
        } else {
            wjbPayTypeLayout.setVisibility(View.GONE);
        }
        // The view returned by the margin helper, with the left margin applied, is what gets added
        // to the strip.
        return WjbUtils.setViewMargin(view, margin_left, 0, 0, 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_group_person)
        LinearLayout wjbGroupPerson;
        @BindView(R.id.wjb_is_spell_person_num)
        TextView wjbIsSpellPersonNum;
        @BindView(R.id.wjb_spell_more_info)
        TextView wjbSpellMoreInfo;
        @BindView(R.id.wjb_spell_more_time)
        TextView wjbSpellMoreTime;
        @BindView(R.id.wjb_to_spell)
        LinearLayout wjbToSpell;
        /**
         * Timer for the row currently bound to this holder; initSpellViewList cancels and replaces
         * it on every bind.
         */
        public CountDownTimer countDownTimer;
        @BindView(R.id.wjb_spell_person_name)
        TextView wjbSpellPersonName;
        @BindView(R.id.wjb_zhan_wei)
        View wjbZhanWei;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called on the UI thread when a group's countdown finishes or is found already expired.
     */
    public interface SpellListener {
        void updateGoodsInfoBySpell();
    }
}
