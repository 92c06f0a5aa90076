/*
 * Draws a logistics timeline, one row per LogisticsDetail, with date and time split from its
 * timestamp and its status text. Order-level data in mWjbLogisticsData, which setWjbLogisticsData
 * must supply before row 0 is bound, lets that first row show a delivery-status icon instead of
 * plain timeline lines. Any mobile number found in row 0's text is highlighted and opens a dialog
 * to call it. Connector lines on plain rows are hidden at the list's ends, so there is no line
 * before the first row or after the last.
 */
package com.privarix.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbLogisticsData;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.dialog.AlertDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WjbLogisticsAdapter extends BaseRecyclerAdapter<WjbLogisticsData.LogisticsDetail> {

    private Context mContext;
    /**
     * Shared by all rows, but only row 0's status block and phone dialog read it.
     */
    private WjbLogisticsData mWjbLogisticsData;

    public void setWjbLogisticsData(WjbLogisticsData wjbLogisticsData) {
        this.mWjbLogisticsData = wjbLogisticsData;
    }

    public WjbLogisticsAdapter(Context context) {
        super(context);
        mContext = context;

    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, final WjbLogisticsData.LogisticsDetail data) {
        final WjbLogisticsHolder mHolder = (WjbLogisticsHolder) holder;

        // getTime() is parsed with the YYYY_MM_DD_HH_MM_SS pattern, then the same Date is
        // formatted twice, as "MM-dd" for the date view and "HH:mm" for the time view.
        Date date = WjbTimeFormatUtil.dateTime(WjbTimeFormatUtil.YYYY_MM_DD_HH_MM_SS, data.getTime());
        mHolder.wjbLogisticsDate.setText(WjbTimeFormatUtil.parseDateToStr("MM-dd", date));
        mHolder.wjbLogisticsTime.setText(WjbTimeFormatUtil.parseDateToStr("HH:mm", date));
        // Text and click listener are reset on every bind, so a recycled holder that last showed
        // row 0 loses its highlight and dialog listener.
        mHolder.wjbLogisticsContent.setSourceText(data.getStatus());
        mHolder.wjbLogisticsContent.setOnClickListener(null);

        if (position == 0) {
            //判断物流描述是否含有配送员电话
            final SpannableString phone = new SpannableString(data.getStatus());
            // 创建正则表达式
            String regex = "[1][3-9]\\d{9}";
            // 获取matcher对象
            Pattern pattern = Pattern.compile(regex);
            // The pattern matches 11 digits where the first is 1 and the second is 3 to 9; every
            // match is collected in order, but only the first is used.
            final Matcher matcher = pattern.matcher(data.getStatus());

            final List<String> phoneList = new ArrayList<String>();
            // 判断是否包含
            while (matcher.find()) {
                phoneList.add(matcher.group());
            }
            if (WjbStringUtils.isNotEmpty(phoneList)) {
                // indexOf finds where the first match starts; since every match is exactly 11
                // characters, index + 11 ends the highlight at its last digit.
                int index = data.getStatus().indexOf(phoneList.get(0));
                phone.setSpan(new ForegroundColorSpan(Color.parseColor("#A61D32")), index, index + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mHolder.wjbLogisticsContent.setSourceText(phone);

                // 物流联系配送员
                mHolder.wjbLogisticsContent.setOnClickListener(new OnClickFastListener() {
                    @Override
                    public void onFastClick(View v) {
                        // Shows courier name and phone only when a courier name exists and the
                        // courier phone equals the first match; otherwise just the match.
                        String name_phone;
                        // 当物流电话和派送员电话相同时，显示派送员电话
                        if (WjbStringUtils.isNotEmpty(mWjbLogisticsData.getCourier()) && WjbStringUtils.equals(mWjbLogisticsData.getCourierPhone(), phoneList.get(0))) {
                            name_phone = mWjbLogisticsData.getCourier() + " " + mWjbLogisticsData.getCourierPhone();
                        } else {
                            name_phone = phoneList.get(0);
                        }
                        SpannableString ss = new SpannableString("联系派件员\n" + name_phone);
                        // The span starts at index 5, past the five-character heading, so it
                        // colours the newline and everything after it.
                        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#A61D32")), 5, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        AlertDialog.newInstance(mContext, 2)
                                .setButtonPositiveText("拨打")
                                .setButtonNegativeText(mContext.getString(R.string.cancel))
                                .setContentText(ss, Gravity.CENTER, 0)
                                .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                                    @Override
                                    public void onPositiveButton(AlertDialog dialog) {
                                        // When the courier phone equals the first match they are
                                        // the same text, so the number dialled is always the first
                                        // match.
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (WjbStringUtils.equals(mWjbLogisticsData.getCourierPhone(), phoneList.get(0)) ? mWjbLogisticsData.getCourierPhone() : phoneList.get(0))));
                                        // NEW_TASK lets startActivity work when mContext is not an
                                        // Activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intent);
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onNegativeButton(AlertDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                });
            }
        }

        // 配送状态
        // 第一个
        if (position == 0 && WjbStringUtils.isNotEmpty(mWjbLogisticsData.getDeliverystatus())) {
            // Reached only for row 0 with a non-empty delivery status; every other row takes the
            // else branch and shows plain timeline lines.
            mHolder.wjbHasStatus.setVisibility(View.VISIBLE);
            mHolder.wjbNoStatus.setVisibility(View.GONE);
            // Status "0", "1" and "2" each pick their own icon, "3" and "6" share one, and any
            // other value falls to the other-status icon.
            if (WjbStringUtils.equals(mWjbLogisticsData.getDeliverystatus(), "0")) {
                mHolder.wjbLogisticsImg.setImageResource(R.mipmap.wjb_logistics_package_pieces);
            } else if (WjbStringUtils.equals(mWjbLogisticsData.getDeliverystatus(), "1")) {
                mHolder.wjbLogisticsImg.setImageResource(R.mipmap.wjb_logistics_on_passage);
            } else if (WjbStringUtils.equals(mWjbLogisticsData.getDeliverystatus(), "2")) {
                mHolder.wjbLogisticsImg.setImageResource(R.mipmap.wjb_logistics_deliver);
            } else if (WjbStringUtils.equals(mWjbLogisticsData.getDeliverystatus(), "3") || WjbStringUtils.equals(mWjbLogisticsData.getDeliverystatus(), "6")) {
                mHolder.wjbLogisticsImg.setImageResource(R.mipmap.wjb_logistics_receive);
            } else {
                mHolder.wjbLogisticsImg.setImageResource(R.mipmap.wjb_logistics_other_status);
            }
        } else {
            // Both layouts are set on every bind, so a recycled row never keeps row 0's status
            // block.
            mHolder.wjbHasStatus.setVisibility(View.GONE);
            mHolder.wjbNoStatus.setVisibility(View.VISIBLE);
        }

        // INVISIBLE keeps each line's space. With three plain rows, row 0 hides its top line, row
        // 2 its bottom line, and row 1 shows both; a one-row list takes the position 0 branch, so
        // its bottom line stays visible.
        if (mHolder.wjbNoStatus.getVisibility() == View.VISIBLE) {
            if (position == 0) {
                mHolder.wjbLogisticsTopLine.setVisibility(View.INVISIBLE);
                mHolder.wjbLogisticsBottomLine.setVisibility(View.VISIBLE);
            } else if (position == getItemCount() - 1) {
                mHolder.wjbLogisticsTopLine.setVisibility(View.VISIBLE);
                mHolder.wjbLogisticsBottomLine.setVisibility(View.INVISIBLE);
            } else {
                mHolder.wjbLogisticsTopLine.setVisibility(View.VISIBLE);
                mHolder.wjbLogisticsBottomLine.setVisibility(View.VISIBLE);
            }
        } else if (mHolder.wjbHasStatus.getVisibility() == View.VISIBLE) {
            // Only row 0 gets here, so its bottom line is hidden just when it is also the last
            // row, as in a one-item list.
            if (position == getItemCount() - 1) {
                mHolder.wjbHasStatusBottomLine.setVisibility(View.INVISIBLE);
            } else {
                mHolder.wjbHasStatusBottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.wjb_logistics_list_item, parent, false);
        return new WjbLogisticsHolder(itemView);
    }

    public class WjbLogisticsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wjb_logistics_date)
        TextView wjbLogisticsDate;

        @BindView(R.id.wjb_logistics_time)
        TextView wjbLogisticsTime;

        @BindView(R.id.wjb_no_status)
        LinearLayout wjbNoStatus;

        @BindView(R.id.wjb_logistics_top_line)
        View wjbLogisticsTopLine;
        @BindView(R.id.wjb_logistics_bottom_line)
        View wjbLogisticsBottomLine;


        @BindView(R.id.wjb_has_status)
        LinearLayout wjbHasStatus;
        @BindView(R.id.wjb_logistics_img)
        ImageView wjbLogisticsImg;
        @BindView(R.id.wjb_has_status_bottom_line)
        View wjbHasStatusBottomLine;

        @BindView(R.id.wjb_logistics_content)
        FixTextView wjbLogisticsContent;

        public WjbLogisticsHolder(@NonNull View itemView) {
            super(itemView);

            // Binds all nine annotated fields from itemView; a missing id makes construction
            // throw.
            ButterKnife.bind(this, itemView);
        }
    }
}
