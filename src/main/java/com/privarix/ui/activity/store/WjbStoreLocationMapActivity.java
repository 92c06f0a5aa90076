/*
 * Shows a map centred on the device's location and lists places matching a keyword from the
 * launching intent, both as map markers and as a paged list. Enabling my-location on the map makes
 * the map call activate, which starts a continuous location client. The first successful fix moves
 * the camera, passes the fix to the adapter and starts the first keyword search, limited to the
 * fix's city. Each result page is added to the markers and to the list, and scrolling to the end
 * asks for the next page until the estimated total is reached. Tapping a row or marker shows a
 * custom info window whose icon opens a driving route in the external map app, and tapping the map
 * hides it.
 */
package com.privarix.ui.activity.store;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapException;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.NaviPara;
import com.amap.api.maps2d.model.RoutePara;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.privarix.R;
import com.privarix.base.BaseActivity;
import com.privarix.entity.gaodemap.PoiOverlay;
import com.privarix.library.utils.ToastUtils;
import com.privarix.library.utils.WjbStringUtils;
import com.privarix.library.widget.recyclerview.RecycleViewDivider;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnItemClickListener;
import com.privarix.library.widget.wjb_lrecycleview.interfaces.OnLoadMoreListener;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerView;
import com.privarix.library.widget.wjb_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.privarix.library.widget.wjb_onclicklistener.OnClickFastListener;
import com.privarix.ui.adapter.map.WjbMapSearchAdapter;
import com.privarix.utils.WjbUtils;

import java.util.ArrayList;
import java.util.List;

