/*
 * Dialog for the crop screen. Cancelling shows a toast and closes the activity. Confirming opens
 * the system application settings screen, started for result with request code 88.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import com.melsabex.driverhost.custom.ConfirmDialog;

class CropPermissionDialog extends ConfirmDialog {

    final CropActivity activity;

    CropPermissionDialog(CropActivity activity, Context context, String title, String msg) {
        super(context, title, msg);
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        activity.startActivityForResult(intent, 88);
    }
}
