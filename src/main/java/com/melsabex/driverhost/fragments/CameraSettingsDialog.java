/*
 * Confirm dialog raised by the scan button when camera access was refused; confirming opens the
 * system application settings through the owning fragment, and cancelling does nothing.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.melsabex.driverhost.custom.ConfirmDialog;

class CameraSettingsDialog extends ConfirmDialog{
    final ScanClickListener2 parent;

    CameraSettingsDialog(ScanClickListener2 listener, Context context, String title, String msg) {
        super(context, title, msg);
        this.parent = listener;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        parent.fragment.startActivity(intent);
    }
}
