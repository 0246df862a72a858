/*
 * Re-enables PersonalInfoActivity's cityLayout when the city picker reports it was dismissed,
 * making the city row clickable again.
 */
package com.melsabex.driverhost.activities;

import com.lljjcoder.citypickerview.widget.CityPicker;

class CityPickerDismissListener implements CityPicker.OnDismissListener {
    final PersonalInfoActivity activity;

    CityPickerDismissListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.cityLayout.setEnabled(true);
    }
}
