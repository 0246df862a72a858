package com.melsabex.driverhost.fragments;

import android.view.View;

class TakePhotoListener implements View.OnClickListener {
    final VehicleInfoFragment2 fragment;
    final int index;

    TakePhotoListener(VehicleInfoFragment2 fragment, int position) {
        this.fragment = fragment;
        this.index = position;
    }

    @Override
    public void onClick(View v) {
        // index is 21 or 22; the camera result returns as index + 100.
        fragment.takePhoto(index);
        fragment.photoDialog.dismiss();
    }
}
