/*
 * Shows one vehicle on a Baidu map with a detail panel. onCreate sets the layout, binds the name
 * and subtitle views, reads the DriverInfoResp passed as extra "data", and sets up the map with a
 * click listener. It then shows loading and requests device positions, with
 * VehiclePositionCallback handling the JSONArray reply. showVehicleMarker and reverseGeocode both
 * read yunjianhuResp, which must be assigned before they run. onDestroy turns off the location
 * layer and destroys the map view.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.bean.response.DriverInfoResp;
import com.melsabex.driverhost.bean.response.YunjianhuResp;
import com.melsabex.driverhost.listeners.BackClickListener;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.util.EmptyChecker;

import org.json.JSONArray;

public class YunjianhuActivity extends TitleBarActivity {

    private MapView mapView;
    BaiduMap baiduMap;
    private LinearLayout detailLayout;
    TextView firstLineView;
    TextView secondLineView;
    TextView thirdLineView;
    TextView fourthLineView;
    TextView fifthLineView;

    TextView nameView;
    TextView subtitleView;

    /**
     * Driver details from the launching intent; null when the intent has no "data" extra.
     */
    DriverInfoResp driverInfo;
    /**
     * Vehicle position reply; null until assigned, and read by both map helpers.
     */
    YunjianhuResp yunjianhuResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yunjianhu);

        // The views and the map are set up before the request is sent, so nameView, subtitleView
        // and baiduMap already exist when the reply arrives.
        initDetailViews();
        loadIntentData();
        initMap();

        showLoading("");
        ApiService.getYunJianHuDevices(this, new VehiclePositionCallback(this, JSONArray.class, ""));
    }

    private void loadIntentData() {
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing extra leaves driverInfo null; an extra of another type would throw
            // ClassCastException at this cast.
            driverInfo = (DriverInfoResp)intent.getSerializableExtra("data");
        }
    }

    /**
     * 初始化详情控件
     */
    private void initDetailViews() {
        detailLayout = (LinearLayout)findViewById(R.id.detail);
        detailLayout.setVisibility(View.VISIBLE);
        nameView = (TextView)findViewById(R.id.name);
        subtitleView = (TextView)findViewById(R.id.subtitle);
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        mapView = (MapView)findViewById(R.id.mapView);
        // Zoom buttons are hidden, and map taps go to MapClickListener.
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapClickListener(new MapClickListener(this));
    }

    /**
     * 给当前位置添加标记点
     */
    final void showVehicleMarker() {
        // Without a reply there is no position to place, so the map stays as it was.
        if (!EmptyChecker.isEmpty(yunjianhuResp)) {
            // LatLng takes latitude first; both values are the reply's Baidu-coordinate fields.
            LatLng ll = new LatLng(yunjianhuResp.getBaiduLAT(), yunjianhuResp.getBaiduLNG());
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
            // The map is centred on the vehicle before the marker is added at the same point.
            baiduMap.setMapStatus(update);

            MarkerOptions option = new MarkerOptions();
            option.animateType(MarkerOptions.MarkerAnimateType.grow);
            option.icon(BitmapDescriptorFactory.fromResource(R.mipmap.current));
            option.position(ll);
            baiduMap.addOverlay(option);
            // Each call replaces the marker click listener with one bound to the newest position,
            // while markers from earlier calls stay on the map.
            baiduMap.setOnMarkerClickListener(new MarkerClickListener(this, ll));
        }
    }

    /**
     * 请求地理逆编码
     */
    final void reverseGeocode() {
        // Unlike showVehicleMarker, this has no null check, so yunjianhuResp must be set before it
        // is called.
        GeoCoder coder = GeoCoder.newInstance();
        coder.setOnGetGeoCodeResultListener(new GeoCodeResultListener(this));
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(new LatLng(yunjianhuResp.getBaiduLAT(), yunjianhuResp.getBaiduLNG()));
        // The lookup is asynchronous; its result arrives in GeoCodeResultListener, not as a return
        // value here.
        coder.reverseGeoCode(option);
    }

    @Override
    public View.OnClickListener getBackClickListener() {
        return new BackClickListener(this);
    }

    /**
     * 获取标题
     * @return 标题
     */
    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // baiduMap comes from mapView, so it is switched off before mapView.onDestroy releases the
        // map.
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
    }
}
