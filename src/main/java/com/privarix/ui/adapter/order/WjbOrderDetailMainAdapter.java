/*
 * Shows an order's detail as store sections, one list row per order entry. Each row has a store
 * name, a nested goods list, the discount, goods, additional and payable amounts, and an optional
 * invoice block. onCreateViewHolder gives every row holder its own goods adapter and sets up the
 * nested RecyclerView. onBindData reads the group-buy size from the order and pushes it into that
 * holder's goods adapter, then calls setOrderItemData. setOrderItemData fills the text views,
 * hands the goods list to the nested adapter, and shows or hides the invoice block. Tapping the
 * invoice link opens the login screen when checkLogin fails, and the invoice detail screen
 * otherwise.
 */
package com.privarix.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.WjbConstants;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbInvoiceData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.entity.product.WjbGroupOrderData;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.activity.order.WjbInvoiceDetailActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;

public class WjbOrderDetailMainAdapter extends BaseRecyclerAdapter<WjbOrderInfoData> {
    /**
     * Used for creating goods adapters and layout managers and for starting activities from the
     * invoice link.
     */
    private Context mContext;
    /**
     * Holds only the goods adapter of the most recently created holder; binding uses the adapter
     * attached to the holder being bound.
     */
    private WjbOrderGoodsAdapter wjbOrderGoodsAdapter;


