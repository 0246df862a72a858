/*
 * Click handler that opens AssumptionActivity with the monitoring activity's current driverInfo as
 * the "data" extra; that value stays null until DriverInfoCallback stores a response.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;

class OpenAssumptionClickListener implements View.OnClickListener{
	private final IntelligentMonitoringActivity activity;

	OpenAssumptionClickListener(IntelligentMonitoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, AssumptionActivity.class);
		intent.putExtra("data", activity.driverInfo);
		activity.startActivity(intent);
	}
}
