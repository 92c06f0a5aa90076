/*
 * Renders the user's coupons, choosing both the row layout and the expiry text from the status
 * string set through setUserCouponsStatus. onCreateViewHolder inflates the unused-coupon layout
 * only when the status is "UNUSED". onBindData fills the amount, unit, threshold, scope, remaining
 * time and validity range, then wires the use button to the store detail screen. The layout is
 * picked when a holder is created and the view type is ignored. The status therefore has to be set
 * before rows are created, since holders built earlier keep their layout.
 */
package com.privarix.ui.adapter.user;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.coupon.WjbUserCouponsResultData;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.ui.activity.store.WjbBusinessDetailActivity;

import java.util.Date;

public class WjbCouponsAdapter extends BaseRecyclerAdapter <WjbUserCouponsResultData> {

    /**
     * Context passed to the constructor, used to start the store detail screen.
     */
    private Context mContext;

    public void setUserCouponsStatus(String userCouponsStatus) {
        this.userCouponsStatus = userCouponsStatus;
    }

    /**
     * List status. "UNUSED", "USED" and "EXPIRED" each get their own text; null or any other value
     * selects the non-unused layout.
     */
    private String userCouponsStatus;

    public WjbCouponsAdapter(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int i, final WjbUserCouponsResultData data) {
        // The discount amount goes through toPlainString, so a value such as 5E+1 shows as 50
        // rather than in scientific notation.
        WjbCouponsHolder holder = (WjbCouponsHolder) viewHolder;
        //金额
        holder.wjbDiscounts.setText(data.getDiscounts().toPlainString());
        //优惠券类型
        if (WjbStringUtils.equals(data.getCouponsType(),"AMOUNT")){
            // Only the "AMOUNT" type is shown in yuan with a spending threshold. Every other type
            // is shown as a discount rate whose threshold counts items.
            holder.wjbCouponsType.setText("元");
            holder.wjbConditional.setText("满"+data.getConditional().toPlainString()+"元可用");
        }else{
            holder.wjbCouponsType.setText("折");
            holder.wjbConditional.setText("满"+data.getConditional().toPlainString()+"件可用");
        }
        //优惠券适用范围描述
        if (WjbStringUtils.equals(data.getPlatformType(), WjbConstants.COUPON_PHONE)) {
            // The phone and platform types get fixed labels; any other platform type is shown as a
            // store coupon.
            holder.wjbCouponsDes.setText("可购买手机充值类商品");
            holder.wjbStoreName.setText("充值优惠券");
        } else if (WjbStringUtils.equals(data.getPlatformType(), WjbConstants.COUPON_PLATFORM)) {
            holder.wjbCouponsDes.setText("可购买平台「" + data.getName() + "」商品");
            holder.wjbStoreName.setText("平台优惠券");
        } else {
            // A goodsIds value of exactly "*" means the coupon covers all of the store's goods.
            // Any other value is described as covering part of them.
            if (WjbStringUtils.equals(data.getGoodsIds(), "*")) {
                holder.wjbCouponsDes.setText("可购买「" + data.getStoreName() + "」的全部商品");
            } else {
                holder.wjbCouponsDes.setText("可购买「" + data.getStoreName() + "」的部分商品");
            }
            holder.wjbStoreName.setText("店铺优惠券");
        }
        // For unused coupons, the text is whatever getDatePoor returns for the parsed expiry time
        // against now, followed by the "expires within days" wording. A status that matches none
        // of the three branches leaves the text untouched, so a recycled row keeps the previous
        // coupon's text.
        if (WjbStringUtils.equals(userCouponsStatus, "UNUSED")) {
            holder.wjbLastUseTime.setText(WjbTimeFormatUtil.getDatePoor(WjbTimeFormatUtil.dateTime(WjbTimeFormatUtil.YYYY_MM_DD_HH_MM_SS, data.getExpireTime()), new Date()) + "天内到期");
        } else if (WjbStringUtils.equals(userCouponsStatus, "USED")) {//已使用
            holder.wjbLastUseTime.setText("已使用");
        } else if (WjbStringUtils.equals(userCouponsStatus, "EXPIRED")) {//已过期
            holder.wjbLastUseTime.setText("已过期");
        }
        // Takes the first ten characters of each time and turns dashes into dots, so "yyyy-MM-dd
        // HH:mm:ss" becomes "yyyy.MM.dd". Both strings must be non-null and at least ten
        // characters long, or substring throws.
        holder.wjbTermOfValidity.setText("有效期：" + data.getCanUseTime().substring(0, 10).replace("-", ".") + "-" + data.getExpireTime().substring(0, 10).replace("-", "."));

        // Opens the coupon store's detail screen with the store id under "id", whatever the
        // platform type.
        holder.wjbToUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WjbBusinessDetailActivity.class);
                intent.putExtra("id", data.getStoreId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v;
        // The layout depends on the status, not on the position, so every row in the list shares
        // one layout.
        if (WjbStringUtils.equals(userCouponsStatus, "UNUSED")) {
            v = mInflater.inflate(R.layout.wjb_coupons_list_item, viewGroup, false);
        } else {
            v = mInflater.inflate(R.layout.wjb_coupons_list_not_use_item, viewGroup, false);
        }
        return new WjbCouponsHolder(v);
    }


    public class WjbCouponsHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.wjb_store_name)
        TextView wjbStoreName;
        @BindView(R.id.wjb_last_use_time)
        TextView wjbLastUseTime;
        @BindView(R.id.wjb_discounts)
        TextView wjbDiscounts;
        @BindView(R.id.wjb_coupons_type)
        TextView wjbCouponsType;
        @BindView(R.id.wjb_conditional)
        TextView wjbConditional;
        @BindView(R.id.wjb_coupons_des)
        TextView wjbCouponsDes;
        @BindView(R.id.wjb_term_of_validity)
        TextView wjbTermOfValidity;
        @BindView(R.id.wjb_to_use)
        TextView wjbToUse;

        public WjbCouponsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
