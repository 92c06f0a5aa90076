/*
 * Shows one goods line for each WjbOrderDetailData in an order's list and sends taps to the order
 * detail screen. onCreateViewHolder inflates a row, and the holder binds its views through
 * ButterKnife. onBindData fills in the thumbnail, name, specification and count, then puts the
 * same tap handler on the name, the specification and the whole row. The handler checks login
 * first and opens the login screen if that fails. Otherwise, when order info has been set through
 * setmWjbOrderInfoData, it stamps that shared object with the row position, posts it on the event
 * bus under the "TO_PAY" tag, and opens WjbOrderDetailActivity with the order id.
 */
package com.privarix.ui.adapter.order;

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
import com.privarix.entity.order.WjbOrderDetailData;
import com.privarix.entity.order.WjbOrderInfoData;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.order.WjbOrderDetailActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;

import org.simple.eventbus.EventBus;

public class WjbOrderDetailGoodsAdapter extends BaseRecyclerAdapter<WjbOrderDetailData> {

    private Context mContext;
    /**
     * A single order object shared by every row, so each tap overwrites its operation and position
     * before the object is posted.
     */
    private WjbOrderInfoData mWjbOrderInfoData = null;
    public WjbOrderDetailGoodsAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The click handlers read this field when a row is tapped, not when it is bound, so a later
     * call changes what rows that are already bound will send.
     */
    public void setmWjbOrderInfoData(WjbOrderInfoData pWjbOrderInfoData) {
        this.mWjbOrderInfoData = pWjbOrderInfoData;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, WjbOrderDetailData data) {
        final WjbOrderDetailGoodsHolder mWjbOrderDetailGoodsHolder=(WjbOrderDetailGoodsHolder)holder;
        // The thumbnail may hold several entries split by ';', and only the first is loaded. For
        // example "a.jpg;b.jpg" loads a.jpg, and a value with no ';' is used whole.
        GlideImageUtils.roundImage(mContext,data.getThumbnail().split(";")[0], mWjbOrderDetailGoodsHolder.wjbGoodsSpecImage, 5);
        mWjbOrderDetailGoodsHolder.wjbGoodsName.setSourceText(data.getGoodsName());
        mWjbOrderDetailGoodsHolder.wjbGoodsSpecName.setSourceText(data.getSpecification());
        // The count shows with an "x " prefix, so a count of 3 reads "x 3".
        mWjbOrderDetailGoodsHolder.wjbGoodsCount.setText("x "+data.getGoodsCount());

        // The name, the specification and the whole row carry identical handlers, so a tap
        // anywhere in the row leads to the same screen.
        mWjbOrderDetailGoodsHolder.wjbGoodsName.setOnClickListener(new OnClickFastListener() { //商品名点击进入订单详情
            @Override
            public void onFastClick(View v) {
                // checkLogin comes from BaseRecyclerAdapter. When it returns false the user is
                // sent to login, and nothing is posted or opened.
                if (!checkLogin()) {
                    Intent mLoginIntent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(mLoginIntent);
                    return;
                }
                // position is the final parameter captured when this row was bound, not a value
                // read at tap time.
                if (WjbStringUtils.isNotNull(mWjbOrderInfoData)) {
                    mWjbOrderInfoData.setOperation("TO_DETAIL");
                    mWjbOrderInfoData.setToPayPosition(position);
                    // The event goes out under the "TO_PAY" tag with operation "TO_DETAIL", so
                    // subscribers to that tag also receive detail taps.
                    EventBus.getDefault().post(mWjbOrderInfoData, "TO_PAY");
                }
                //查看订单详情
                Intent mOrderDetailIntent = new Intent(mContext, WjbOrderDetailActivity.class);
                // The detail screen receives the order info's id under the "id" extra.
                mOrderDetailIntent.putExtra("id", mWjbOrderInfoData.getId());
                mContext.startActivity(mOrderDetailIntent);
            }
        });
        // The specification tap follows the same flow as the name tap above.
        mWjbOrderDetailGoodsHolder.wjbGoodsSpecName.setOnClickListener(new OnClickFastListener() { //规格名点击进入订单详情
            @Override
            public void onFastClick(View v) {
                if (!checkLogin()) {
                    Intent mLoginIntent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(mLoginIntent);
                    return;
                }
                if (WjbStringUtils.isNotNull(mWjbOrderInfoData)) {
                    mWjbOrderInfoData.setOperation("TO_DETAIL");
                    mWjbOrderInfoData.setToPayPosition(position);
                    EventBus.getDefault().post(mWjbOrderInfoData, "TO_PAY");
                }
                //查看订单详情
                Intent mOrderDetailIntent = new Intent(mContext, WjbOrderDetailActivity.class);
                mOrderDetailIntent.putExtra("id", mWjbOrderInfoData.getId());
                mContext.startActivity(mOrderDetailIntent);
            }
        });
        // Taps on the rest of the row follow the same flow, while the name and specification views
        // take their own taps first.
        mWjbOrderDetailGoodsHolder.itemView.setOnClickListener(new OnClickFastListener() { //条目点击进入订单详情
            @Override
            public void onFastClick(View v) {
                if (!checkLogin()) {
                    Intent mLoginIntent = new Intent(mContext, WjbLoginActivity.class);
                    mContext.startActivity(mLoginIntent);
                    return;
                }
                if (WjbStringUtils.isNotNull(mWjbOrderInfoData)) {
                    mWjbOrderInfoData.setOperation("TO_DETAIL");
                    mWjbOrderInfoData.setToPayPosition(position);
                    EventBus.getDefault().post(mWjbOrderInfoData, "TO_PAY");
                }
                //查看订单详情
                Intent mOrderDetailIntent = new Intent(mContext, WjbOrderDetailActivity.class);
                mOrderDetailIntent.putExtra("id", mWjbOrderInfoData.getId());
                mContext.startActivity(mOrderDetailIntent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows inflate from wjb_order_list_detail_item with attachToRoot false, because the
        // RecyclerView attaches them itself.
        View view = mInflater.inflate(R.layout.wjb_order_list_detail_item, parent, false);
        return new WjbOrderDetailGoodsHolder(view);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    public class WjbOrderDetailGoodsHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.wjb_goods_spec_image)
        ImageView wjbGoodsSpecImage;
        @BindView(R.id.wjb_goods_name)
        FixTextView wjbGoodsName;
        @BindView(R.id.wjb_goods_spec_name)
        FixTextView wjbGoodsSpecName;
        @BindView(R.id.wjb_goods_count)
        TextView wjbGoodsCount;

        public WjbOrderDetailGoodsHolder(View itemView) {
            super(itemView);
            // Binding fills the four @BindView fields from the row view, and each one must match a
            // view of the right type in the layout.
            ButterKnife.bind(this,itemView);
        }
    }
}
