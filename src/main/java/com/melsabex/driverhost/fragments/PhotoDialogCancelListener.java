/*
 * Closes the photo-source sheet without starting the camera or gallery, so the slot's earlier
 * image and flag stay unchanged.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class PhotoDialogCancelListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;

    PhotoDialogCancelListener(VehicleInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.photoDialog.dismiss();
    }
}
