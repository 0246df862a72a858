/*
 * For each location fix that arrives while the quick order activity is still usable, stores the
 * latitude and longitude and reloads orders, so the list is fetched for the latest position. A
 * null fix is ignored.
 */
package com.melsabex.driverhost.activities;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melsabex.driverhost.globle.MiniCup;

class QuikeOrderLocationListener implements BDLocationListener {
    final QuikeOrderActivity activity;

    QuikeOrderLocationListener(QuikeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bDLocation) {
        if (MiniCup.checkActivityState(this.activity) && bDLocation != null) {
            this.activity.latitude = bDLocation.getLatitude();
            this.activity.longitude = bDLocation.getLongitude();
            this.activity.loadOrders();
        }
    }
}
