/*
 * Confirm dialog shown by the take-photo button after the camera permission was refused.
 * Confirming opens the system app-settings screen, and cancelling does nothing.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.custom.ConfirmDialog;

class CameraPermissionSettingsDialog extends ConfirmDialog {
    final TakePhotoClickListener owner;

    CameraPermissionSettingsDialog(TakePhotoClickListener owner, Context context, String title, String message) {
        super(context, title, message);
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // The settings screen is started through the fragment held by the take-photo listener.
        owner.fragment.startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
    }
}
