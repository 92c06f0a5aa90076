/*
 * Shows point-of-interest search results as RecyclerView rows and adds the driving distance and
 * time from the current location to each one. setaMapLocation stores that location as the single
 * origin in latLonPoints. Each onBindData fills or hides the text, phone and photo, hides the
 * distance views, and then distanceSearch fires an asynchronous query whose listener either fills
 * distance and duration or keeps them hidden. The holder's boundItem is shared between bind and
 * callback, so a result that arrives after the row was recycled for another item is dropped.
 * setaMapLocation has to run before rows are bound, or the queries carry no origin.
 */
package com.privarix.ui.adapter.map;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.Photo;
import com.amap.api.services.route.DistanceItem;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.privarix.R;
import com.privarix.base.BaseRecyclerAdapter;
import com.privarix.library.utils.GlideImageUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.utils.WjbTimeFormatUtil;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.library.widget.wjb_rclayout.RCImageView;
import com.privarix.library.widget.wjb_widget.FixTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WjbMapSearchAdapter extends BaseRecyclerAdapter<PoiItem> {
    private AMapLocation aMapLocation;
    /**
     * Origins for every distance query; the same list object is handed to each query.
     */
    List<LatLonPoint> latLonPoints = new ArrayList<>();

    /**
     * Replaces the origin with this location's latitude and longitude; a null location throws
     * NullPointerException on the getLatitude call. Rows already bound keep the distances from
     * their earlier queries.
     */
    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
        latLonPoints.clear();
        LatLonPoint point = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        latLonPoints.add(point);
    }

    public WjbMapSearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder viewHolder, int position, PoiItem item) {
        ViewHolder holder = (ViewHolder) viewHolder;
        SpannableString title = new SpannableString(item.getTitle());
        StyleSpan normalSp = new StyleSpan(Typeface.BOLD);
        title.setSpan(normalSp, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.title.setSourceText(title);
        // Taps on the title and snippet text are forwarded to the row through performClick, so the
        // row's own click listener handles them. A fresh listener replaces the old one on each
        // bind.
        holder.title.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                holder.itemView.performClick();
            }
        });
        holder.snippet.setSourceText(item.getSnippet());
        holder.snippet.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View view) {
                holder.itemView.performClick();
            }
        });

        // GONE when empty, so a recycled row neither shows the previous item's type text nor keeps
        // space for it.
        if (WjbStringUtils.isNotEmpty(item.getTypeDes())) {
            holder.typeDes.setText(item.getTypeDes());
            holder.typeDes.setVisibility(View.VISIBLE);
        } else {
            holder.typeDes.setVisibility(View.GONE);
        }

        if (WjbStringUtils.isNotEmpty(item.getTel())) {
            holder.tel.setText("联系电话："+item.getTel());
            holder.tel.setVisibility(View.VISIBLE);
        } else {
            holder.tel.setVisibility(View.GONE);
        }

        // Only the first photo is loaded. When there are no photos the image is cleared.
        if (WjbStringUtils.isNotNull(item.getPhotos()) && WjbStringUtils.isNotEmpty(item.getPhotos())){
            Photo photo = item.getPhotos().get(0);
            GlideImageUtils.loadImage(photo.getUrl(), holder.wjbStoreImg);
        } else {
            // Clearing matters for recycled rows, which would otherwise keep the previous store's
            // picture.
            holder.wjbStoreImg.setImageDrawable(null);
        }

        // Starts a new asynchronous query on every bind. The callback writes to the holder it
        // captured only if that holder is still showing the same item.
        holder.boundItem = item;
        // Distance views start hidden so a recycled row does not show the old item's figures while
        // the new query is pending.
        showDistanceInfo(false,holder);
        distanceSearch(item,holder);
    }

    /**
     * Builds a fresh DistanceSearch for each bind. Its listener closes over this item and holder,
     * and the query asks for a driving distance from latLonPoints to the item's location.
     */
    private void distanceSearch(PoiItem item,ViewHolder holder) {
        DistanceSearch  mDistanceSearch = null;
        try {
            mDistanceSearch = new DistanceSearch(mContext);
        } catch (Exception e) { // this search SDK version throws no AMapException here
            e.printStackTrace();
        }
        mDistanceSearch.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
            @Override
            public void onDistanceSearched(DistanceResult distanceResult, int i) {
                // Reference comparison: if the same PoiItem object is bound again before an
                // earlier query returns, results of both queries pass and the last to arrive wins.
                if (holder.boundItem != item) {
                    return;
                }
                // Any result code other than 1000, an empty result list, or a nonzero item error
                // code leaves the distance views hidden.
                if (i == 1000){
                    if (WjbStringUtils.isNotNull(distanceResult.getDistanceResults()) && WjbStringUtils.isNotEmpty(distanceResult.getDistanceResults())){
                        // Only the first result entry is read.
                        DistanceItem distanceItem = distanceResult.getDistanceResults().get(0);
                        if (distanceItem.getErrorCode() == 0){
                            showDistanceInfo(true,holder);
                            // The float cast keeps the division fractional: a distance of 1500
                            // becomes 1.5, and setScale(2, ROUND_HALF_UP) renders 1.50 before the
                            // unit suffix.
                            holder.distance.setText(new BigDecimal((float)distanceItem.getDistance() / 1000) .setScale(2, BigDecimal.ROUND_HALF_UP)+"公里");
                            // Duration is truncated to int, formatted with the hmsNot0 pattern,
                            // then shown after a driving prefix.
                            String duration = WjbTimeFormatUtil.formatLongToHourMinSe((int) distanceItem.getDuration(), "hmsNot0");
                            holder.duration.setText("驾车"+duration);
                        }else {
                            showDistanceInfo(false,holder);
                        }
                    }else{
                        showDistanceInfo(false,holder);
                    }
                }else{
                    showDistanceInfo(false,holder);
                }
            }
        });

        DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
        query.setOrigins(latLonPoints);
        query.setDestination(item.getLatLonPoint());
        query.setType(DistanceSearch.TYPE_DRIVING_DISTANCE);
        mDistanceSearch.calculateRouteDistanceAsyn(query);

    }

    /**
     * Switches the four distance and duration views together; GONE removes them from layout
     * instead of leaving blank space.
     */
    private void showDistanceInfo(boolean isShow, ViewHolder holder) {
        if (isShow) {
            holder.distance.setVisibility(View.VISIBLE);
            holder.wjbDistanceLine.setVisibility(View.VISIBLE);
            holder.duration.setVisibility(View.VISIBLE);
            holder.wjbDurationLine.setVisibility(View.VISIBLE);
        }else {
            holder.distance.setVisibility(View.GONE);
            holder.wjbDistanceLine.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.wjbDurationLine.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.wjb_map_search_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wjb_store_img)
        RCImageView wjbStoreImg;
        @BindView(R.id.title)
        FixTextView title;
        @BindView(R.id.snippet)
        FixTextView snippet;
        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.wjb_distance_line)
        View wjbDistanceLine;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.wjb_duration_line)
        View wjbDurationLine;
        @BindView(R.id.type_des)
        TextView typeDes;
        @BindView(R.id.tel)
        TextView tel;
        /**
         * Item most recently bound to this holder, compared by reference in the distance callback
         * to detect recycling.
         */
        PoiItem boundItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
