package com.melsabex.driverhost.globle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Small helpers for starting screens and measuring them.
 */
public class MiniCup {

	/**
	 * Starts the screen with a plain Intent. A context that is not an Activity (the application,
	 * a service) needs a new task to start one.
	 */
	public static void startActivity(Context context, Class<?> clazz) {
		Intent intent = new Intent(context, clazz);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Converts dp to pixels for the context's screen density, rounded to the nearest pixel.
	 */
	public static int dp2Px(Context context, int dp) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/**
	 * True while the activity is alive: not null, not finishing and not destroyed.
	 */
	public static boolean checkActivityState(Activity activity) {
		if (activity == null || activity.isFinishing()) {
			return false;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
			return false;
		}
		return true;
	}

	/**
	 * Screen width in pixels.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
