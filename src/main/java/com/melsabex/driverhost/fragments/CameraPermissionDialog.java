/*
 * Confirm dialog built by the QR scan button after the camera permission was refused. Confirming
 * opens the system app-settings screen, and cancelling does nothing.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.custom.ConfirmDialog;

class CameraPermissionDialog extends ConfirmDialog {
    final ScanClickListener owner;

    CameraPermissionDialog(ScanClickListener owner, Context context, String title, String message) {
        super(context, title, message);
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // The dialog has no fragment of its own, so it starts the settings screen through the
        // fragment held by the scan listener.
        owner.fragment.startActivity(new Intent("android.settings.APPLICATION_SETTINGS"));
    }
}
