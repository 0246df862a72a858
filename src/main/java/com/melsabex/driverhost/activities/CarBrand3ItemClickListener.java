package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melsabex.driverhost.bean.response.CarTypeResp;
import com.melsabex.driverhost.globle.MiniCup;

class CarBrand3ItemClickListener implements AdapterView.OnItemClickListener {
    final CarBrand3Activity activity;

    CarBrand3ItemClickListener(CarBrand3Activity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
        Intent carIntent = new Intent("BROADCAST_UPDATE_CARSTATE");
        carIntent.putExtra("seriesid", activity.seriesId);
        carIntent.putExtra("brandid",activity.brandId);
        carIntent.putExtra("typeid",((CarTypeResp.ModelsBean) activity.response.getModels().get(p3)).getModelsid());
        carIntent.putExtra("brandname",activity.brandName);
        carIntent.putExtra("type",activity.type);
        activity.sendBroadcast(carIntent);
        MiniCup.startActivity(activity, VehicleInfoActivity.class);
    }
}
