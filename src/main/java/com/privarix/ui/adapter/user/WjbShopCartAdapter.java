/*
 * Lists products with a thumbnail, name, instalment hint and prices, and lets a logged-in user add
 * one to the shopping cart. localProductJsonData, keyed by goods id, is read in two places: for
 * the instalment period shown on the card, and on the cart button to refuse a second add. Tapping
 * a row opens one of two goods detail screens, chosen by WjbConstants.PAY_METHOD_CONTROL. The cart
 * button either goes to login or hands a one-item cart record to ShopCartPresenter. The context
 * must be a BaseMvpActivity, because the constructor casts it.
 */
package com.privarix.ui.adapter.user;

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
import com.privarix.base.BaseMvpActivity;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.product.WjbHomeRecycleItemData;
import com.privarix.entity.user.WjbLoginUserData;
import com.privarix.entity.user.WjbShopCarData;
import com.privarix.frame.presenter.user.ShopCartPresenter;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.ui.activity.product.WjbGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.activity.user.WjbLoginActivity;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbUtils;

import java.util.HashMap;
import java.util.Map;

public class WjbShopCartAdapter extends BaseRecyclerAdapter<WjbHomeRecycleItemData> {

    private Context mContext;

    /**
     * Same object as mContext, kept as a BaseMvpActivity for checkLogin. A context of any other
     * type makes the constructor throw ClassCastException.
     */
    private BaseMvpActivity mActivity;

    /**
     * Receives the add-to-cart requests; handling the result is left to the presenter.
     */
    private ShopCartPresenter wjbHomePresenter;

    /**
     * Value applied to each new holder's detail layout. Only positive values are used, and only
     * for holders created after it is set.
     */
    private int mSpecSpace;

    /**
     * Maps goods id to instalment period count. A present key both sets the period text and blocks
     * adding that product again. Values are cast to int, so they must be Integer.
     */
    Map<String, Object> localProductJsonData = new HashMap<>();

    public void setmSpecSpace(int mSpecSpace) {
        this.mSpecSpace = mSpecSpace;
    }

    public WjbShopCartAdapter(Context context, ShopCartPresenter presenter) {
        super(context);
        this.mActivity = (BaseMvpActivity) context;
        this.mContext = context;
        this.wjbHomePresenter = presenter;
        this.localProductJsonData = new HashMap<>();
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int i, final WjbHomeRecycleItemData data) {
        WjbHomeViewHolder holder = (WjbHomeViewHolder) viewHolder;
        // Only the first entry of the semicolon-separated thumbnail string is loaded; a value
        // without a semicolon is used whole.
        GlideImageUtils.loadImage(data.getSpeThumbnail().split(";")[0], holder.goodsImage);
        holder.goodsName.setText(data.getName());
        if (localProductJsonData.containsKey(data.getGoodId())) {
            // The monthly price is the promotion price divided by the stored period. For example,
            // 1200 over 6 periods gives 200 before CommUtils.decimalFormat.
            int period = (int) localProductJsonData.get(data.getGoodId());
            holder.wjbPeriodDes.setText("享受" + period + "期免息");
            holder.monthPrice.setText("月供：" + "¥\u0020" + CommUtils.decimalFormat(String.valueOf(data.getPromotionPrice() / period)) + "起");
        } else {
            // Without an entry the hint assumes 12 periods, so a promotion price of 1200 gives a
            // monthly 100.
            holder.wjbPeriodDes.setText("享受12期免息");
            holder.monthPrice.setText("月供：" + "¥\u0020" +  CommUtils.decimalFormat(String.valueOf(data.getPromotionPrice() / 12.0)) + "起");
        }
        // Both prices are passed through decimalFormat and shown after the currency sign and a
        // space.
        holder.promotionPrice.setText("¥\u0020" + CommUtils.decimalFormat(String.valueOf(data.getPromotionPrice())));
        holder.marketPrice.setText("¥\u0020" + CommUtils.decimalFormat(String.valueOf(data.getMarketPrice())));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Exactly "N" selects WjbGoodsDetailActivity; any other value opens the one-page
                // detail screen. Both screens receive the goods id under "id".
                if (WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL,"N")){
                    intent = new Intent(mContext, WjbGoodsDetailActivity.class);
                } else {
                    intent = new Intent(mContext, WjbGoodsDetailActivityNewOnePage.class);
                }
                intent.putExtra("id", data.getGoodId());
                mContext.startActivity(intent);
            }
        });

        holder.addToShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to the login screen, and this click adds
                // nothing.
                if (!mActivity.checkLogin()) {
                    Intent intent = new Intent(mActivity, WjbLoginActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    if (localProductJsonData.containsKey(data.getGoodId())) { //只能加入一次
                        ToastUtils.showShortToast(mContext, R.string.wjb_add_shop_tips);
                    } else {
                        // Expects the "LOGIN_USER" object to be stored in preferences once
                        // checkLogin passes; a null would fail at getBusinessObjectId.
                        WjbLoginUserData user = (WjbLoginUserData) SharedPrefUtil.getObject(mContext, "LOGIN_USER");
                        WjbShopCarData shopCarData = new WjbShopCarData();
                        shopCarData.setGoodsId(data.getGoodId());
                        // Each add sends a count of one for the logged-in customer's business
                        // object id.
                        shopCarData.setGoodsCount(1);
                        shopCarData.setCustomerId(user.getBusinessObjectId());
                        wjbHomePresenter.addToShopCar(shopCarData);
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.wjb_home_recycle_view_item, viewGroup, false);
        WjbHomeViewHolder viewHolder = new WjbHomeViewHolder(v);
        // A zero mSpecSpace, the default, leaves the inflated layout unchanged.
        if (WjbStringUtils.isNotNull(mSpecSpace) && mSpecSpace > 0) {
            WjbUtils.setViewLayoutParam(viewHolder.goodsDetailLayout, mSpecSpace);
        }
        return viewHolder;
    }

    /**
     * Holder for one product card. ButterKnife.bind fills its fields from
     * wjb_home_recycle_view_item.
     */
    public class WjbHomeViewHolder extends RecyclerView.ViewHolder {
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

        public WjbHomeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
