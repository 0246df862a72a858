/*
 * Timer tick for StartOrderCarActivity. While isPriceCalculating is set, it posts a message with
 * code 44 to priceHandler so the trip-panel update leaves the timer thread.
 */
package com.melsabex.driverhost.activities;

import android.os.Message;

import java.util.TimerTask;

class LocationPollTask extends TimerTask {

    final StartOrderCarActivity host;

    LocationPollTask(final StartOrderCarActivity host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.isPriceCalculating) {
            // obtainMessage takes a pooled Message already targeted at priceHandler.
            Message message = host.priceHandler.obtainMessage();
            message.what = 44;
            host.priceHandler.sendMessage(message);


        }
    }
}
