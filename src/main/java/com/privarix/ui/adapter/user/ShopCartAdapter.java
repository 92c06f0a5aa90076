package com.privarix.ui.adapter.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.other.ShopCartGoodsData;
import com.privarix.entity.other.ShopCartShopData;
import com.privarix.library.utils.CommUtils;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * 购物车列表（按店铺分组）
 * One row per shop with its goods lines: tick a line or the whole shop, change a quantity. The
 * check flags are kept on the shared list itself; after every change the whole list goes to
 * ShopCallBackListener.callBack, where the screen recomputes totals and the selection (deleting
 * works on that selection). A quantity change is also posted as EVENT_UPDATE_GOOD_NUM with
 * {count, specificationId}, which the screen saves to the server.
 */
public class ShopCartAdapter extends BaseRecyclerAdapter<ShopCartShopData> {

    private ShopCallBackListener mShopCallBackListener;

    /**
     * The list is kept by reference, so the screen and the adapter change the same objects.
     */
    public ShopCartAdapter(Context context, List<ShopCartShopData> list) {
        super(context);
        this.mList = list;
    }

    public void setShopCallBackListener(ShopCallBackListener shopCallBackListener) {
        this.mShopCallBackListener = shopCallBackListener;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, final ShopCartShopData shop) {
        ShopViewHolder shopHolder = (ShopViewHolder) holder;
        final List<ShopCartGoodsData> goods = shop.getGoods();
        // The shop box shows ticked when all of its lines are ticked.
        shop.setCheck(isAllChecked(goods));
        shopHolder.shopCheck.setChecked(shop.isCheck());
        shopHolder.shopCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean check = ((CheckBox) v).isChecked();
                shop.setCheck(check);
                for (ShopCartGoodsData item : goods) {
                    item.setCheck(check);
                }
                changed(position);
            }
        });

        shopHolder.goodsLayout.removeAllViews();
        for (final ShopCartGoodsData item : goods) {
            View row = mInflater.inflate(R.layout.shop_cart_adapter_goods_item, shopHolder.goodsLayout, false);
            CheckBox goodsCheck = row.findViewById(R.id.shop_cart_goods_check);
            TextView goodsName = row.findViewById(R.id.shop_cart_goods_name);
            TextView goodsPrice = row.findViewById(R.id.shop_cart_goods_price);
            TextView goodsCount = row.findViewById(R.id.shop_cart_goods_count);
            TextView goodsMinus = row.findViewById(R.id.shop_cart_goods_minus);
            TextView goodsAdd = row.findViewById(R.id.shop_cart_goods_add);

            goodsName.setText(item.getGoodsName());
            goodsPrice.setText("¥" + CommUtils.decimalFormat(String.valueOf(item.getPromotionPrice())));
            goodsCount.setText(String.valueOf(item.getGoodsCount()));
            goodsCheck.setChecked(item.isCheck());
            goodsCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setCheck(((CheckBox) v).isChecked());
                    shop.setCheck(isAllChecked(goods));
                    changed(position);
                }
            });
            // The quantity never goes below 1; removing a line is done by deleting the selection.
            goodsMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getGoodsCount() > 1) {
                        updateCount(item, item.getGoodsCount() - 1, position);
                    }
                }
            });
            goodsAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCount(item, item.getGoodsCount() + 1, position);
                }
            });
            shopHolder.goodsLayout.addView(row);
        }
    }

    private void updateCount(ShopCartGoodsData item, int count, int position) {
        item.setGoodsCount(count);
        EventBus.getDefault().post(new String[]{String.valueOf(count), item.getSpecificationId()}, "EVENT_UPDATE_GOOD_NUM");
        changed(position);
    }

    private void changed(int position) {
        notifyItemChanged(position);
        mShopCallBackListener.callBack(mList);
    }

    private boolean isAllChecked(List<ShopCartGoodsData> goods) {
        for (ShopCartGoodsData item : goods) {
            if (!item.isCheck()) {
                return false;
            }
        }
        return !goods.isEmpty();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shop_cart_adapter_shop_item, parent, false);
        return new ShopViewHolder(view);
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        CheckBox shopCheck;
        LinearLayout goodsLayout;

        public ShopViewHolder(View itemView) {
            super(itemView);
            shopCheck = itemView.findViewById(R.id.shop_cart_shop_check);
            goodsLayout = itemView.findViewById(R.id.shop_cart_goods_layout);
        }
    }

    /**
     * Called with the whole shop list after any tick or quantity change.
     */
    public interface ShopCallBackListener {
        void callBack(List<ShopCartShopData> sellListBeans);
    }
}
