/*
 * Fills a RecyclerView of goods search results from WjbGoodsDetailData items and routes taps on
 * them. onCreateViewHolder inflates one item layout per row, and the holder binds its views with
 * ButterKnife. onBindData then chooses the thumbnail, the price and the buy-button visibility by
 * whether the item has a channel goods id. The whole row and the buy button share the same click
 * logic. Channel goods of type "0" go to the optional ChannelActivityListener and, if not logged
 * in, to WjbWxUtils.WxLogin. Other goods open one of three detail activities.
 */
package com.privarix.ui.adapter.system;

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
import com.privarix.entity.product.WjbGoodsDetailData;
import com.privarix.library.utils.CommUtils;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.activity.product.WjbBankGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivity;
import com.privarix.ui.activity.product.WjbGoodsDetailActivityNewOnePage;
import com.privarix.ui.widget.DrawLineTextView;
import com.privarix.utils.SharedPrefUtil;
import com.privarix.utils.WjbWxUtils;

import java.math.BigDecimal;

public class WjbHomeSearchGoodsAdapter extends BaseRecyclerAdapter<WjbGoodsDetailData> {
    /**
     * Optional callback that stays null until setmChannelListener is called; both click paths
     * check it first, so clicks still work without one.
     */
    private ChannelActivityListener mChannelListener = null;
    public interface ChannelActivityListener {
        void buyNow(WjbGoodsDetailData goods);
    }
    /**
     * Keeps its own context reference, which is used for image loading, preference writes and
     * starting activities.
     */
    public WjbHomeSearchGoodsAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }
    private Context mContext;

    public void setmChannelListener(ChannelActivityListener mChannelListener) {
        this.mChannelListener = mChannelListener;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, WjbGoodsDetailData data) {
        // The cast holds because onCreateViewHolder only returns WjbHomeSearchGoodsHolder.
        WjbHomeSearchGoodsHolder mHolder = (WjbHomeSearchGoodsHolder) holder;
        String thumbnail;
        // A non-empty queryChannelGoodsId marks a channel item, which shows price with the buy
        // button and takes its image from specificationThumbnail. Otherwise the row uses
        // promotionPrice and speThumbnail and hides the button.
        if (WjbStringUtils.isNotEmpty(data.getQueryChannelGoodsId())) {
            // Only the first ';'-separated image is used: "a.jpg;b.jpg" gives "a.jpg", and a value
            // without ';' is used whole. The value must not be null or split throws.
            thumbnail = data.getSpecificationThumbnail().split(";")[0];
            mHolder.wjbGoodsSpecPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(data.getPrice())));
            // Both branches set visibility explicitly because rows are recycled, so a view hidden
            // for one item would otherwise stay hidden for the next.
            mHolder.wjbToBuy.setVisibility(View.VISIBLE);
            // The market price shows only when it is at least the selling price. For example,
            // market 99.0 with price 79.0 shows it, market 50.0 with price 79.0 hides it, and
            // equal values also show it.
            if (data.getMarketPrice() >= new BigDecimal(data.getPrice()).doubleValue()) {
                mHolder.wjbMarketPrice.setVisibility(View.VISIBLE);
            } else {
                mHolder.wjbMarketPrice.setVisibility(View.GONE);
            }
        } else {
            thumbnail = data.getSpeThumbnail().split(";")[0];
            mHolder.wjbGoodsSpecPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(data.getPromotionPrice())));
            mHolder.wjbToBuy.setVisibility(View.GONE);
            if (data.getMarketPrice() >= data.getPromotionPrice()) {
                mHolder.wjbMarketPrice.setVisibility(View.VISIBLE);
            } else {
                mHolder.wjbMarketPrice.setVisibility(View.GONE);
            }
        }
        GlideImageUtils.roundImage(mContext, thumbnail, mHolder.wjbGoodsSpecImage, 5);
        mHolder.wjbGoodsName.setText(data.getGoodsName());
        mHolder.wjbGoodsSpecName.setText(data.getSpecificationName());
        // The text is set even when the view is GONE, so it is correct if a recycled row later
        // shows it.
        mHolder.wjbMarketPrice.setText("¥ " + CommUtils.decimalFormat(String.valueOf(data.getMarketPrice())));
        // Listeners are replaced on every bind so each closure captures this row's data, not that
        // of an earlier item shown in the same recycled view.
        mHolder.itemView.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                // The channel purchase path needs both a channel goods id and channelType "0". A
                // channel item of any other type falls to the detail-page branch below.
                if (WjbStringUtils.isNotEmpty(data.getQueryChannelGoodsId()) && WjbStringUtils.equals("0", data.getChannelType())) {
                    if (WjbStringUtils.isNotNull(mChannelListener)) {
                        mChannelListener.buyNow(data);
                    }
                    // When checkLogin() reports false, two preference entries record the pending
                    // purchase and its channel code before login starts, and return ends the
                    // handling. When logged in, only the listener call above runs.
                    if (!checkLogin()) {
                        //没有登录 去登录 进行商品路由
                        SharedPrefUtil.putValue(mContext, "EVENT_UNDER_LINE_TO_BUY", true);
                        SharedPrefUtil.putValue(mContext, "SP_CHANNEL_CODE", data.getChannelCode());
                        WjbWxUtils.WxLogin(mContext);
                        return;
                    }

                } else {
                    Intent intent;
                    // PAY_METHOD_CONTROL "N" sends every item to WjbGoodsDetailActivity without
                    // channel extras. Otherwise channel items go to WjbBankGoodsDetailActivity
                    // with their channel id and code, and other items go to
                    // WjbGoodsDetailActivityNewOnePage.
                    if ((WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N"))) {
                        intent = new Intent(mContext, WjbGoodsDetailActivity.class);
                    } else {
                        if (WjbStringUtils.isNotEmpty(data.getQueryChannelGoodsId())) {
                            intent = new Intent(mContext, WjbBankGoodsDetailActivity.class);
                            intent.putExtra("type", "channelGoods");
                            intent.putExtra("channelGoodsId", data.getQueryChannelGoodsId());
                            intent.putExtra("channelCode", data.getChannelCode());
                        } else {
                            intent = new Intent(mContext, WjbGoodsDetailActivityNewOnePage.class);
                        }
                    }
                    // Every detail intent carries the specification id under "id".
                    intent.putExtra("id", data.getSpecificationId());
                    mContext.startActivity(intent);
                }

            }
        });
        // This repeats the row-click routing exactly, so a change to either listener must be
        // mirrored in the other.
        mHolder.wjbToBuy.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if (WjbStringUtils.isNotEmpty(data.getQueryChannelGoodsId()) && WjbStringUtils.equals("0", data.getChannelType())) {
                    if (WjbStringUtils.isNotNull(mChannelListener)) {
                        mChannelListener.buyNow(data);
                    }
                    if (!checkLogin()) {
                        //没有登录 去登录 进行商品路由
                        SharedPrefUtil.putValue(mContext, "EVENT_UNDER_LINE_TO_BUY", true);
                        SharedPrefUtil.putValue(mContext, "SP_CHANNEL_CODE", data.getChannelCode());
                        WjbWxUtils.WxLogin(mContext);
                        return;
                    }

                } else {
                    Intent intent;
                    if ((WjbStringUtils.equals(WjbConstants.PAY_METHOD_CONTROL, "N"))) {
                        intent = new Intent(mContext, WjbGoodsDetailActivity.class);
                    } else {
                        if (WjbStringUtils.isNotEmpty(data.getQueryChannelGoodsId())) {
                            intent = new Intent(mContext, WjbBankGoodsDetailActivity.class);
                            intent.putExtra("type", "channelGoods");
                            intent.putExtra("channelGoodsId", data.getQueryChannelGoodsId());
                            intent.putExtra("channelCode", data.getChannelCode());
                        } else {
                            intent = new Intent(mContext, WjbGoodsDetailActivityNewOnePage.class);
                        }
                    }
                    intent.putExtra("id", data.getSpecificationId());
                    mContext.startActivity(intent);
                }

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // RecyclerView to attach it.
        View mView = mInflater.inflate(R.layout.wjb_home_search_goods_item, parent, false);
        return new WjbHomeSearchGoodsHolder(mView);
    }


    /**
     * Holder for one row: ButterKnife fills the annotated fields from the item view in the
     * constructor, and a missing or mistyped view fails there.
     */
    public class WjbHomeSearchGoodsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wjb_goods_spec_image)
        ImageView wjbGoodsSpecImage;
        @BindView(R.id.wjb_goods_name)
        TextView wjbGoodsName;
        @BindView(R.id.wjb_goods_spec_name)
        TextView wjbGoodsSpecName;
        @BindView(R.id.wjb_goods_spec_price)
        TextView wjbGoodsSpecPrice;
        @BindView(R.id.wjb_market_price)
        DrawLineTextView wjbMarketPrice;
        @BindView(R.id.wjb_to_buy)
        LinearLayout wjbToBuy;

        public WjbHomeSearchGoodsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
