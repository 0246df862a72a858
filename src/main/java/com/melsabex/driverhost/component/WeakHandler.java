package com.melsabex.driverhost.component;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.melsabex.driverhost.activities.NearestServiceActivity;

import java.lang.ref.WeakReference;

/**
 * Turns the nearest-service banner every 4 s. Message 1 moves the pager to its next page once it
 * has an adapter and posts itself again, until the activity is gone or finishing.
 */
public class WeakHandler extends Handler {
	private final WeakReference<NearestServiceActivity> activityRef;

	public WeakHandler(WeakReference<NearestServiceActivity> activityRef) {
		super(Looper.getMainLooper());
		this.activityRef = activityRef;
	}

	@Override
	public void handleMessage(Message msg) {
		NearestServiceActivity activity = activityRef.get();
		if (msg.what != 1 || activity == null || activity.isFinishing()) {
			return;
		}
		ViewPager pager = activity.bannerPager;
		if (pager != null && pager.getAdapter() != null) {
			pager.setCurrentItem(pager.getCurrentItem() + 1);
		}
		sendEmptyMessageDelayed(1, 4000L);
	}
}
