/*
 * Fills banner items with one image per string item, loaded to fit each item's ImageView. Tapping
 * an image reports its position to the listener set through setOnBannerItemClickListener, and with
 * no listener set the tap does nothing.
 */
package com.privarix.ui.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.widget.wjb_recycleview_banner.BannerLayout;

public class WjbWebBannerAdapter extends BaseRecyclerAdapter<String> {

    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;
    public WjbWebBannerAdapter(Context context) {
        super(context);
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wjb_recycleview_banner_adapter_item_image, parent, false));
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, final int position, String data) {
        MzViewHolder mzViewHolder = (MzViewHolder) holder;
        ImageView imageView = mzViewHolder.imageView;

        GlideImageUtils.loadImageFit(data,imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after binding still
                // receives taps. The reported position is the one captured when the row was bound.
                if (onBannerItemClickListener != null){
                    onBannerItemClickListener.onItemClick(position);
                }
            }
        });
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        MzViewHolder(View itemView) {
            super(itemView);
            // Expects a view with id image in wjb_recycleview_banner_adapter_item_image; if it is
            // not an ImageView, this cast throws.
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }
}
