/*
 * Redraws StartOrderCarActivity's trip panel on this handler's thread each time a message with
 * code 44 arrives, the code LocationPollTask posts from its timer. It acts only while
 * isPriceCalculating is set and distanceTracker.track returns non-null for the current trip
 * record. It then measures from lastLocation to the startLat/startLng pair and fills whichever of
 * the distance, time, speed and fare views exist.
 */
package com.melsabex.driverhost.activities;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.util.FormatUtils;

class DistanceUpdateHandler extends Handler {
    final StartOrderCarActivity host;

    DistanceUpdateHandler(final StartOrderCarActivity host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 44:
                if (host.isPriceCalculating) {


                    if (host.distanceTracker.track(MyApplication.tripRecordId) != null) {

                        if (host.lastLocation != null) {

                            LatLng oldLocation = new LatLng(host.lastLocation.getLatitude(), host.lastLocation.getLongitude());
                            // startLat and startLng are held as strings, and Double.parseDouble
                            // throws on null or non-numeric text. DistanceUtil gives metres, so
                            // 2500 m becomes 2.5 after the division.
                            LatLng currentLocation = new LatLng(Double.parseDouble(host.startLat),Double.parseDouble(host.startLng));
                            // distance in kilometres
                            double distance = DistanceUtil.getDistance(oldLocation, currentLocation) / 1000;

                            if (host.distanceToEndView != null) {
                                host.distanceToEndView.setText(FormatUtils.formatTwoDecimals("" + distance));
                                host.distanceToEndView.invalidate();
                            }
                            if (host.timeView != null) {
                                // The time is the distance divided by the fix's speed, times 60,
                                // cut to an int, and a zero or negative speed shows 0 instead of
                                // dividing. Example: 3 at speed 30 gives 3 / 30 * 60 = 6.
                                host.timeView.setText(
                                        ""
                                                + ((host.lastLocation.getSpeed() <= 0) ? 0 : (int) ((distance / host.lastLocation.getSpeed() * 60)))
                                );

                                host.timeView.invalidate();
                            }
                            if (host.speedView != null) {
                                // A speed of zero or below is shown as the fixed text 0.00 and is
                                // not passed to the formatter.
                                host.speedView.setText(
                                        host.lastLocation.getSpeed() <= 0 ? "0.00" : FormatUtils.formatTwoDecimals("" + host.lastLocation.getSpeed())
                                );

                                host.speedView.invalidate();
                            }
                            if (host.extraInfoView != null) {
                                // The fare text comes straight from the activity's calculateFare.
                                host.extraInfoView.setText(host.calculateFare());

                                host.extraInfoView.invalidate();
                            }

                        } else {
                            // no location yet: skip the base handler as well
                            return;
                        }
                    }
                }
                break;
        }
        // Reached for other message codes, for ticks where pricing is off or track returns null,
        // and after a full redraw. Only the missing-location case skips it.
        super.handleMessage(msg);
    }
}
