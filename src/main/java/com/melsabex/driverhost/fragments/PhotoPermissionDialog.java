/*
 * Shown by VehicleInfoFragment2 when camera or storage access needs a rationale; confirming sends
 * the user to the system application settings, and cancelling stops the photo flow with no further
 * request.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.melsabex.driverhost.custom.ConfirmDialog;

class PhotoPermissionDialog extends ConfirmDialog{
    final VehicleInfoFragment2 fragment;

    PhotoPermissionDialog(VehicleInfoFragment2 fragment, Context context, String title, String msg) {
        super(context, title, msg);
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        fragment.startActivity(intent);
    }
}
