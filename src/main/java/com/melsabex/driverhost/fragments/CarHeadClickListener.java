/*
 * Starts the permission check and photo sheet for slot 22. The cropped image for that slot ends up
 * in tailPhotoView.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class CarHeadClickListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;

    CarHeadClickListener(VehicleInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.ensurePermissions(22);
    }
}
