/*
 * Builds and shows an info window over the vehicle on YunjianhuActivity's map. It holds the plate
 * number, today's mileage, report time, driver name and a phone number. The five text views are
 * stored as fields of the activity.
 */
package com.melsabex.driverhost.activities;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.R;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
	final YunjianhuActivity activity;
	final LatLng position;

	MarkerClickListener(YunjianhuActivity activity, LatLng position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// A fresh layout is inflated on every tap, replacing the views the activity held from the
		// previous window.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(activity)
				.inflate(R.layout.yunjianhu_info_window, null);
		activity.firstLineView = (TextView) layout.findViewById(R.id.plate_number);
		activity.secondLineView = (TextView) layout.findViewById(R.id.milage);
		activity.thirdLineView = (TextView) layout.findViewById(R.id.time);
		activity.fourthLineView = (TextView) layout.findViewById(R.id.name);
		activity.fifthLineView = (TextView) layout.findViewById(R.id.tel);

		activity.firstLineView.setText(activity.driverInfo.getCarnum());
		activity.secondLineView.setText("今日里程： " + activity.yunjianhuResp.getDayDistance() + "公里");
		activity.fourthLineView.setText("司机姓名： " + activity.driverInfo.getUsername());
		activity.thirdLineView.setText("上报时间： " + activity.yunjianhuResp.getInDate());
		// The phone line comes from the stored username preference, with an empty string when none
		// is saved.
		activity.fifthLineView.setText("司机手机： " + MyApplication.getInstance()
				.getPrefs().getString("username", ""));

		// The window is anchored at the position given at construction, not at the tapped marker's
		// own position, with a y offset of -100.
		InfoWindow infoWindow = new InfoWindow(layout, position, -100);
		activity.baiduMap.showInfoWindow(infoWindow);
		return false;
	}
}
