/*
 * Handles each Baidu location fix for StartOrderCarActivity and keeps the map and the shared
 * position up to date. Each non-null fix is stored as lastLocation, copied to MyApplication's
 * latitude and longitude, and shown as the location dot. It may then send the one-shot fee
 * request, post the info-window refresh while billing, and move the camera. The first fix after
 * isFirstFix is set also styles the dot, then either jumps to the fix (isNeedCenter) or animates
 * with a zoom pulse. Later fixes pan over 1000 ms.
 */
package com.melsabex.driverhost.activities;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.R;
import com.melsabex.driverhost.globle.MiniCup;

class StartOrderLocationListener implements BDLocationListener {

    final StartOrderCarActivity host;

    StartOrderLocationListener(final StartOrderCarActivity host) {
        this.host = host;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Fixes that arrive after checkActivityState fails are dropped, so nothing touches a
        // closed screen's map.
        if (!MiniCup.checkActivityState(host)) {
            return;
        } else {
            if (location != null) {
                // DistanceUpdateHandler and the info window read lastLocation, so it is updated
                // before anything else.
                host.lastLocation = location;
                MyApplication.longitude = location.getLongitude();
                MyApplication.latitude = location.getLatitude();
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                host.baiduMap.setMyLocationData(locData);

                LatLng center = new LatLng(location.getLatitude(),
                        location.getLongitude());

                MapStatus.Builder builder = new MapStatus.Builder();
                // The builder sets only the target, the new fix, and ZoomAnimationRunnable reuses
                // it for its zoom steps.
                builder.target(center);

                // One-shot: the fee request goes out on the next fix after needsOrderFee is set,
                // and then the flag is cleared.
                if (host.needsOrderFee) {
                    host.requestOrderFee(location);
                    host.needsOrderFee = false;

                }

                // While billing, every fix re-shows the info window through uiHandler, using
                // infoWindowMessage as the message code.
                if (host.isBilling) {
                    //主线程窗口修改
                    host.uiHandler.sendEmptyMessage(host.infoWindowMessage);
                    MyApplication.longitude = location.getLongitude();
                    MyApplication.latitude = location.getLatitude();
                }
                if (host.isFirstFix) {
                    host.isFirstFix = false;

                    // The dot is drawn with the R.mipmap.current icon in NORMAL mode.
                    MyLocationConfiguration configuration = new MyLocationConfiguration(
                            MyLocationConfiguration.LocationMode.NORMAL,
                            false,
                            BitmapDescriptorFactory.fromResource(R.mipmap.current), 0, 0);
                    host.baiduMap.setMyLocationConfigeration(configuration);

                    // The zoom is read before any animation starts, so ZoomAnimationRunnable
                    // pulses around the level the map already had.
                    float zoom = host.baiduMap.getMapStatus().zoom;
                    if (host.isNeedCenter) {
                        // isNeedCenter gives one instant jump with no zoom pulse and is then
                        // cleared, so later first fixes animate.
                        host.baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        host.isNeedCenter = false;
                    } else {
                        host.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), 2000);
                        new Thread(new ZoomAnimationRunnable(this, builder, zoom)).start();
                    }

                } else {
                    // Later fixes only pan to the new point over 1000 ms.
                    host.baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), 1000);
                }

            }
        }
    }
}
