package com.melsabex.driverhost.util;

import android.content.Context;

import com.melsabex.driverhost.custom.LoadingDialog;

/**
 * Shows and hides the loading dialog for screens that keep their own.
 */
public class DialogUtils {

	/**
	 * The dialog shows itself as it is made.
	 */
	public static LoadingDialog showDialog(Context context, String message, boolean cancelable) {
		return new LoadingDialog(context, message, cancelable);
	}

	/**
	 * Dismisses the dialog if there is one and it is showing.
	 */
	public static void dismissDialog(LoadingDialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
