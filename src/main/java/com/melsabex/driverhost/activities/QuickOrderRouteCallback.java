/*
 * Draws the driving route for a quick order on the detail screen's map once the Baidu route search
 * answers. Replies that arrive after the activity started finishing or was destroyed are ignored.
 * With at least one route line and NO_ERROR, the first line is stored in routeLine and drawn
 * through a new RouteOverlay, which also becomes the map's marker click listener.
 */
package com.melsabex.driverhost.activities;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.melsabex.driverhost.custom.RouteSearchListener;

import java.util.List;

class QuickOrderRouteCallback extends RouteSearchListener {
    final QuickOrderDetailActivity activity;

    QuickOrderRouteCallback(QuickOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // SDK_INT below 17 short-circuits the test, so isDestroyed, added in API 17, is never
        // called on older devices.
        if (this.activity != null && !this.activity.isFinishing() && (Build.VERSION.SDK_INT < 17 || !this.activity.isDestroyed())) {
            Log.e("TAG", String.valueOf(drivingRouteResult));
            if (drivingRouteResult != null) {
                List<DrivingRouteLine> routeLines = drivingRouteResult.getRouteLines();
                // A null or empty route list ends here with a "no route" toast.
                if (routeLines == null || routeLines.isEmpty()) {
                    Toast.makeText(this.activity, "未找到相应路线", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.e("TAG", routeLines.size() + " : " + routeLines.toString());
                Log.e("TAG", "title:" + routeLines.get(0).getTitle());
                // Any error other than NO_ERROR gets a "no result" toast, but the method goes on;
                // the next check then skips drawing.
                if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(this.activity, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                }
                if (drivingRouteResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR && drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    if (routeLines.size() > 0) {
                        this.activity.routeLine = drivingRouteResult.getRouteLines().get(0);
                    }
                    // A new overlay is built for each successful reply and registered for marker
                    // clicks before its data is set, then added to the map and zoomed to fit the
                    // route.
                    this.activity.routeOverlay = this.activity.new RouteOverlay(this.activity.baiduMap);
                    this.activity.baiduMap.setOnMarkerClickListener(this.activity.routeOverlay);
                    this.activity.routeOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                    this.activity.routeOverlay.addToMap();
                    this.activity.routeOverlay.zoomToSpan();
                }
            }
        }
    }
}
