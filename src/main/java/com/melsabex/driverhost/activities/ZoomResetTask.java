/*
 * Second half of the zoom pulse. It runs on the Timer thread 500 ms after ZoomAnimationRunnable
 * and animates back to the saved zoomLevel over 2000 ms, starting before the first 2000 ms
 * animation would finish.
 */
package com.melsabex.driverhost.activities;

import com.baidu.mapapi.map.MapStatusUpdateFactory;

import java.util.TimerTask;

class ZoomResetTask extends TimerTask {
    final ZoomAnimationRunnable host;

    ZoomResetTask(final ZoomAnimationRunnable host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.builder.zoom(host.zoomLevel);
        host.host.host.baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(host.builder.build()), 2000);
    }
}
