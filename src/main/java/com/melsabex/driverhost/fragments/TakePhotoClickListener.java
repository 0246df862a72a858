/*
 * Handles the take-photo button in the photo sheet. With the camera permission it starts the
 * camera for its slot and closes the sheet. Otherwise it shows a settings dialog or requests the
 * permission under code 38.
 */
package com.melsabex.driverhost.fragments;

import android.content.pm.PackageManager;
import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;
    /**
     * Slot 21 or 22, passed in by showPhotoDialog. takePhoto adds 100 to it to form the camera
     * request code.
     */
    final int photoType;

    TakePhotoClickListener(VehicleInfoFragment fragment, int photoType) {
        this.fragment = fragment;
        this.photoType = photoType;
    }

    @Override
    public void onClick(View v) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), "android.permission.CAMERA")) {
                new CameraPermissionSettingsDialog(this, fragment.getActivity(), "提示", "权限被拒绝，请到设置中设置").show();
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.CAMERA"}, 38);
            }
            // On this path the sheet stays open, so the user can tap again once access is granted.
            return;
        }
        // takePhoto must run before the dismiss, and the camera writes into the photoFile that
        // showPhotoDialog prepared for this slot.
        fragment.takePhoto(photoType);
        fragment.photoDialog.dismiss();
    }
}
