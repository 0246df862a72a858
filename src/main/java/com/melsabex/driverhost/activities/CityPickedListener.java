/*
 * Receives the city picker's choice and copies it into PersonalInfoActivity's location fields,
 * then asks the activity to geocode.
 */
package com.melsabex.driverhost.activities;

import com.lljjcoder.citypickerview.widget.CityPicker;

class CityPickedListener implements CityPicker.OnCityItemClickListener {

    final PersonalInfoActivity activity;

    CityPickedListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * values is read as province, city, district and id in that order, so at least four entries
     * are needed. The first three form the shown text, joined by spaces, and geocodeAddress runs
     * only after cityId is set.
     */
    public void onSelected(String... values) {
        this.activity.citySelected = true;
        this.activity.province = values[0];
        this.activity.city = values[1];
        this.activity.district = values[2];
        this.activity.selectedCityText.setText(values[0] + " " + values[1] + " " + values[2]);

        this.activity.cityId = values[3];
        this.activity.geocodeAddress();
    }

    public void onCancel() {
    }
}
