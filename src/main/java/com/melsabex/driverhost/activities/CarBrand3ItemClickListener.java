/*
 * Completes car selection when a model row is tapped. It broadcasts the chosen series, brand,
 * model, brand name and type under "BROADCAST_UPDATE_CARSTATE", then moves on to
 * VehicleInfoActivity through MiniCup.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melsabex.driverhost.globle.MiniCup;

class CarBrand3ItemClickListener implements AdapterView.OnItemClickListener {
    final CarBrand3Activity activity;

    CarBrand3ItemClickListener(CarBrand3Activity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent carIntent = new Intent("BROADCAST_UPDATE_CARSTATE");
        carIntent.putExtra("seriesid", activity.seriesId);
        carIntent.putExtra("brandid",activity.brandId);
        // The model ID travels under the key "typeid", so receivers must read it by that name.
        carIntent.putExtra("typeid",activity.response.getModels().get(position).getModelsid());
        carIntent.putExtra("brandname",activity.brandName);
        carIntent.putExtra("type",activity.type);
        activity.sendBroadcast(carIntent);
        MiniCup.startActivity(activity, VehicleInfoActivity.class);
    }
}
