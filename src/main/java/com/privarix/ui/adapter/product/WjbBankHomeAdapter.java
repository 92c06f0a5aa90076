package com.privarix.ui.adapter.product;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.product.WjbBankGoodsDetailData;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.product.WjbBankGoodsDetailActivity;

public class WjbBankHomeAdapter extends BaseRecyclerAdapter<WjbBankGoodsDetailData> {

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, final int i, final WjbBankGoodsDetailData wjbBankGoodsDetailData) {
        WjbBankHomeViewHolder viewHolder1= (WjbBankHomeViewHolder) viewHolder;
        // Only the first entry of a ";"-separated thumbnail list is shown. A null speThumbnail
        // throws here.
        GlideImageUtils.loadImage(wjbBankGoodsDetailData.getSpeThumbnail().split(";")[0],viewHolder1.goodImage);

        viewHolder1.goodName.setSourceText(wjbBankGoodsDetailData.getName());
        // The displayed price is promotionPrice divided across 12 months; for example, 1200 shows
        // as ¥100.
        viewHolder1.goodPrice.setText("¥"+ CommUtils.decimalFormat(String.valueOf(wjbBankGoodsDetailData.getPromotionPrice()/12.0)));

        viewHolder1.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WjbBankGoodsDetailActivity.class);
                // The detail screen gets the goods id and the fixed type "bankGoods".
                intent.putExtra("id",wjbBankGoodsDetailData.getId());
                intent.putExtra("type","bankGoods");
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mInflater comes from the base adapter, and attachToRoot false leaves attaching the view
        // to RecyclerView.
        View view= mInflater.inflate(R.layout.wjb_bank_goods_item,parent,false);
        return new WjbBankHomeViewHolder(view);
    }

    public WjbBankHomeAdapter(Context context) {
        super(context);
    }

    public class WjbBankHomeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.wjb_bank_good_image)
        ImageView goodImage;
        @BindView(R.id.wjb_bank_good_name)
        FixTextView goodName;
        @BindView(R.id.wjb_bank_good_price)
        TextView goodPrice;
        @BindView(R.id.jump_to_bank_goods_detail)
        LinearLayout linearLayout;

        public WjbBankHomeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
