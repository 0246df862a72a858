/*
 * Confirmation dialog used by EditPersonalDataActivity; confirming opens the system application
 * settings screen through that activity, and the cancel callback has an empty body.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.melsabex.driverhost.custom.ConfirmDialog;

class AppSettingsDialog extends ConfirmDialog{
	private final EditPersonalDataActivity activity;

	AppSettingsDialog(EditPersonalDataActivity activity, Context context, String title, String message) {
		super(context, title,message);
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// ACTION_APPLICATION_SETTINGS opens the general application settings list, not this app's
		// own detail page.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
		activity.startActivity(intent);
	}

	@Override
	public void onCancel() {
	}
}
