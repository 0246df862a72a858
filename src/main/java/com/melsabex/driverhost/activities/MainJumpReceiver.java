/*
 * Broadcast receiver that steers MainActivity by a "target" extra. The numeric targets move the
 * pager to page 0 and select a sub-page of the OrderFragment kept at fragments index 0. "mywallet"
 * opens MyWalletActivity instead.
 */
package com.melsabex.driverhost.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.fragments.OrderFragment;

class MainJumpReceiver extends BroadcastReceiver {
	private final MainActivity activity;

	MainJumpReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String target = intent.getStringExtra("target");
		// Defaults to true when the intent has no "jump" extra, and is passed on to every
		// selection call.
		boolean auto = intent.getBooleanExtra("jump", true);
		// A missing target or any unlisted value does nothing.
		if (target != null) {
			if (target.equals("0")) {
				// The cast requires fragments index 0 to hold an OrderFragment.
				activity.viewPager.setCurrentItem(0);
				((OrderFragment) activity.fragments.get(0)).selectPage(0, auto);
			} else if (target.equals("1")) {
				activity.viewPager.setCurrentItem(0);
				((OrderFragment) activity.fragments.get(0)).selectPage(1, auto);
			} else if (target.equals("2")) {
				activity.viewPager.setCurrentItem(0);
				((OrderFragment) activity.fragments.get(0)).selectPage(2, auto);
			} else if (target.equals("0/1")) {
				// This key is passed whole to selectPageByKey rather than turned into an index.
				activity.viewPager.setCurrentItem(0);
				((OrderFragment) activity.fragments.get(0)).selectPageByKey(target, auto);
			} else if (target.equals("0/2")) {
				// Calls selectPage twice with the same flag, first with 0 and then with 2.
				activity.viewPager.setCurrentItem(0);
				((OrderFragment) activity.fragments.get(0)).selectPage(0, auto);
				((OrderFragment) activity.fragments.get(0)).selectPage(2, auto);
			} else if (target.equals("mywallet")) {
				activity.startActivity(new Intent(activity, MyWalletActivity.class));
			}
		}
	}
}