public class WjbStoreLocationMapActivity extends BaseActivity implements LocationSource,
        AMapLocationListener,
        PoiSearch.OnPoiSearchListener,
        AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter,
        AMap.OnMapClickListener {
    private AMap aMap;
    private MapView mapView;
    private String defaultSearchStr;
    /**
     * Created in initLoc when the map activates, and stopped and cleared in deactivate.
     */
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Callback the map supplied through activate, used to draw the location dot. It is null before
     * activate and after deactivate.
     */
    private OnLocationChangedListener mListener = null;
    /**
     * Keeps the camera move and the first search to the first good fix, because fixes keep
     * arriving every 2000 ms.
     */
    private boolean isFirstLoc = true;
    /**
     * Latest successful fix. It supplies the city for every search and the start point for route
     * planning.
     */
    private AMapLocation aMapLocation = null;
    private PoiResult poiResult; // poi返回的结果
    private PoiSearch poiSearch;
    private PoiSearch.Query query; // Poi查询条件类
    @BindView(R.id.wjb_map_search_list_view)
    LuRecyclerView wjbMapSearchListView;
    @BindView(R.id.wjb_title)
    TextView wjbTitle;
    private WjbMapSearchAdapter wjbMapSearchAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    /**
     * Last page requested. doSearchQuery increments it before querying, so the first request is
     * page 1.
     */
    private int currentPage = 0;
    private int mCurrentCounter = 0;
    /**
     * Estimated result count, set to pages × 10 from each response and compared with the loaded
     * count to decide whether to load more.
     */
    private int total = 0;
    @BindView(R.id.wjb_search_layout)
    LinearLayout wjbSearchLayout;
    @BindView(R.id.wjb_to_show_search_result)
    LinearLayout wjbToShowSearchResult;
    @BindView(R.id.wjb_close_search_result)
    LinearLayout wjbCloseSearchResult;
    private AlphaAnimation mHideAnimation;
    private AlphaAnimation mShowAnimation;
    /**
     * Markers of every loaded page in load order. A list position is used directly as an index
     * into this list.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Marker whose info window is open, so a tap on the map can close it.
     */
    private Marker oldMarker;
    /**
     * Makes the result panel's show animation run only for the first non-empty page.
     */
    private boolean isFirst = true;

    @Override
    protected int initLayout() {
        return R.layout.wjb_store_location_in_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must get onCreate before getMap is used in initAMap; the later lifecycle
        // overrides forward the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);
        initAMap();
        wjbMapSearchAdapter = new WjbMapSearchAdapter(this);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(wjbMapSearchAdapter);
        wjbMapSearchListView.setLayoutManager(new LinearLayoutManager(this));
        wjbMapSearchListView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 1, Color.parseColor("#E1E1E1")));
        wjbMapSearchListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: 3 pages give total 30. After 24 rows, 24 < 30 requests page 4. An empty
                // page 4 then sets no-more in onPoiSearched.
                if (mCurrentCounter < total) {
                    try {
                        doSearchQuery();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    wjbMapSearchListView.setNoMore(true);
                }
            }
        });
        wjbMapSearchListView.setFooterViewColor(R.color.wjb_bottom_menu, R.color.dark_gray, R.color.translate);
        wjbMapSearchListView.setFooterViewHint("", "我已经到底了", "网络不给力啊，点击再试一次吧");
        wjbMapSearchListView.setAdapter(luRecyclerViewAdapter);
        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Assumes markers and adapter rows were appended page by page in the same order,
                // so the row index picks the matching marker. Recording it in oldMarker lets a map
                // tap hide the window.
                markers.get(position).showInfoWindow();
                oldMarker = markers.get(position);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(markers.get(position).getPosition()));
            }
        });
        wjbCloseSearchResult.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                WjbUtils.setHideAnimation(wjbSearchLayout, 600, mHideAnimation, wjbToShowSearchResult);
            }
        });
        wjbToShowSearchResult.setOnClickListener(new OnClickFastListener() {
            @Override
            public void onFastClick(View v) {
                WjbUtils.setShowAnimation(wjbSearchLayout, 600, mShowAnimation, wjbToShowSearchResult);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The same string is the search keyword and the title.
        defaultSearchStr = getIntent().getStringExtra("defaultSearchStr");
        wjbTitle.setText(defaultSearchStr);
    }

    /**
     * 初始化AMap对象
     */
    private void initAMap() {
        // Fetches the map only once, so a second call keeps the existing instance.
        if (WjbStringUtils.isNull(aMap)) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        aMap.setLocationSource(this);
        uiSettings.setMyLocationButtonEnabled(true);
        uiSettings.setLogoPosition(2);// 设置Logo位置
        // Turning my-location on makes the map call activate on this LocationSource, which starts
        // location.
        aMap.setMyLocationEnabled(true);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMapClickListener(this);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.wjb_map_start));
        myLocationStyle.radiusFillColor(android.R.color.transparent);// 设置圆形的填充颜色
        myLocationStyle.strokeColor(android.R.color.transparent);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 初始化定位
     */
    private void initLoc() throws Exception {
        // The location SDK builds no client before it is told the privacy policy was shown and agreed to (the user did at first launch)
        AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
        AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        // High-accuracy, continuous updates every 2000 ms with an address and mock locations
        // refused. The address part gives the city and POI name used by the search and the route.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                // Stored on every good fix, not just the first, so route planning starts from the
                // newest position.
                this.aMapLocation = aMapLocation;
                if (isFirstLoc) {
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    // mListener was set in activate, which runs before the client that delivers
                    // this callback is started.
                    mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                    isFirstLoc = false;
                    wjbMapSearchAdapter.setaMapLocation(aMapLocation);
                    try {
                        // The first search can only start here because the query needs
                        // aMapLocation's city.
                        doSearchQuery();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A failed fix leaves aMapLocation unchanged and starts no search.
                Log.e("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        try {
            // Failures while building the client are only printed, so the map then gets no
            // location updates.
            initLoc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            // Stops updates and frees the client, and drops the listener so no further dots are
            // drawn.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() throws Exception {
        currentPage++;
        // A new Query object is built each call. onPoiSearched compares against it, so responses
        // to older requests are ignored.
        query = new PoiSearch.Query(defaultSearchStr, "", aMapLocation.getCity());
        // The page size of 10 is also the multiplier used for total in onPoiSearched.
        query.setPageSize(10);
        query.setPageNum(currentPage);
        // Limits results to the fix's city instead of letting them spread to other cities.
        query.setCityLimit(true);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int errorCode) {
        // 1000 is the success code here. Any other code sets no-more and shows the raw number in a
        // toast.
        if (errorCode == 1000) {
            if (poiResult != null && poiResult.getQuery() != null) {
                // Drops a late response whose query is no longer the current one.
                if (poiResult.getQuery().equals(query)) {
                    this.poiResult = poiResult;
                    // An estimate: the last page may be short. For example, 3 pages give 30 even
                    // if only 24 items exist.
                    total = poiResult.getPageCount() * 10;
                    List<PoiItem> poiItems = this.poiResult.getPois();
                    this.poiResult.getSearchSuggestionCitys();
                    if (poiItems != null && poiItems.size() > 0) {
                        if (isFirst) {
                            WjbUtils.setShowAnimation(wjbSearchLayout, 1000, mShowAnimation, wjbToShowSearchResult);
                            isFirst = false;
                        }
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        markers.addAll(poiOverlay.getmPoiMarks());
                        // Counts loaded items for the load-more check. Appending markers, rows and
                        // count together keeps marker index and row position aligned.
                        mCurrentCounter += poiItems.size();
                        wjbMapSearchAdapter.addData(poiItems);
                        wjbMapSearchListView.refreshComplete(wjbMapSearchAdapter.getData().size(), total);
                        // Only an exact match ends paging here. A short last page is caught when
                        // the following request comes back empty.
                        if (wjbMapSearchAdapter.getData().size() == total) {
                            wjbMapSearchListView.setNoMore(true);
                        }
                        luRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        wjbMapSearchListView.setNoMore(true);
                        // The not-found toast appears only when nothing was ever loaded, so an
                        // empty later page ends paging silently.
                        if (WjbStringUtils.isEmpty(wjbMapSearchAdapter.getData())) {
                            ToastUtils.showShortToast(this, "抱歉，未搜索到相关数据");
                        }
                    }
                }
            } else {
                wjbMapSearchListView.setNoMore(true);
                ToastUtils.showShortToast(this, "抱歉，未搜索到相关数据");
            }
        } else {
            wjbMapSearchListView.setNoMore(true);
            ToastUtils.showShortToast(this, String.valueOf(errorCode));
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 自定义InfoWindow视图
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        // Inflated fresh on every call, so the icon's listener always targets the marker being
        // shown.
        final View view = getLayoutInflater().inflate(R.layout.wjb_map_show_info_layout, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(marker.getTitle());
        TextView snippet = (TextView) view.findViewById(R.id.snippet);
        snippet.setText(marker.getSnippet());
        ImageView startAmapApp = (ImageView) view.findViewById(R.id.start_amap_app);
        startAmapApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAMapTransitRoute(marker);
            }
        });
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here lets the full custom window from getInfoWindow be used.
        return null;
    }

    /**
     * 标注点击事件回调
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Remembered so a later map tap can close this window.
        oldMarker = marker;
        marker.showInfoWindow();
        // Returning false leaves the event unconsumed, so the map's own marker handling also runs.
        return false;
    }

    /**
     * 单击事件回调
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Only a tap while a window is open does anything. Clearing oldMarker makes a repeated tap
        // a no-op.
        if (WjbStringUtils.isNotNull(oldMarker)) {
            oldMarker.hideInfoWindow();
            oldMarker = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client may already have been destroyed in deactivate. This covers the case
        // where it was not.
        mapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @OnClick({R.id.wjb_back, R.id.wjb_search_layout})
    public void onClick(View view) {
        // Both bound views reach this method, but only the back button has a case, and it closes
        // the screen.
        switch (view.getId()) {
            case R.id.wjb_back:
                finish();
                break;
        }
    }

    /**
     * 调起高德地图导航功能
     */
    public void startAMapNavi(Marker marker) {
        // 构造导航参数
        NaviPara naviPara = new NaviPara();
        // 设置终点位置
        naviPara.setTargetPoint(marker.getPosition());
        // 设置导航策略
        naviPara.setNaviStyle(4);
        // When the external map app cannot be opened, the exception leads to its download page
        // instead.
        try {
            // 调起高德地图导航
            AMapUtils.openAMapNavi(naviPara, getApplicationContext());
        } catch (AMapException e) {
            // 如果没安装会进入异常，调起下载页面
            AMapUtils.getLatestAMapApp(getApplicationContext());
        }

    }

    /**
     * 调起高德地图驾车路线规划功能
     */
    public void openAMapTransitRoute(Marker marker) {
        RoutePara routePara = new RoutePara();
        routePara.setDrivingRouteStyle(4);
        // Uses the latest stored fix as the start and its POI name as the label, so it depends on
        // a prior successful location.
        routePara.setStartName(aMapLocation.getPoiName());
        routePara.setStartPoint(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        routePara.setEndName(marker.getTitle());
        routePara.setEndPoint(marker.getPosition());
        try {
            // On failure to open the external map app, its download page is shown.
            AMapUtils.openAMapDrivingRoute(routePara, getApplicationContext());
        } catch (AMapException e) {
            AMapUtils.getLatestAMapApp(getApplicationContext());
        }
    }
}
