/*
 * Confirm dialog built by ensurePermissions when camera or storage access was refused. Confirming
 * opens the system app-settings screen, and cancelling does nothing.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.custom.ConfirmDialog;

class SettingsPermissionDialog extends ConfirmDialog {
    final VehicleInfoFragment fragment;

    SettingsPermissionDialog(VehicleInfoFragment fragment, Context context, String title, String message) {
        super(context, title, message);
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        fragment.startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
    }
}
