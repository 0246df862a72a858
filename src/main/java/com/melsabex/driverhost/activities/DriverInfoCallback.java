/*
 * Network callback that stores a driver-info response on IntelligentMonitoringActivity when its
 * error field equals 1; the monitoring screen's click listeners later forward it as the "data"
 * extra.
 */
package com.melsabex.driverhost.activities;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.DriverInfoResp;

class DriverInfoCallback extends ResponseHandler<DriverInfoResp> {
	final IntelligentMonitoringActivity activity;

	DriverInfoCallback(IntelligentMonitoringActivity activity, Class<DriverInfoResp> tClass, String tag) {
		super(tClass, tag);
		this.activity = activity;
	}

	@Override
	public void onSuccess(DriverInfoResp result) {
		// Null or failed responses leave driverInfo as it was, so listeners may forward a null or
		// older value.
		if (result != null && result.getError() == 1) {
			activity.driverInfo = result;
		}
	}

	@Override
	public void onError(VolleyError error) {

	}
}
