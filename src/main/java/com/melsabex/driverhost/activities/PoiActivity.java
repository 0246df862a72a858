/*
 * Shows the user's position on a Baidu map and searches for nearby points of interest around the
 * first location fix. onCreate binds the detail views, turns on the map's my-location layer and
 * starts a location client that reports about once a second. Every report moves the location
 * marker, but only the first one centres the map and starts a nearby search for poiName. Results
 * replace the map's markers and fill the detail panel with the first place; tapping a marker
 * requests that place's details, which then overwrite the panel.
 */
package com.melsabex.driverhost.activities;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.melsabex.driverhost.R;

public class PoiActivity extends PoiMapActivity implements OnGetPoiSearchResultListener {


    /**
     * Registered with locationClient in startLocating and unregistered in onDestroy, so the same
     * instance must be kept.
     */
    public LocationReceiver locationListener;
    private LocationClient locationClient;
    private PoiSearch poiSearch;
    private BaiduMap baiduMap;
    /**
     * Cleared on the first location report, so centring the map and the nearby search happen once
     * while later reports only move the marker.
     */
    boolean firstFix = true;
    /**
     * Set only from the first fix and used as the search centre, so searchNearby must not run
     * before it is assigned.
     */
    private LatLng currentLatLng;
    private MyLocationConfiguration.LocationMode locationMode = MyLocationConfiguration.LocationMode.NORMAL;
    /**
     * Radius in metres for the nearby search; 3000 covers places within 3 km of the first fix.
     */
    int searchRadius = 3000;
    /**
     * Zero-based page index for the nearby search; with a page capacity of 20, page 0 asks for the
     * 20 nearest results.
     */
    private int pageNum = 0;
    private LinearLayout detailView;
    private TextView nameView;
    private TextView subtitleView;
    private int totalPageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi);
        initViews();
        initMap();
        startLocating();
    }

    /**
     * Enables the my-location layer that LocationReceiver feeds through setMyLocationData; false
     * turns off the direction arrow, and R.mipmap.current is the marker.
     */
    private void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false,
                BitmapDescriptorFactory.fromResource(R.mipmap.current)));
    }


    private void initViews() {
        detailView = (LinearLayout) findViewById(R.id.detail);
        nameView = (TextView) findViewById(R.id.name);
        subtitleView = (TextView) findViewById(R.id.subtitle);
    }

    /**
     * Creates a new PoiSearch and registers this activity as its listener, so results arrive in
     * onGetPoiResult; marker taps reuse this instance for detail requests.
     */
    private void searchNearby() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.keyword(poiName).sortType(PoiSortType.distance_from_near_to_far).location(currentLatLng)
                .radius(searchRadius).pageCapacity(20).pageNum(pageNum);
        poiSearch.searchNearby(option);
    }

    /**
     * bd09ll asks for Baidu longitude and latitude, the frame the map's LatLng uses, and a scan
     * span of 1000 ms requests a report about every second.
     */
    private void startLocating() {
        locationClient = new LocationClient(this);
        locationListener = new LocationReceiver();
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Skips null reports and reports that arrive while mapView is null, since the code
            // below updates the map.
            if (bdLocation == null || mapView == null)
                return;

            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude()).build();
            baiduMap.setMyLocationData(locationData);

            if (firstFix) {
                firstFix = false;
                currentLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom 18 gives a street-level view centred on the first fix; zoomToSpan in
                // onGetPoiResult may change it once results arrive.
                builder.target(currentLatLng).zoom(18.0f);
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                searchNearby();
            }
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or RESULT_NOT_FOUND shows a "no results" toast; any other error code skips
        // the NO_ERROR branch and changes nothing.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Clearing first removes the previous markers, and the new overlay also becomes the
            // marker click listener so taps reach onPoiClick.
            baiduMap.clear();
            PoiClickOverlay overlay = new PoiClickOverlay(baiduMap);
            overlay.setData(poiResult);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.addToMap();
            overlay.zoomToSpan();
            totalPageNum = poiResult.getTotalPageNum();
            // With the near-to-far sort, index 0 is the closest place, which pre-fills the panel.
            PoiInfo info = poiResult.getAllPoi().get(0);
            detailView.setVisibility(View.VISIBLE);
            // fade the detail panel in
            ObjectAnimator.ofFloat(detailView, "alpha", 0.0f, 1.0f).setDuration(500L).start();
            nameView.setText(info.name);
            subtitleView.setText(info.address);
        }
    }

    private class PoiClickOverlay extends PoiOverlay {
        public PoiClickOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int i) {
            // Index i is the tapped marker's position in the result given to setData, so the uid
            // matches it; returning true marks the tap as handled.
            super.onPoiClick(i);
            PoiInfo info = getPoiResult().getAllPoi().get(i);
            poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(info.uid));
            return true;
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        // On any error the panel keeps its text; on success it shows the tapped place instead of
        // the first result.
        if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            nameView.setText(poiDetailResult.getName());
            subtitleView.setText(poiDetailResult.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        baiduMap.setMyLocationEnabled(false);
        super.onDestroy();
        // locationClient is set in onCreate, but poiSearch stays null until the first fix, so each
        // is released only if it was created.
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }


}
