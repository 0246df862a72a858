/*
 * Runs a zoom pulse on its own thread after the first location fix. It animates to zoomLevel minus
 * one over 2000 ms, then schedules ZoomResetTask 500 ms later to return to zoomLevel. Both steps
 * change the same builder, whose target is the fix.
 */
package com.melsabex.driverhost.activities;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

import java.util.Timer;

class ZoomAnimationRunnable implements Runnable {
    final MapStatus.Builder builder;
    final float zoomLevel;
    final StartOrderLocationListener host;

    ZoomAnimationRunnable(final StartOrderLocationListener host, final MapStatus.Builder builder, final float zoomLevel) {
        this.host = host;
        this.builder = builder;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public void run() {
        // With a zoom of 17 this step aims at 16, and the reset goes back to 17.
        builder.zoom(zoomLevel - 1);
        host.host.baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()), 2000);
        Timer timer = new Timer();
        timer.schedule(new ZoomResetTask(this),500);
    }
}
