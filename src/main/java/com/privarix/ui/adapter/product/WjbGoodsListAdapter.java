/*
 * Lists products, each row showing its image, name, prices and a monthly instalment figure, in one
 * of two row layouts picked by the type set through setType. Binding reads localProductJsonData,
 * keyed by goods id, for the interest-free period, using 12 when there is no entry. The same map
 * blocks adding an item to the cart a second time. Tapping a row opens a product detail screen;
 * tapping the cart icon either opens login or asks the presenter to add one unit of the item.
 */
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
import com.privarix.WjbConstants;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.presenter.product.WjbGoodsListPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.ui.activity.product.WjbGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.activity.product.WjbGoodsListActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.utils.SharedPrefUtil;

import java.util.HashMap;
import java.util.Map;

public class WjbGoodsListAdapter extends BaseRecyclerAdapter<WjbHomeRecycleItemData> {
    private WjbGoodsListActivity mActivity;

    /**
     * Maps goods id to an interest-free period count; values must be Integer, because onBindData
     * unboxes them to int.
     */
    Map<String, Object> localProductJsonData = new HashMap<>();
    private Context mContext;
    WjbGoodsListPresenter wjbGoodsListPresenter;
    private int type;

    public WjbGoodsListAdapter(Context context, WjbGoodsListPresenter wjbGoodsListPresenter) {
        super(context);
        // The context must be a WjbGoodsListActivity, or the cast throws ClassCastException; it is
        // used for the login check.
        mActivity = (WjbGoodsListActivity) context;
        this.mContext = context;
        this.wjbGoodsListPresenter = wjbGoodsListPresenter;
        localProductJsonData = new HashMap<>();
    }


    /**
     * Applies to every row at once; only 0 and 1 have a layout in onCreateViewHolder.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, final WjbHomeRecycleItemData item) {
        WjbGoodsListViewHolder viewHolder = (WjbGoodsListViewHolder) holder;
        // Only the first of the ";"-separated thumbnails is loaded: "a.jpg;b.jpg" gives "a.jpg".
        GlideImageUtils.loadImage(item.getSpeThumbnail().split(";")[0], viewHolder.goodsImage);
        viewHolder.goodsName.setText(item.getName());
        if (localProductJsonData.containsKey(item.getGoodId())) {
            int period = (int) localProductJsonData.get(item.getGoodId());
            viewHolder.wjbPeriodDes.setText("享受" + period + "期免息");
            // The monthly amount is the promotion price divided by the stored period: 1200 over 6
            // periods gives 200.
            viewHolder.monthPrice.setText("月供：¥ " + CommUtils.decimalFormat(String.valueOf(item.getPromotionPrice() / period)) + "起");
        } else {
            viewHolder.wjbPeriodDes.setText("享受12期免息");
            // With no stored period, 12 is used, divided as a double: 1200 / 12d gives 100.0
            // before formatting.
            viewHolder.monthPrice.setText("月供：¥ " + CommUtils.decimalFormat(String.valueOf(item.getPromotionPrice() / 12d)) + "起");
        }
        viewHolder.promotionPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(item.getPromotionPrice())));
        viewHolder.marketPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(item.getMarketPrice())));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent;
                // A PAY_METHOD_CONTROL of "N" opens the older detail screen; any other value opens
                // the one-page version. Both receive the goods id under "id".
                if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N")) {
                    mIntent = new Intent(mContext, WjbGoodsDetailActivity.class);
                } else {
                    mIntent = new Intent(mContext, WjbGoodsDetailActivityNewOnePage.class);
                }
                mIntent.putExtra("id", item.getGoodId());
                mContext.startActivity(mIntent);
            }
        });
        viewHolder.addToShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mActivity.checkLogin()) {
                    Intent mIntent = new Intent(mActivity, WjbLoginActivity.class);
                    mActivity.startActivity(mIntent);
                } else {
                    // An item already in the map only shows a toast, so it is not sent to the cart
                    // again.
                    if (localProductJsonData.containsKey(item.getGoodId())) {
                        ToastUtils.showShortToast(mContext, R.string.wjb_add_shop_tips);
                    } else {
                        // The logged-in user is read back from shared preferences under
                        // "LOGIN_USER"; its business object id becomes the cart's customer id.
                        WjbLoginUserData wjbLoginUserData = (WjbLoginUserData) SharedPrefUtil.getObject(mContext, "LOGIN_USER");
                        WjbShopCarData wjbShopCarData = new WjbShopCarData();
                        wjbShopCarData.setGoodsId(item.getGoodId());
                        wjbShopCarData.setGoodsCount(1);
                        wjbShopCarData.setCustomerId(wjbLoginUserData.getBusinessObjectId());
                        // The presenter sends the add-to-cart request for one unit of this item.
                        wjbGoodsListPresenter.addToShopCar(wjbShopCarData);
                    }
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 uses the list row layout and type 1 the home grid layout; both bind to the same
        // holder class.
        if (viewType == 0) {
            View view = mInflater.inflate(R.layout.wjb_goods_list_item, parent, false);
            WjbGoodsListViewHolder viewHolder = new WjbGoodsListViewHolder(view);
            return viewHolder;
        } else if (viewType == 1) {
            View view = mInflater.inflate(R.layout.wjb_home_recycle_view_item, parent, false);
            WjbGoodsListViewHolder viewHolder = new WjbGoodsListViewHolder(view);
            return viewHolder;
        }
        return null;
    }

    /**
     * Both row layouts must contain every id below, because ButterKnife binds all of them as
     * required.
     */
    public class WjbGoodsListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_image)
        ImageView goodsImage;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_month_price)
        TextView monthPrice;
        @BindView(R.id.market_price)
        TextView marketPrice;
        @BindView(R.id.promotion_price)
        TextView promotionPrice;
        @BindView(R.id.add_to_shop_cart)
        ImageView addToShopCart;
        @BindView(R.id.jump_to_goods_detail)
        LinearLayout goodsDetailLayout;
        @BindView(R.id.wjb_period_des)
        TextView wjbPeriodDes;

        public WjbGoodsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
