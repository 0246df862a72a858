package com.melsabex.driverhost.activities;

class CityPickerCallback implements com.lljjcoder.citypickerview.widget.a_2.b {

    final ChooseCityActivity activity;

    CityPickerCallback(ChooseCityActivity act) {
        activity = act;
    }

    @Override
    public void a(String... citySelected) {
        activity.cityText.setText(citySelected[0] + " " + citySelected[1] + " " + citySelected[2]);
        activity.cityChosen = true;
    }

    @Override
    public void a() {

    }
}
