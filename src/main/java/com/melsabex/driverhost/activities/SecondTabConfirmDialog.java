/*
 * Confirmation dialog for tab 1 when no equipment id was entered. Confirming shows upload
 * progress, builds vehicleInfo from the VehicleInfoFragment at index 1 and uploads images for type
 * 1.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;
import com.melsabex.driverhost.fragments.VehicleInfoFragment;

class SecondTabConfirmDialog extends ConfirmDialog {
    final TabClickListener parent;

    SecondTabConfirmDialog(TabClickListener parent, Context context, String title, String desc) {
        super(context, title, desc);
        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        parent.activity.showUploadProgress();
        // Here vehicleInfo is built before the upload starts, the reverse of the order in the tab
        // 0 dialog.
        parent.activity.vehicleInfo = ((VehicleInfoFragment) parent.activity.fragments.get(1)).buildVehicleInfo();
        parent.activity.uploadImagesForType(1);
    }
}
