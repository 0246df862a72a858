/*
 * Tapping the car-head image starts the permission check for slot 22, which later drives the
 * camera, album and crop request codes.
 */
package com.melsabex.driverhost.fragments;

import android.view.View;

class CarHeadClickListener2  implements View.OnClickListener {
    final VehicleInfoFragment2 fragment;

    CarHeadClickListener2(VehicleInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.checkPermissionsAndShow(22);
    }
}
