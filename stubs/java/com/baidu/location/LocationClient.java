// Stand-in for the Baidu location SDK's LocationClient: a device that reports the points of the location setting to its listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports fixes from {@link LocationSetting}. start() delivers the first point (the point another
 * running client of the app has reached, if any); with a scan span
 * of at least 1000 ms the next point follows every scan span (the last one repeats) until stop().
 * Several points make a moving trip whose speed comes from the step distance.
 */
public class LocationClient {
	/** Accuracy radius reported with every fix, in metres. */
	private static final float RADIUS = 10f;
	/**
	 * Clients reporting now. The device is in one place: a client of the same application that
	 * starts while another one reports starts where that one is.
	 */
	private static final List<LocationClient> running = new ArrayList<LocationClient>();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Runnable nextFix = new Runnable() {
		@Override
		public void run() {
			deliverNext();
		}
	};
	private LocationClientOption option;
	private boolean started;
	private List<LatLng> points;
	private int index;
	private final Context app;

	public LocationClient(Context context) {
		this(context, new LocationClientOption());
	}

	public LocationClient(Context context, LocationClientOption option) {
		this.option = option;
		this.app = context == null ? null : context.getApplicationContext();
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}


	/**
	 * Starts reporting: the first fix is posted to the main thread. A second start does nothing.
	 */
	public void start() {
		if (started) return;
		started = true;
		points = LocationSetting.points();
		index = -1;
		synchronized (running) {
			for (LocationClient other : new ArrayList<LocationClient>(running)) {
				if (other.app != app) {
					running.remove(other);
				} else if (other.points.equals(points)) {
					index = Math.max(other.index - 1, -1);
				}
			}
			running.add(this);
		}
		mainHandler.post(nextFix);
	}

	/**
	 * Stops reporting; fixes already due are dropped.
	 */
	public void stop() {
		started = false;
		mainHandler.removeCallbacks(nextFix);
		synchronized (running) {
			running.remove(this);
		}
	}

	public boolean isStarted() {
		return started;
	}

	/**
	 * Moves to the next point (staying on the last), reports it, and schedules the next fix when
	 * the scan span asks for periodic fixes.
	 */
	private void deliverNext() {
		if (!started) return;
		int span = option == null ? 0 : option.getScanSpan();
		LatLng previous = index >= 0 ? points.get(index) : null;
		index = Math.min(index + 1, points.size() - 1);
		LatLng current = points.get(index);

		BDLocation location = new BDLocation();
		location.latitude = current.latitude;
		location.longitude = current.longitude;
		location.radius = RADIUS;
		if (previous != null && span >= 1000) {
			// metres per scan span -> km/h
			location.speed = (float) (DistanceUtil.getDistance(previous, current) / (span / 1000.0) * 3.6);
		}
		String[] address = LocationSetting.address();
		// An empty entry of the setting is a fix without that address part (null, as the SDK gives).
		location.province = address[0].isEmpty() ? null : address[0];
		location.city = address[1].isEmpty() ? null : address[1];
		location.district = address[2].isEmpty() ? null : address[2];

		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
		// A listener may have stopped the client.
		if (started && span >= 1000) {
			mainHandler.postDelayed(nextFix, span);
		}
	}
}
