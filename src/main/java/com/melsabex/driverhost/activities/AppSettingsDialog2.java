/*
 * Confirmation dialog for PersonalInfoActivity whose confirm button opens the system application
 * settings screen; cancel does nothing.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.custom.ConfirmDialog;

class AppSettingsDialog2 extends ConfirmDialog {
    final PersonalInfoActivity activity;

    AppSettingsDialog2(PersonalInfoActivity activity, Context context, String title, String message) {
        super(context, title, message);
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // The action string is the platform's application settings action, started without asking
        // for a result.
        Intent intent = new Intent("android.settings.APPLICATION_SETTINGS");
        this.activity.startActivity(intent);
    }
}
