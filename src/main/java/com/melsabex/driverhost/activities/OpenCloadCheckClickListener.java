/*
 * Click handler that opens CloadCheckActivity with the monitoring activity's current driverInfo as
 * the "data" extra; that value stays null until DriverInfoCallback stores a response.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;

class OpenCloadCheckClickListener implements View.OnClickListener{

	private final IntelligentMonitoringActivity activity;

	OpenCloadCheckClickListener(IntelligentMonitoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CloadCheckActivity.class);
		intent.putExtra("data", activity.driverInfo);
		activity.startActivity(intent);
	}
}
