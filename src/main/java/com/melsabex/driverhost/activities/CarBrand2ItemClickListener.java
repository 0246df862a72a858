package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melsabex.driverhost.bean.response.CarSeriesResp;

class CarBrand2ItemClickListener implements AdapterView.OnItemClickListener {
    final CarBrand2Activity activity;

    CarBrand2ItemClickListener(CarBrand2Activity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> p1, View p2, int p3, long p4) {
        Intent i = new Intent(activity, CarBrand3Activity.class);
        i.putExtra("seriesid", ((CarSeriesResp.SeriesBean) activity.response.getSeries().get(p3)).getSeriesid());
        i.putExtra("brandid", activity.brandId);
        i.putExtra("brandname", activity.brandName);
        i.putExtra("type", activity.type);
        activity.startActivity(i);
    }
}
