package com.privarix.ui.adapter.product;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.privarix.R;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.ui.adapter.user.WjbShopCartAdapter;

/**
 * 首页商品列表
 * Two-column goods grid of the home page. The card (image, name, instalment text, prices, click to
 * the goods detail, setmSpecSpace) is WjbShopCartAdapter's; this adapter has no presenter, so its
 * cart button sends a logged-out user to login and otherwise opens the goods detail, where the
 * spec is chosen and the goods added to the cart. The context must be a BaseMvpActivity, as for
 * WjbShopCartAdapter.
 */
public class WjbMainGoodsListAdapter extends WjbShopCartAdapter {

    public WjbMainGoodsListAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void onBindData(final RecyclerView.ViewHolder viewHolder, int position, WjbHomeRecycleItemData data) {
        super.onBindData(viewHolder, position, data);
        viewHolder.itemView.findViewById(R.id.add_to_shop_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin()) {
                    v.getContext().startActivity(new Intent(v.getContext(), WjbLoginActivity.class));
                } else {
                    viewHolder.itemView.performClick();
                }
            }
        });
    }
}
