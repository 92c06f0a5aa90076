/*
 * Shows each coffee ticket as a list row and lets the user read and copy its redemption code.
 * onCreateViewHolder inflates the row and binds its views through ViewHolder. onBindData then
 * writes the name, expiry date, description and whole-number price, and attaches a click handler
 * to the look-card area. That handler opens a two-button dialog whose positive button copies the
 * ticket code to the system clipboard. The context and inflater used here are inherited from
 * BaseRecyclerAdapter.
 */
package com.privarix.ui.adapter.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.user.CoffeeTicketData;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.dialog.AlertDialog;

import java.math.BigDecimal;

public class WjbCardBagAdapter extends BaseRecyclerAdapter<CoffeeTicketData> {

    public WjbCardBagAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int i, final CoffeeTicketData data) {
        ViewHolder holder = (ViewHolder)viewHolder;
        holder.wjbCoffeeName.setText(data.getCoffeeName());
        // Formats the end time with the YYYY_MM_DD pattern and puts the "valid until" label in
        // front of it.
        holder.wjbEndTime.setText("有效期至："+ WjbTimeFormatUtil.parseDateToStr(WjbTimeFormatUtil.YYYY_MM_DD,data.getEndTime()));
        holder.wjbCoffeeDescribe.setText(data.getCoffeeDescribe());
        // intValue drops the fraction instead of rounding, so a price of 25.8 shows as 25, and no
        // currency sign is added.
        BigDecimal p = new BigDecimal((data.getPrice()));
        String price = String.valueOf(p.intValue());
        holder.wjbPrice.setText(price);

        // The listener is set on every bind, so a recycled holder's button always refers to the
        // ticket it currently shows.
        holder.wjbLookCard.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // The dialog content is the redemption instruction, a blank line, then the ticket
                // code, all centred. The two buttons are copy and cancel.
                AlertDialog.newInstance(mContext, 2)
                        .setTitleText("查看兑换码")
                        .setContentText("持兑换码至瑞幸咖啡APP或小程序进行兑换\n\n"+data.getTicketCode(), Gravity.CENTER, 0)
                        .setButtonPositiveText("复制")
                        .setButtonNegativeText("取消")
                        .setOnChoiceDialogListener(new AlertDialog.OnChoiceDialogListener() {
                            // Copies only the ticket code, under the clip label "Label", confirms
                            // with a short toast and then closes the dialog. The negative button
                            // only closes it.
                            @Override
                            public void onPositiveButton(AlertDialog alertDialog) {
                                //获取剪贴板管理器：
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("Label", data.getTicketCode());
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.showShortToast(mContext, "复制成功");
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onNegativeButton(AlertDialog alertDialog) {
                                alertDialog.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = mInflater.inflate(R.layout.wjb_card_bag_item, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Holder for one ticket row. ButterKnife.bind in the constructor fills its fields, so
     * wjb_card_bag_item must contain every bound id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_coffee_name)
        TextView wjbCoffeeName;
        @BindView(R.id.wjb_end_time)
        TextView wjbEndTime;
        @BindView(R.id.wjb_coffee_describe)
        TextView wjbCoffeeDescribe;
        @BindView(R.id.wjb_price)
        TextView wjbPrice;
        @BindView(R.id.wjb_look_card)
        RelativeLayout wjbLookCard;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
