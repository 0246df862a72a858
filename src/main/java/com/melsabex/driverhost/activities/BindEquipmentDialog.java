/*
 * Confirmation dialog for IntelligentMonitoringActivity: confirming dismisses it and opens
 * BindEquipmentActivity, while cancelling closes the monitoring activity itself.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.custom.ConfirmDialog;

class BindEquipmentDialog extends ConfirmDialog {
	private final IntelligentMonitoringActivity activity;

	BindEquipmentDialog(IntelligentMonitoringActivity activity, Context context, String title, String message) {
		super(context, title, message);
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.finish();
	}

	@Override
	public void onConfirm() {
		// Dismissed first so the dialog is gone when the user comes back to the monitoring screen.
		dismiss();
        Intent intent = new Intent(activity, BindEquipmentActivity.class);
		activity.startActivity(intent);
	}
}
