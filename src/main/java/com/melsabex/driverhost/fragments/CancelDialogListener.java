/*
 * Cancel button of the photo dialog; it only dismisses the dialog, so no camera or album request
 * is started.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final VehicleInfoFragment2 fragment;

    CancelDialogListener(VehicleInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.photoDialog.dismiss();

    }
}
