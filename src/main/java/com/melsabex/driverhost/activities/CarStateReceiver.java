/*
 * Receives the BROADCAST_UPDATE_CARSTATE broadcast and stores the chosen brand, series and model
 * ids and the brand name on VehicleInfoActivity. It then passes the brand name to the fragment of
 * the tab named by the type extra.
 */
package com.melsabex.driverhost.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.fragments.VehicleInfoFragment;
import com.melsabex.driverhost.fragments.VehicleInfoFragment2;

class CarStateReceiver extends BroadcastReceiver {
    final VehicleInfoActivity activity;

    CarStateReceiver(VehicleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ((intent != null) && (intent.getAction().equals("BROADCAST_UPDATE_CARSTATE"))) {
            activity.brandId = intent.getStringExtra("brandid");
            activity.brand = intent.getStringExtra("brandname");
            activity.seriesId = intent.getStringExtra("seriesid");
            activity.modelId = intent.getStringExtra("typeid");
            // type picks the tab: 0 updates the VehicleInfoFragment2 at index 0, and 1 updates the
            // VehicleInfoFragment at index 1. A missing extra gives -1, so only the ids and name
            // are stored.
            int index = intent.getIntExtra("type", -1);
            if (index == 0) {
                ((VehicleInfoFragment2) activity.fragments.get(0)).setCarCategory(activity.brand);
            } else if (index == 1) {
                ((VehicleInfoFragment) activity.fragments.get(1)).setCarCategory(activity.brand);
            }
        }
    }
}
