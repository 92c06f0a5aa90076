/*
 * Shows NineImageData images one per row, each loaded to fit the RecyclerView's width, and opens
 * ImagePreviewActivity when a row is tapped. onCreateViewHolder inflates the row and records the
 * parent's measured width, and onBindData passes that width to the image loader. A click hands the
 * whole data list and the tapped position to the preview.
 */
package com.privarix.ui.adapter.common;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.widget.wjb_photoview.ImagePreviewActivity;
import com.privarix.library.widget.wjb_photoview.NineImageData;
import com.privarix.library.widget.wjb_rclayout.RCImageView;

import java.util.ArrayList;

public class WjbRcImageAdapter extends BaseRecyclerAdapter<NineImageData> {

    private Context mContext;
    private int width;

    public WjbRcImageAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, final NineImageData data) {
        final WjbImageHolder wjbHolder = (WjbImageHolder) holder;
        //按原比例自适应
        GlideImageUtils.loadImageSelfAdaption(data.getHostPath(),null,wjbHolder.wjbImage, width);


        // 图片点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);

                // The cast requires getData() to return an ArrayList, and the list is passed
                // through the Serializable overload of putExtra. The position sent is the one
                // captured when the row was bound.
                intent.putExtra("args_list", (ArrayList<NineImageData>) getData());
                intent.putExtra("args_position", position);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.wjb_rcimage_item,parent,false);
        // All rows share one width value, which is overwritten at each creation; it is 0 if the
        // parent has not yet been measured.
        width = parent.getMeasuredWidth();
        return new WjbImageHolder(view);
    }

    public class WjbImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_image)
        RCImageView wjbImage;

        public WjbImageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
