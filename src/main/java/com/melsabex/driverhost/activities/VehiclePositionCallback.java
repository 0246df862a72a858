/*
 * Handles the vehicle position response for YunjianhuActivity. The first JSON object becomes
 * yunjianhuResp, after which the activity places the vehicle marker and starts a reverse geocode.
 * An empty object or a network error shows a position-failed toast.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.YunjianhuResp;
import com.melsabex.driverhost.globle.GsonObjHelper;
import com.melsabex.driverhost.util.EmptyChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class VehiclePositionCallback extends ResponseHandler<JSONArray> {
	final YunjianhuActivity activity;

	VehiclePositionCallback(YunjianhuActivity activity, Class<JSONArray> responseClass, String tag) {
		super(responseClass, tag);
		this.activity = activity;
	}

	@Override
	public void onSuccess(JSONArray jsonArray) {
		// The dialog is dismissed before parsing, so it closes on every success reply, even one
		// that fails to parse.
		activity.dismissLoading();
		try {
			JSONObject json = jsonArray.getJSONObject(0);
			if (!EmptyChecker.isEmpty2(json)) {
				activity.yunjianhuResp = GsonObjHelper.getEntity(json
						.toString(), YunjianhuResp.class);
				// yunjianhuResp is set first, and MarkerClickListener later reads it for the info
				// window's mileage and report time.
				activity.showVehicleMarker();
				activity.reverseGeocode();
			} else {
				Toast.makeText(activity, "车辆位置获取失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// An empty array or a bad element is only logged, with no toast.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(VolleyError error) {
		activity.dismissLoading();
		Toast.makeText(activity, "车辆位置获取失败", Toast.LENGTH_SHORT).show();
	}
}
