/*
 * Draws the first driving route found for MyOrderDetailActivity on its Baidu map, or shows a toast
 * when no route came back.
 */
package com.melsabex.driverhost.activities;

import android.os.Build;
import android.widget.Toast;

import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.melsabex.driverhost.custom.RouteSearchListener;

import java.util.List;

class RouteSearchCallback extends RouteSearchListener {
    final MyOrderDetailActivity activity;

    RouteSearchCallback(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // ignore results that arrive after the activity has gone away
        if (this.activity == null || this.activity.isFinishing() ||
                Build.VERSION.SDK_INT >= 17 && this.activity.isDestroyed()) return;
        // A null result is dropped without any message.
        if (result == null) return;
        List<DrivingRouteLine> routeLines = result.getRouteLines();
        // Only a result that has at least one route line and NO_ERROR gets past this branch;
        // everything else gets the not-found toast.
        if (routeLines == null || routeLines.isEmpty() || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this.activity, "抱歉，未找到路线结果", Toast.LENGTH_SHORT).show();
        } else if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            if (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                Toast.makeText(this.activity, "抱歉，未找到路线结果", Toast.LENGTH_SHORT).show();
            } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (routeLines.size() > 0) {
                    // The first route line is kept on the activity as drivingRouteLine.
                    this.activity.drivingRouteLine = result.getRouteLines().get(0);
                }
                // The overlay is an inner class of the activity, stored as routeOverlay and set as
                // the map's marker click listener. It is then filled with the first route, drawn,
                // and zoomed to fit.
                DrivingRouteOverlay overlay = this.activity.new RouteOverlay(this.activity.baiduMap);
                this.activity.routeOverlay = overlay;
                this.activity.baiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
            }
        }
    }

}
