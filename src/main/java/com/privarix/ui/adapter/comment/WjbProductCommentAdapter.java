/*
 * Shows one row per WjbCommentData with the product name and spec, the first thumbnail image, five
 * star icons and one button, all in a single layout. The adapter-wide type field, set through
 * setType, puts every row in one of two modes. With type 0 the stars are hidden and the button
 * opens the comment release screen with product details. Any other value shows the stars and opens
 * the detail screen with the whole data object. Both modes first send the user to the login screen
 * when checkLogin fails. setType does not refresh the list, so rows already bound keep their old
 * mode until they are bound again.
 */
package com.privarix.ui.adapter.comment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.entity.comment.WjbCommentData;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.library.widget.wjb_widget.FixTextView;
import com.privarix.ui.activity.product.WjbCommentDetailActivity;
import com.privarix.ui.activity.product.WjbCommentReleaseActivity;
import com.privarix.ui.activity.user.WjbLoginActivity;

public class WjbProductCommentAdapter extends BaseRecyclerAdapter<WjbCommentData> {

    /**
     * Kept so the click handlers can build intents and start activities.
     */
    private Context mContext;
    /**
     * Mode shared by every row; it starts at 0, the release mode.
     */
    private int type = 0;

    public WjbProductCommentAdapter (Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Every position reports the current mode as its view type, while onCreateViewHolder inflates
     * the same layout whatever the type.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder h, final int position, final WjbCommentData data) {
        // The cast holds because onCreateViewHolder only ever returns a WjbCommentViewHolder.
        WjbCommentViewHolder holder = (WjbCommentViewHolder) h;
        // Name and spec are joined with one space; mode 0 passes the same string as the
        // productName extra.
        holder.wjbProductName.setSourceText(data.getGoodsName()+" "+data.getSpecName());
        // The thumbnail field holds URLs separated by ";" and only the first is loaded, so
        // "a.jpg;b.jpg" loads "a.jpg", and a value with no ";" is used whole.
        GlideImageUtils.loadImageFit(data.getSpecThumbnail().split(";")[0], holder.wjbProductImg);

        // A star count n from 1 to 5 fills icons 1 to n and leaves the rest hollow, so 3 gives
        // solid, solid, solid, hollow, hollow. Any other value, such as 0 or 6, makes all five
        // hollow. Each branch sets all five icons because a recycled holder would otherwise keep
        // the previous row's stars.
        if (data.getStar() == 5) {
            holder.wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_solid);
        } else if (data.getStar() == 4) {
            holder.wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
        } else if (data.getStar() == 3) {
            holder.wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
            holder.wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
        } else if (data.getStar() == 2) {
            holder.wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_hollow);
            holder.wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
            holder.wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
        } else if (data.getStar() == 1) {
            holder.wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_solid);
            holder.wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_hollow);
            holder.wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_hollow);
            holder.wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
            holder.wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
        } else {
            holder.wjbCommentStart1.setImageResource(R.mipmap.wjb_comment_start_hollow);
            holder.wjbCommentStart2.setImageResource(R.mipmap.wjb_comment_start_hollow);
            holder.wjbCommentStart3.setImageResource(R.mipmap.wjb_comment_start_hollow);
            holder.wjbCommentStart4.setImageResource(R.mipmap.wjb_comment_start_hollow);
            holder.wjbCommentStart5.setImageResource(R.mipmap.wjb_comment_start_hollow);
        }
        // Both branches set the stars' visibility, the button text and its listener, so a recycled
        // holder never carries state over from the other mode.
        if (type == 0) {
            holder.wjbStartLinearLayout.setVisibility(View.GONE);
            holder.wjbReleaseComment.setText("评价");
            holder.wjbReleaseComment.setOnClickListener(new OnClickFastListener() {
                @Override
                public void onFastClick(View v) {
                    // When checkLogin fails, only the login screen is opened; the user has to tap
                    // again after logging in.
                    if (!checkLogin()) {
                        Intent intent = new Intent(mContext, WjbLoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WjbCommentReleaseActivity.class);
                        // The extras repeat the first thumbnail and the joined name shown in the
                        // row, plus the spec and order IDs of this item.
                        intent.putExtra("imageUrl", data.getSpecThumbnail().split(";")[0]);
                        intent.putExtra("productName", data.getGoodsName()+" "+data.getSpecName());
                        intent.putExtra("goodsSpecId", data.getSpecId());
                        intent.putExtra("orderId", data.getOrderId());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else {
            holder.wjbStartLinearLayout.setVisibility(View.VISIBLE);
            holder.wjbReleaseComment.setText("查看详情");
            holder.wjbReleaseComment.setOnClickListener(new OnClickFastListener() {
                @Override
                public void onFastClick(View v) {
                    // The same login check as in mode 0 runs before the detail screen opens.
                    if (!checkLogin()) {
                        Intent intent = new Intent(mContext, WjbLoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, WjbCommentDetailActivity.class);
                        // The whole record goes into the intent, which compiles only because
                        // WjbCommentData is Serializable or Parcelable.
                        intent.putExtra("wjbCommentData", data);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters, with attachToRoot false because RecyclerView
        // attaches the row itself.
        View view = mInflater.inflate(R.layout.wjb_product_comment_item, parent, false);
        return new WjbCommentViewHolder(view);
    }

    /**
     * Holds the nine row views that onBindData fills for every item.
     */
    public class WjbCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wjb_start_linear_layout) LinearLayout wjbStartLinearLayout;
        @BindView(R.id.wjb_comment_start_1) ImageView wjbCommentStart1;
        @BindView(R.id.wjb_comment_start_2) ImageView wjbCommentStart2;
        @BindView(R.id.wjb_comment_start_3) ImageView wjbCommentStart3;
        @BindView(R.id.wjb_comment_start_4) ImageView wjbCommentStart4;
        @BindView(R.id.wjb_comment_start_5) ImageView wjbCommentStart5;
        @BindView(R.id.wjb_product_img) RCImageView wjbProductImg;
        @BindView(R.id.wjb_product_name) FixTextView wjbProductName;
        @BindView(R.id.wjb_release_comment) Button wjbReleaseComment;

        public WjbCommentViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through Butter Knife, which fails at once if the inflated
            // layout lacks any of the nine IDs.
            ButterKnife.bind(this, itemView);
        }
    }

}
