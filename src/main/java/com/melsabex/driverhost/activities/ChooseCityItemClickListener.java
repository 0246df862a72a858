/*
 * Any row tap, whatever its position or id, only opens the activity's city picker.
 */
package com.melsabex.driverhost.activities;

import android.view.View;
import android.widget.AdapterView;

class ChooseCityItemClickListener implements AdapterView.OnItemClickListener {

    final ChooseCityActivity activity;

    ChooseCityItemClickListener(ChooseCityActivity act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showCityPicker();
    }
}
