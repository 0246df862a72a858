/*
 * Click handler that opens RouteRecordActivity with the monitoring activity's current driverInfo
 * as the "data" extra, which may be null before DriverInfoCallback stores a response.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;

class RouteRecordClickListener implements View.OnClickListener{
	private final IntelligentMonitoringActivity activity;

	RouteRecordClickListener(IntelligentMonitoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RouteRecordActivity.class);
		intent.putExtra("data", activity.driverInfo);
		activity.startActivity(intent);
	}
}
