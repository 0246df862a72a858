/*
 * Click handler that opens YunjianhuActivity with the activity's driverInfo as "data", but only
 * when an "obdid" preference is stored; otherwise a toast asks the user to bind an OBD ID first.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.util.EmptyChecker;

class MonitoringObdClickListener implements View.OnClickListener{
	private final IntelligentMonitoringActivity activity;

	MonitoringObdClickListener(IntelligentMonitoringActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String obdid = MyApplication.getInstance().getPrefs().getString("obdid", "");
		if (EmptyChecker.isEmpty2(obdid)) {
			Toast.makeText(activity, "请先绑定OBDID", Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity, YunjianhuActivity.class);
			// driverInfo is whatever DriverInfoCallback last stored and may still be null.
			intent.putExtra("data", activity.driverInfo);
			activity.startActivity(intent);
		}
	}
}
