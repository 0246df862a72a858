/*
 * Forwards Baidu geocoding results. Forward results for PersonalInfoActivity go to its
 * resultHandler as messages, and reverse results fill YunjianhuActivity's two text views.
 */
package com.melsabex.driverhost.activities;

import android.os.Message;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class GeoCodeResultListener implements OnGetGeoCoderResultListener {
    final PersonalInfoActivity activity;
    YunjianhuActivity yunjianhu;

    GeoCodeResultListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Reverse geocodes the vehicle position for the map screen: the address and business circle
     * fill its two text lines.
     */
    GeoCodeResultListener(YunjianhuActivity yunjianhu) {
        this.activity = null;
        this.yunjianhu = yunjianhu;
    }

    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A successful lookup travels as message 4003 carrying the GeoCodeResult. A null or failed
        // one becomes the empty message 4006; these are the codes PersonalInfoHandler handles.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Message.obtain takes a message from the platform pool instead of allocating one.
            Message message = Message.obtain();
            message.what = 4003;
            message.obj = result;
            this.activity.resultHandler.sendMessage(message);
        } else {
            this.activity.resultHandler.sendEmptyMessage(4006);
        }

    }

    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Reverse results are used only when this listener was built for YunjianhuActivity and the
        // search reported no error.
        if (yunjianhu != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            yunjianhu.nameView.setText(result.getAddress());
            yunjianhu.subtitleView.setText(result.getBusinessCircle());
        }
    }
}
