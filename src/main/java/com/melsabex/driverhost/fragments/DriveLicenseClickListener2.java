/*
 * Tapping the driving-licence image starts the permission check for slot 21, whose photo ends up
 * in the licence preview.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class DriveLicenseClickListener2 implements View.OnClickListener {
    final VehicleInfoFragment2 fragment;

    DriveLicenseClickListener2(VehicleInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkPermissionsAndShow(21);
    }
}
