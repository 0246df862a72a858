/*
 * Confirm dialog for the quick order list that, on confirm, opens the system application settings
 * screen; cancel does nothing.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.custom.ConfirmDialog;

class LocationPermissionDialog extends ConfirmDialog {
    final QuikeOrderActivity activity;

    LocationPermissionDialog(QuikeOrderActivity activity, Context context, String title, String message) {
        super(context, title, message);
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent("android.settings.APPLICATION_SETTINGS");
        // Started for a result with request code 448, so the order activity's onActivityResult
        // receives that code when the user comes back from settings.
        this.activity.startActivityForResult(intent, 448);
    }
}
