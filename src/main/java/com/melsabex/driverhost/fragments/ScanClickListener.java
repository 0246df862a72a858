/*
 * Handles the QR scan button. With the camera permission it opens the scanner for result code 30.
 * Without it, the listener either builds the settings dialog or asks for the permission under
 * request code 78.
 */
package com.melsabex.driverhost.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.xys.libzxing.zxing.activity.CaptureActivity;

class ScanClickListener implements View.OnClickListener {
    final VehicleInfoFragment fragment;

    ScanClickListener(VehicleInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            // This is true after an earlier refusal, and then the user is sent towards the app
            // settings instead of being asked again.
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), "android.permission.CAMERA")) {
                new CameraPermissionDialog(this, fragment.getActivity(), "权限提示", "相机权限被拒绝，请重新设置");
            } else {
                // VehicleInfoFragment.onRequestPermissionsResult opens the scanner when code 78
                // comes back granted.
                android.support.v4.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{"android.permission.CAMERA"}, 78);
            }
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
        // The fragment's onActivityResult reads result 30 and accepts it only as a 12-digit
        // equipment ID.
        fragment.startActivityForResult(intent, 30);
    }
}
