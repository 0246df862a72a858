package com.melsabex.driverhost.distance;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.melsabex.driverhost.MyApplication;

/**
 * Measures a trip while it is billed. Every fix (one a second) adds the distance from the record's
 * last point to the record MyApplication.tripRecordId names, and makes the fix its last point.
 */
public class LocationService extends Service implements BDLocationListener {
	private LocationClient locationClient;
	private DistanceTracker distanceTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		distanceTracker = new DistanceTracker(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(this);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		DistanceInfo info = distanceTracker.track(MyApplication.tripRecordId);
		if (info == null) {
			return;
		}
		// A record started before any fix has no point (0, 0) yet; its first fix only sets one.
		if (info.getLatitude() != 0 || info.getLongitude() != 0) {
			double metres = DistanceUtil.getDistance(new LatLng(info.getLatitude(), info.getLongitude()),
					new LatLng(location.getLatitude(), location.getLongitude()));
			info.setDistance(info.getDistance() + (float) metres);
		}
		info.setLatitude(location.getLatitude());
		info.setLongitude(location.getLongitude());
		distanceTracker.updateDistance(info);
	}

	@Override
	public void onDestroy() {
		locationClient.unRegisterLocationListener(this);
		locationClient.stop();
		distanceTracker.close();
		super.onDestroy();
	}
}
