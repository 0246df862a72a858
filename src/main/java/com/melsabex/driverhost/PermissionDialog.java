/*
 * Created when storage permission was refused and a rationale applies; confirming opens the system
 * app settings.
 */
package com.melsabex.driverhost;

import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.custom.ConfirmDialog;

class PermissionDialog extends ConfirmDialog{

	final SplashActivity activity;

	PermissionDialog(SplashActivity activity , Context context,String title,String content){
		super(context,title,content);

		this.activity = activity;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm() {
		// Request code 2 makes onActivityResult re-check storage permission when the settings
		// screen returns.
		Intent intent = new Intent("android.settings.APPLICATION_SETTINGS");
		activity.startActivityForResult(intent,2);
	}
}
