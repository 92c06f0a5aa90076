/*
 * Shows spell-group goods in a RecyclerView, one WjbGroupShopData per row. onCreateViewHolder
 * inflates the row into a ButterKnife-bound holder. onBindData writes the image, name, sales count
 * and group price, sets the rule marker, and wires taps to open the goods detail page in group
 * mode. mContext and mInflater are inherited from BaseRecyclerAdapter.
 */
package com.privarix.ui.adapter.product;

import android.content.Context;
import android.content.Intent;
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

public class WjbSpellGroupGoodsAdapter extends BaseRecyclerAdapter<WjbGroupShopData> {
    public WjbSpellGroupGoodsAdapter(Context context) {
        super(context);
    }


    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, final WjbGroupShopData data) {
        SpellGroupGoodsViewHolder spellGroupGoodsViewHolder = (SpellGroupGoodsViewHolder) holder;
        // Only the first ';'-separated thumbnail is loaded: "a.jpg;b.jpg" loads a.jpg, and a value
        // with no ';' is used whole.
        GlideImageUtils.loadImage(data.getThumbnail().split(";")[0], spellGroupGoodsViewHolder.wjbGoodsImg);
        spellGroupGoodsViewHolder.wjbGoodsName.setSourceText(data.getName() + " " +data.getSpecification());
        // Falls back to "0" when isNull judges the sales value empty.
        spellGroupGoodsViewHolder.wjbGoodsSaleNum.setText(WjbStringUtils.isNull(data.getSales()) ? "0" : String.valueOf(data.getSales()));
        spellGroupGoodsViewHolder.wjbPrice.setText("¥ " + CommUtils.decimalFormat(data.getGroupPrice()));
        // Listeners are set again on every bind, replacing those from the item this recycled
        // holder showed before; each one captures its own data for the goods id.
        spellGroupGoodsViewHolder.itemView.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(mContext, WjbGoodsDetailActivityNewOnePage.class);
                intent.putExtra("id", data.getGoodsId());
                intent.putExtra("isGroup", true);
                mContext.startActivity(intent);
            }
        });
        // The name view gets its own listener with the same intent, so a tap on the name also
        // opens the detail page.
        spellGroupGoodsViewHolder.wjbGoodsName.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                Intent intent = new Intent(mContext, WjbGoodsDetailActivityNewOnePage.class);
                intent.putExtra("id", data.getGoodsId());
                intent.putExtra("isGroup", true);
                mContext.startActivity(intent);
            }
        });
        // Both branches are needed because a recycled row keeps the visibility from its previous
        // item; the marker shows only when rule is exactly "1".
        if (WjbStringUtils.equals(data.getRule(), "1")) {
            spellGroupGoodsViewHolder.wjbRuleImg.setVisibility(View.VISIBLE);
        } else {
            spellGroupGoodsViewHolder.wjbRuleImg.setVisibility(View.GONE);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, and parent supplies only
        // layout params. viewType is ignored, so every row shares this layout.
        View view = mInflater.inflate(R.layout.wjb_spell_group_home_goods, parent, false);
        return new SpellGroupGoodsViewHolder(view);
    }

    public class SpellGroupGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_goods_img)
        ImageView wjbGoodsImg;
        @BindView(R.id.wjb_goods_name)
        FixTextView wjbGoodsName;
        @BindView(R.id.wjb_goods_sale_num)
        TextView wjbGoodsSaleNum;
        @BindView(R.id.wjb_price)
        TextView wjbPrice;
        @BindView(R.id.promotion_price)
        DrawLineTextView promotionPrice;
        @BindView(R.id.wjb_rule_img)
        ImageView wjbRuleImg;

        /**
         * The fields are package-private so the binding class in the same package can assign them;
         * ButterKnife.bind fills them before onBindData reads them.
         */
        public SpellGroupGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
