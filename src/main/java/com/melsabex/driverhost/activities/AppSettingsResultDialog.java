/*
 * Confirmation dialog that opens the system application settings from PersonalInfoActivity and
 * expects a result back; cancel does nothing.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.custom.ConfirmDialog;

class AppSettingsResultDialog extends ConfirmDialog {
    final PersonalInfoActivity activity;


    AppSettingsResultDialog(PersonalInfoActivity activity, Context context, String title, String message) {
        super(context, title, message);
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent("android.settings.APPLICATION_SETTINGS");
        // Request code 448 is passed back to the activity's onActivityResult when the user returns
        // from settings, which lets it recognise this return.
        this.activity.startActivityForResult(intent, 448);
    }
}
