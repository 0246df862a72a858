/*
 * Writes the picked location into the city text as three parts joined by spaces, then sets
 * cityChosen. That flag switches ChooseCityConfirmListener from starting location to returning the
 * result.
 */
package com.melsabex.driverhost.activities;

import com.lljjcoder.citypickerview.widget.CityPicker;

class CityPickerCallback implements CityPicker.OnCityItemClickListener {

    final ChooseCityActivity activity;

    CityPickerCallback(ChooseCityActivity act) {
        activity = act;
    }

    @Override
    public void onSelected(String... citySelected) {
        // Indexes 0 to 2 are read, so the picker must supply at least three values.
        activity.cityText.setText(citySelected[0] + " " + citySelected[1] + " " + citySelected[2]);
        activity.cityChosen = true;
    }

    @Override
    public void onCancel() {

    }
}
