/*
 * Opens the QR scanner from BindEquipmentActivity once camera permission is held; with permission
 * it starts CaptureActivity for a result with request code 30. Without permission it asks for it
 * with request code 88 or, when Android says a rationale should be shown, offers a dialog leading
 * to app settings.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.xys.libzxing.zxing.activity.CaptureActivity;

class ScanPermissionClickListener implements View.OnClickListener {
    final BindEquipmentActivity activity;

    ScanPermissionClickListener(BindEquipmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
                new PermissionSettingsDialog(this, activity, "权限提示", "相机权限被拒绝，请重新设置");
            } else {
                ActivityCompat.requestPermissions(activity, new String[] { "android.permission.CAMERA" }, 88);
            }
        } else {
            // Both the scan result and the permission result come back to BindEquipmentActivity's
            // own callbacks.
            Intent intent = new Intent(activity, CaptureActivity.class);
            activity.startActivityForResult(intent, 30);
        }
    }
}
