/*
 * Scan button handler: with camera access it opens CaptureActivity under request code 30, whose
 * result the fragment accepts only as a 12-digit device ID. Without access it either shows
 * CameraSettingsDialog, when a rationale is due, or asks for the camera under code 77.
 */
package com.melsabex.driverhost.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.xys.libzxing.zxing.activity.CaptureActivity;

class ScanClickListener2 implements View.OnClickListener {
    final VehicleInfoFragment2 fragment;

    ScanClickListener2(VehicleInfoFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity(), Manifest.permission.CAMERA)) {
                new CameraSettingsDialog(this,
                        fragment.getActivity(), "权限提示", "相机权限被拒绝，请重新设置");
            } else {
                // The request goes through the activity with code 77;
                // VehicleInfoFragment2.onRequestPermissionsResult opens the scanner for code 77
                // once the first result is granted.
                android.support.v4.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.CAMERA}, 77);
            }
        } else {
            Intent intent = new Intent(fragment.getActivity(), CaptureActivity.class);
            fragment.startActivityForResult(intent, 30);
        }
    }
}