    public WjbOrderDetailMainAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int i, final WjbOrderInfoData wjbOrderInfoDataList) {
        WjbOrderDetailMainAdapter.WjbOrderDetailGoodsHolder wjbOrderDetailGoodsHolder = (WjbOrderDetailMainAdapter.WjbOrderDetailGoodsHolder) viewHolder;
        // Group size is pushed into the goods adapter before setOrderItemData, so the goods rows
        // bound by setData already see it; non-group orders reset it to 0.
        WjbOrderGoodsAdapter goodsAdapter = (WjbOrderGoodsAdapter) wjbOrderDetailGoodsHolder.wjbOrderGoodsInfoListView.getAdapter();
        int groupNum = 0;
        // A group size is taken only when the activity type equals the group constant and both the
        // ext info and its GROUPSHOP entry are present; a missing group number also counts as 0.
        // For example, a group order whose GROUPSHOP carries 3 passes 3, while any other activity
        // type passes 0.
        if (WjbStringUtils.equals(WjbConstants.ACTIVITY_TYPE_GROUP, wjbOrderInfoDataList.getActivityType())) {
            if (WjbStringUtils.isNotNull(wjbOrderInfoDataList.getExtInfo()) && WjbStringUtils.isNotNull(wjbOrderInfoDataList.getExtInfo().getGROUPSHOP())) {
                WjbGroupOrderData wjbGroupOrderData = wjbOrderInfoDataList.getExtInfo().getGROUPSHOP();
                groupNum = WjbStringUtils.isNull(wjbGroupOrderData.getGroupNum()) ? 0 : wjbGroupOrderData.getGroupNum();
            }
        }
        goodsAdapter.setGroupNum(groupNum);
        setOrderItemData(wjbOrderDetailGoodsHolder, wjbOrderInfoDataList);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //绑定item
        View inflate = mInflater.inflate(R.layout.item_order_detail_goods_list, viewGroup, false);
        WjbOrderDetailGoodsHolder myViewHolder = new WjbOrderDetailGoodsHolder(inflate);
        // A fresh goods adapter is created per holder and attached to that holder's inner list.
        wjbOrderGoodsAdapter = new WjbOrderGoodsAdapter(mContext);
        myViewHolder.wjbOrderGoodsInfoListView.setAdapter(wjbOrderGoodsAdapter);
        myViewHolder.wjbOrderGoodsInfoListView.setLayoutManager(new LinearLayoutManager(mContext));
        // The inner goods list has nested scrolling turned off here and is made non-focusable
        // below, so it does not join the outer list's nested scrolling or take focus when its rows
        // are set.
        myViewHolder.wjbOrderGoodsInfoListView.setNestedScrollingEnabled(false);
        // Tells the inner RecyclerView that changes to its adapter's contents do not change its
        // own size.
        myViewHolder.wjbOrderGoodsInfoListView.setHasFixedSize(true);
        myViewHolder.wjbOrderGoodsInfoListView.setFocusable(false);
        return myViewHolder;
    }

    /**
     * 设置订单item的信息
     *
     * @param wjbOrderDetailGoodsHolder
     * @param wjbOrderDetailDatas
     */
    public void setOrderItemData(WjbOrderDetailGoodsHolder wjbOrderDetailGoodsHolder, final WjbOrderInfoData wjbOrderDetailDatas) {
        // Every amount goes through String.valueOf and then CommUtils.decimalFormat and gets a
        // currency prefix; only the discount also gets a leading minus, so it reads as a
        // deduction.
        wjbOrderDetailGoodsHolder.wjbGoodsDiscountAmount.setText("-¥ " + CommUtils.decimalFormat(String.valueOf(wjbOrderDetailDatas.getDiscountAmount())));
        wjbOrderDetailGoodsHolder.wjbStoreName.setText(wjbOrderDetailDatas.getBusinessName());
        wjbOrderDetailGoodsHolder.wjbOrderDetailGoodsAmount.setText("¥ " + CommUtils.decimalFormat(String.valueOf(wjbOrderDetailDatas.getAmount())));
        wjbOrderDetailGoodsHolder.wjbGoodsFreightAmount.setText("¥ " + CommUtils.decimalFormat(String.valueOf(wjbOrderDetailDatas.getAdditionalAmount())));
        wjbOrderDetailGoodsHolder.wjbOrderDetailAmount.setText("¥ " + CommUtils.decimalFormat(String.valueOf(wjbOrderDetailDatas.getPayableAmount())));
        ((WjbOrderGoodsAdapter) wjbOrderDetailGoodsHolder.wjbOrderGoodsInfoListView.getAdapter()).setData(wjbOrderDetailDatas.getDetailDtoList());
        //发票
        if (WjbStringUtils.isNotEmpty(wjbOrderDetailDatas.getInvoiceDto()) && WjbStringUtils.isNotEmpty(wjbOrderDetailDatas.getInvoiceDto().get(0).getId())) {
            // Only the first invoice in the list is used, and only when the list is non-empty and
            // that entry has an id; otherwise the else branch hides the whole block.
            WjbInvoiceData invoice = wjbOrderDetailDatas.getInvoiceDto().get(0);
            wjbOrderDetailGoodsHolder.wjbInvoiceInfoLayout.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so a tap always acts on the order most
            // recently bound into this holder, captured through the final parameter.
            wjbOrderDetailGoodsHolder.wjbLookDetail.setOnClickListener(new OnClickFastListener() {
                @Override
                public void onFastClick(View view) {
                    // When checkLogin returns false, the login activity opens and the method
                    // returns without opening the invoice detail.
                    if (!checkLogin()) {
                        Intent intent = new Intent(mContext, WjbLoginActivity.class);
                        mContext.startActivity(intent);
                        return;
                    }
                    Intent intent = new Intent(mContext, WjbInvoiceDetailActivity.class);
                    // The whole order is passed under the key wjbOrderInfoData, so any reader must
                    // use that key, and WjbOrderInfoData must be a type putExtra accepts, such as
                    // Serializable or Parcelable.
                    intent.putExtra("wjbOrderInfoData",wjbOrderDetailDatas);
                    mContext.startActivity(intent);
                }
            });
            String invoiceType;
            // Invoice type codes map to labels: "0" gives the electronic ordinary invoice label,
            // "1" the paper ordinary invoice label, and any other value the VAT special invoice
            // label.
            if (WjbStringUtils.equals("0", invoice.getInvoiceType())) {
                invoiceType = "电子普通发票";
            } else if (WjbStringUtils.equals("1", invoice.getInvoiceType())) {
                invoiceType = "纸质普通发票";
            } else {
                invoiceType = "增值税专用发票";
            }
            wjbOrderDetailGoodsHolder.wjbInvoiceType.setText(invoiceType);
            wjbOrderDetailGoodsHolder.wjbInvoiceName.setText(invoice.getTitle());
        } else {
            // Hiding the block here matters because holders are reused; without it, a row that
            // last showed an invoiced order would keep its invoice block.
            wjbOrderDetailGoodsHolder.wjbInvoiceInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Its fields are package-private because the binding class in this package assigns them
     * directly when ButterKnife.bind runs in the constructor.
     */
    public class WjbOrderDetailGoodsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_store_name)
        TextView wjbStoreName;
        @BindView(R.id.wjb_order_goods_info_list_view)
        RecyclerView wjbOrderGoodsInfoListView;
        @BindView(R.id.wjb_goods_discount_amount)
        TextView wjbGoodsDiscountAmount;
        @BindView(R.id.wjb_order_detail_goods_amount)
        TextView wjbOrderDetailGoodsAmount;
        @BindView(R.id.wjb_goods_freight_amount)
        TextView wjbGoodsFreightAmount;
        @BindView(R.id.wjb_order_detail_amount)
        TextView wjbOrderDetailAmount;
        @BindView(R.id.wjb_invoice_info_layout)
        LinearLayout wjbInvoiceInfoLayout;
        @BindView(R.id.wjb_look_detail)
        TextView wjbLookDetail;
        @BindView(R.id.wjb_invoice_type)
        TextView wjbInvoiceType;
        @BindView(R.id.wjb_invoice_name)
        TextView wjbInvoiceName;

        public WjbOrderDetailGoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
