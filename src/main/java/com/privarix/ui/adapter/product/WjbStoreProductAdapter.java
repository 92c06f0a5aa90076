/*
 * Lists a store's goods in a RecyclerView, one WjbGoodsData per row, using the goods' default
 * specification for the picture, spec name and price. onBindData picks that spec, fills the row
 * from it and from the goods, and makes the row open a detail page for the spec id. Rows with no
 * default spec are reset to a blank state. onCreateViewHolder inflates the row into a
 * ButterKnife-bound holder.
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
import com.privarix.WjbConstants;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.product.WjbGoodsData;
import com.privarix.entity.product.WjbGoodsSpecData;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.ui.activity.product.WjbGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;

public class WjbStoreProductAdapter extends BaseRecyclerAdapter<WjbGoodsData> {

    /**
     * Context from the constructor, read by the click listener to build and start intents.
     */
    private Context mContext;

    public WjbStoreProductAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, WjbGoodsData item) {
        WjbStoreProductHolder productHolder = (WjbStoreProductHolder) holder;
        WjbGoodsSpecData data = null;

        // There is no break, so the last spec with isDefault 1 wins: for specs A(1), B(0), C(1), C
        // is used. An empty list leaves data null.
        for (WjbGoodsSpecData item1 : item.getSpecificationList()) {
            if (item1.getIsDefault() == 1) {
                data = item1;
            }
        }
        // With no default spec the row shows only the goods and store names, with no image, spec,
        // price or click listener.
        if (WjbStringUtils.isNotNull(data)) {
            // Only the first ';'-separated thumbnail is used, and 5 is passed as the rounding
            // argument.
            GlideImageUtils.roundImage(mContext, data.getThumbnail().split(";")[0], productHolder.wjbGoodsSpecImage, 5);
            productHolder.wjbGoodsName.setText(item.getName());
            productHolder.wjbGoodsSpecName.setText(data.getSpecification());
            productHolder.wjbGoodsSpecPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(data.getPromotionPrice())));
            productHolder.wjbStoreName.setText(item.getBusinessName());

            // The spec id, not the goods id, is captured for the intent.
            final String id = data.getId();
            productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // PAY_METHOD_CONTROL is read at tap time, so a change after binding still
                    // picks the page: "N" opens WjbGoodsDetailActivity, and any other value opens
                    // the one-page activity.
                    if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")) {
                        intent = new Intent(mContext, WjbGoodsDetailActivity.class);
                    } else {
                        intent = new Intent(mContext, WjbGoodsDetailActivityNewOnePage.class);
                    }
                    intent.putExtra("id", id);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Every field and the listener are reset because a recycled holder would otherwise
            // keep the previous item's spec, price and click target.
            productHolder.wjbGoodsSpecImage.setImageDrawable(null);
            productHolder.wjbGoodsName.setText(item.getName());
            productHolder.wjbGoodsSpecName.setText("");
            productHolder.wjbGoodsSpecPrice.setText("");
            productHolder.wjbStoreName.setText(item.getBusinessName());
            productHolder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView attaches the row, so attachToRoot is false; viewType is ignored.
        View view = mInflater.inflate(R.layout.wjb_store_product_item, parent, false);
        return new WjbStoreProductHolder(view);
    }

    public class WjbStoreProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_goods_spec_image)
        ImageView wjbGoodsSpecImage;
        @BindView(R.id.wjb_goods_name)
        TextView wjbGoodsName;
        @BindView(R.id.wjb_goods_spec_name)
        TextView wjbGoodsSpecName;
        @BindView(R.id.wjb_store_name)
        TextView wjbStoreName;
        @BindView(R.id.wjb_goods_spec_price)
        TextView wjbGoodsSpecPrice;

        public WjbStoreProductHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
