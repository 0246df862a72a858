/*
 * Dialog that ScanPermissionClickListener raises when Android asks for a rationale after camera
 * permission was refused. Confirming opens the system application settings screen through the
 * android.settings.APPLICATION_SETTINGS action. Cancelling does nothing.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.custom.ConfirmDialog;

class PermissionSettingsDialog extends ConfirmDialog {
    final ScanPermissionClickListener parent;

    PermissionSettingsDialog(ScanPermissionClickListener parent, Context context, String title, String desc) {
        super(context, title, desc);
        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent("android.settings.APPLICATION_SETTINGS");
        parent.activity.startActivity(intent);
    }
}
