/*
 * Stand-in for SystemBarTintManager under the short name the app uses (com.c.a.a_2): hands each
 * call on to the real com.readystatesoftware.systembartint.SystemBarTintManager.
 */
package com.c.a;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Tints the status bar of one activity.
 */
public class a_2 {
	private final SystemBarTintManager manager;

	public a_2(Activity activity) {
		manager = new SystemBarTintManager(activity);
	}

	/**
	 * setStatusBarTintEnabled.
	 */
	public void a(boolean enabled) {
		manager.setStatusBarTintEnabled(enabled);
	}

	/**
	 * setStatusBarTintColor.
	 */
	public void a(int color) {
		manager.setStatusBarTintColor(color);
	}
}
