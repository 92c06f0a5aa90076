/*
 * Lists the goods of an order group in a RecyclerView and opens the newer order detail screen on
 * tap. onBindData loads the first thumbnail and fills in the name and specification, then puts one
 * tap handler on the name, the specification and the whole row. Each handler checks login first
 * and opens the login screen instead if that fails. Otherwise it starts WjbOrderDetailActivityNew
 * with the order group code as the "id" extra. No event is posted, and the row position is not
 * used.
 */
package com.privarix.ui.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.order.WjbOrderDetailActivityNew;
import com.privarix.ui.activity.user.WjbLoginActivity;

public class WjbOrderDetailGoodsNewAdapter extends BaseRecyclerAdapter<WjbOrderDetailData> {

    private Context mContext;
    /**
     * 订单组Code
     */
    private String orderGroupCode;
    public WjbOrderDetailGoodsNewAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The handlers read this field at tap time, so every row opens the same group, and a code set
     * after binding still applies.
     */
    public void setOrderGroupCode(String orderGroupCode) {
        this.orderGroupCode = orderGroupCode;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, WjbOrderDetailData data) {
        final WjbOrderDetailGoodsHolder mWjbOrderDetailGoodsHolder=(WjbOrderDetailGoodsHolder)holder;
        // Only the first ';'-separated thumbnail entry is loaded, and here it is fitted rather
        // than rounded.
        GlideImageUtils.loadImageFit(data.getThumbnail().split(";")[0], mWjbOrderDetailGoodsHolder.wjbGoodsSpecImage);
        mWjbOrderDetailGoodsHolder.wjbGoodsName.setSourceText(data.getGoodsName());
        mWjbOrderDetailGoodsHolder.wjbGoodsSpecName.setSourceText(data.getSpecification());

        // The name tap follows the same flow as the specification and row handlers below.
        mWjbOrderDetailGoodsHolder.wjbGoodsName.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                if (!checkLogin()) {
                    Intent mLoginIntent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(mLoginIntent);
                    return;
                }
                //查看订单详情-New
                Intent mOrderDetailIntent = new Intent(mContext, WjbOrderDetailActivityNew.class);
                // Every row sends the same group code, whichever item was tapped.
                mOrderDetailIntent.putExtra("id", orderGroupCode);
                mContext.startActivity(mOrderDetailIntent);
            }
        });
        mWjbOrderDetailGoodsHolder.wjbGoodsSpecName.setOnClickListener(new OnClickFastListener() { //规格名点击进入订单详情
            @Override
            public void onFastClick(View v) {
                if (!checkLogin()) {
                    Intent mLoginIntent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(mLoginIntent);
                    return;
                }
                //查看订单详情-New
                Intent mOrderDetailIntent = new Intent(mContext, WjbOrderDetailActivityNew.class);
                mOrderDetailIntent.putExtra("id", orderGroupCode);
                mContext.startActivity(mOrderDetailIntent);

            }
        });
        // The whole-row tap covers the area outside the name and specification, whose own
        // listeners take their taps.
        mWjbOrderDetailGoodsHolder.itemView.setOnClickListener(new OnClickFastListener() { //条目点击进入订单详情
            @Override
            public void onFastClick(View v) {
                if (!checkLogin()) {
                    Intent mLoginIntent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(mLoginIntent);
                    return;
                }
                //查看订单详情-New
                Intent mOrderDetailIntent = new Intent(mContext, WjbOrderDetailActivityNew.class);
                mOrderDetailIntent.putExtra("id", orderGroupCode);
                mContext.startActivity(mOrderDetailIntent);

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the _new layout, which has no count view, so the holder binds only three views.
        View view = mInflater.inflate(R.layout.wjb_order_list_detail_item_new, parent, false);
        return new WjbOrderDetailGoodsHolder(view);
    }

    public class WjbOrderDetailGoodsHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.wjb_goods_spec_image)
        ImageView wjbGoodsSpecImage;
        @BindView(R.id.wjb_goods_name)
        FixTextView wjbGoodsName;
        @BindView(R.id.wjb_goods_spec_name)
        FixTextView wjbGoodsSpecName;

        public WjbOrderDetailGoodsHolder(View itemView) {
            super(itemView);
            // Each of the three @BindView fields must match a view of the right type in the
            // inflated row, or binding fails.
            ButterKnife.bind(this,itemView);
        }
    }
}
