/*
 * The confirm button has two roles. Before a city is chosen, it starts the location client if it
 * is not already running and clears the city text. After a choice, it returns the city text as
 * extra "position" with RESULT_OK and closes the screen.
 */
package com.melsabex.driverhost.activities;

import android.app.Activity;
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
            if (!activity.locationClient.isStarted()) {
                activity.locationClient.start();
                activity.cityText.setText("");
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("position", activity.cityText.getText().toString());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
