/*
 * Opens CarBrand2Activity for the tapped brand. It passes the activity's type, plus the brand id
 * and brand name looked up by list position in the stored brand reply.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CarBrandItemClickListener implements AdapterView.OnItemClickListener {

    final CarBrandActivity activity;

    CarBrandItemClickListener(CarBrandActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, CarBrand2Activity.class);
        intent.putExtra("type", activity.type);
        // The lookup assumes list rows follow the order of getBrands(); for example, tapping row 2
        // sends the third brand's id and name.
        intent.putExtra("brandid", activity.response.getBrands().get(position).getBrandid());
        intent.putExtra("brandname", activity.response.getBrands().get(position).getBrandname());
        activity.startActivity(intent);
    }
}
