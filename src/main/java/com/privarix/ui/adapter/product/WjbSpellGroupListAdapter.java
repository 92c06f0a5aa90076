/*
 * Lists spell-group goods in a RecyclerView, one WjbGroupShopData per row, showing image, name, a
 * sales count, the group price and the promotion price. onCreateViewHolder inflates the list-item
 * layout into a ButterKnife-bound holder. onBindData fills that holder and makes both the row and
 * the name open the goods detail page with the goods id and isGroup set to true.
 */
package com.privarix.ui.adapter.product;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.product.WjbGroupShopData;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.widget.DrawLineTextView;

public class WjbSpellGroupListAdapter extends BaseRecyclerAdapter<WjbGroupShopData> {
    public WjbSpellGroupListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, final WjbGroupShopData data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Loads only the part before the first ';', so "a.jpg;b.jpg" gives a.jpg.
        GlideImageUtils.loadImage(data.getThumbnail().split(";")[0], viewHolder.wjbGoodsImg);
        viewHolder.wjbGoodsName.setSourceText(data.getName() + " " +data.getSpecification());
        // The count sits inside fixed text, so sales of 12 give 已拼12件; "0" is used when isNotNull
        // rejects the value.
        viewHolder.wjbGoodsSaleNum.setText("已拼" + (WjbStringUtils.isNotNull(data.getSales()) ? data.getSales() : "0") + "件");
        viewHolder.wjbSpellPrice.setText("¥ " + CommUtils.decimalFormat(data.getGroupPrice()));
        // The promotion price goes through String.valueOf before decimalFormat, while the group
        // price above is passed as returned.
        viewHolder.wjbBuyPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(data.getPromotionPrice())));
        // Set on every bind, so a recycled row opens the goods it now shows and not the goods it
        // held before.
        viewHolder.itemView.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(mContext, WjbGoodsDetailActivityNewOnePage.class);
                intent.putExtra("id", data.getGoodsId());
                intent.putExtra("isGroup", true);
                mContext.startActivity(intent);
            }
        });
        // The name view gets the same intent, so taps on the name open the page too.
        viewHolder.wjbGoodsName.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(mContext, WjbGoodsDetailActivityNewOnePage.class);
                intent.putExtra("id", data.getGoodsId());
                intent.putExtra("isGroup", true);
                mContext.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is not attached to parent here because RecyclerView adds it. viewType is unused,
        // so every row uses this layout.
        View view = mInflater.inflate(R.layout.wjb_spell_group_goods_list_item, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_goods_img)
        ImageView wjbGoodsImg;
        @BindView(R.id.wjb_goods_name)
        FixTextView wjbGoodsName;
        @BindView(R.id.wjb_goods_sale_num)
        TextView wjbGoodsSaleNum;
        @BindView(R.id.wkb_spell_price)
        TextView wjbSpellPrice;
        @BindView(R.id.wkb_buy_price)
        DrawLineTextView wjbBuyPrice;

        /**
         * ButterKnife.bind fills the package-private fields through the matching binding class
         * before any bind call.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
