/*
 * Starts the permission check and photo sheet for slot 21. The cropped image for that slot ends up
 * in headPhotoView.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class DriveLicenseClickListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;

    DriveLicenseClickListener(VehicleInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ensurePermissions(21);
    }
}
