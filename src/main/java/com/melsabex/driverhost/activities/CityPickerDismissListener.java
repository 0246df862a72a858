package com.melsabex.driverhost.activities;

class CityPickerDismissListener implements com.lljjcoder.citypickerview.widget.a_2.c {
    final PersonalInfoActivity activity;

    CityPickerDismissListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    public void a() {
        // Re-enables the city row once the picker closes, so it can be opened again.
        this.activity.cityLayout.setEnabled(true);
    }
}
