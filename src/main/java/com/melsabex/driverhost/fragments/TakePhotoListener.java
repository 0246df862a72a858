/*
 * Camera button of the photo dialog: it passes its slot code to takePhoto unchanged, so the shot
 * is written to the photoFile chosen in showPhotoDialog, then it closes the dialog.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class TakePhotoListener implements View.OnClickListener {
    final VehicleInfoFragment2 fragment;
    final int requestCode;

    TakePhotoListener(VehicleInfoFragment2 fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        // requestCode is 21 or 22; the camera result returns as requestCode + 100.
        fragment.takePhoto(requestCode);
        fragment.photoDialog.dismiss();
    }
}
