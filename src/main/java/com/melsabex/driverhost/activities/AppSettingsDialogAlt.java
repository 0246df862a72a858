/*
 * Confirmation dialog for PersonalInfoActivity whose confirm opens the system application settings
 * screen; cancel leaves the dialog's outcome without any action.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.custom.ConfirmDialog;

class AppSettingsDialogAlt extends ConfirmDialog {
    final PersonalInfoActivity activity;

    AppSettingsDialogAlt(PersonalInfoActivity activity, Context context, String title, String message) {
        super(context, title, message);
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // Same settings action as the plain dialog, started with startActivity, so no result comes
        // back.
        Intent intent = new Intent("android.settings.APPLICATION_SETTINGS");
        this.activity.startActivity(intent);
    }
}
