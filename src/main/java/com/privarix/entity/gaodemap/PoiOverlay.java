package com.privarix.entity.gaodemap;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图 POI 标注层：每个 PoiItem 在地图上一个标注（标题、地址作为信息窗内容），
 * 标注的顺序与传入的 PoiItem 顺序相同。
 */
public class PoiOverlay {
    private AMap mAMap;
    private List<PoiItem> mPois;
    private ArrayList<Marker> mPoiMarks = new ArrayList<>();

    public PoiOverlay(AMap amap, List<PoiItem> pois) {
        mAMap = amap;
        mPois = pois;
    }

    /**
     * 把每个 POI 作为一个标注加到地图上
     */
    public void addToMap() {
        for (PoiItem poi : mPois) {
            LatLonPoint point = poi.getLatLonPoint();
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(point.getLatitude(), point.getLongitude()))
                    .title(poi.getTitle())
                    .snippet(poi.getSnippet()));
            mPoiMarks.add(marker);
        }
    }

    /**
     * 去掉本标注层加到地图上的标注
     */
    public void removeFromMap() {
        for (Marker marker : mPoiMarks) {
            marker.remove();
        }
        mPoiMarks.clear();
    }

    public List<Marker> getmPoiMarks() {
        return mPoiMarks;
    }
}
