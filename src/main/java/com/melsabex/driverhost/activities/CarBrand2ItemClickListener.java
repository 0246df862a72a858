/*
 * Opens the model-level picker for the tapped car series, passing the series ID along with the
 * brand ID, brand name and type the activity already holds.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CarBrand2ItemClickListener implements AdapterView.OnItemClickListener {
    final CarBrand2Activity activity;

    CarBrand2ItemClickListener(CarBrand2Activity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(activity, CarBrand3Activity.class);
        // Indexes activity.response directly; CarSeriesCallback stores that response before
        // showSeries fills the list, so rows exist only once it is set.
        i.putExtra("seriesid", activity.response.getSeries().get(position).getSeriesid());
        i.putExtra("brandid", activity.brandId);
        i.putExtra("brandname", activity.brandName);
        i.putExtra("type", activity.type);
        activity.startActivity(i);
    }
}
