package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;

class ChooseCityConfirmListener implements View.OnClickListener {

    final ChooseCityActivity activity;

    ChooseCityConfirmListener(ChooseCityActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (!activity.cityChosen) {
            if (!activity.timer.isStarted()) {
                activity.timer.start();
                activity.cityText.setText("");
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("position", activity.cityText.getText().toString());
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
