/*
 * Draws the first driving route from a Baidu route search onto the activity's map. It returns
 * early when the activity is absent, finishing or destroyed, or when the result, its line list or
 * its error code can't be used. Otherwise it builds the activity's DrivingOverlay, registers it
 * for marker clicks, adds it and zooms the map to fit it.
 */
package com.melsabex.driverhost.activities;

import android.os.Build;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.melsabex.driverhost.custom.RouteSearchListener;

import java.util.List;

class DrivingRouteSearchListener extends RouteSearchListener{

    final StartOrderCarActivity host;
    DrivingRouteSearchListener(final StartOrderCarActivity host){
        this.host = host;
    }
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

        if(host ==null) return;
        if (host.isFinishing()) return;

        // Activity.isDestroyed exists from API level 17, so older devices rely on the isFinishing
        // check alone.
        if(Build.VERSION.SDK_INT>=17) {
            if (host.isDestroyed()) return;
        }

        if(result == null ){
            return;
        }

        List<DrivingRouteLine> lineList = result.getRouteLines();
        if (lineList == null) return;
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first route line is drawn; an empty list leaves line null.
            DrivingRouteLine line = lineList.size()>0?lineList.get(0):null;

            DrivingRouteOverlay overlay = host.new DrivingOverlay(host.baiduMap);

            // Registering the overlay as the marker click listener replaces any listener set on
            // baiduMap before.
            host.baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(line);
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }
}
