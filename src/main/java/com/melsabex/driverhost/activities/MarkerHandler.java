package com.melsabex.driverhost.activities;

import android.os.Handler;
import android.os.Message;

class MarkerHandler extends Handler {
    final StartOrderCarActivity host;

    MarkerHandler(final StartOrderCarActivity host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // infoWindowMessage is the message code. StartOrderLocationListener sends it while
        // billing, to re-show the info window.
        if (msg.what == host.infoWindowMessage) {
            host.baiduMap.showInfoWindow(host.createInfoWindow(host.lastLocation));
        }
    }
}
