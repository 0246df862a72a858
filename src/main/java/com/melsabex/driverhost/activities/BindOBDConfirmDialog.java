/*
 * Confirmation dialog that TabClickListener raises when tab 0 has no equipment id. Confirming runs
 * the same steps as a tab 0 submit that has an id.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;
import com.melsabex.driverhost.fragments.VehicleInfoFragment2;

class BindOBDConfirmDialog extends ConfirmDialog {
    final TabClickListener parent;

    BindOBDConfirmDialog(TabClickListener parent, Context context, String title, String desc) {
        super(context, title, desc);
        this.parent = parent;
    }

    /**
     * Cancelling leaves the form as it is and sends nothing.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        parent.activity.showUploadProgress();
        parent.activity.uploadImagesForType(0);
        // vehicleInfo is built after the type 0 upload has been started. Its brand, model and
        // series ids are then copied onto the activity, in the same order TabClickListener uses.
        parent.activity.vehicleInfo = ((VehicleInfoFragment2) parent.activity.fragments.get(0)).buildVehicleInfo();
        parent.activity.brandId = parent.activity.vehicleInfo.CarBrand;
        parent.activity.modelId = parent.activity.vehicleInfo.ModelID;
        parent.activity.seriesId = parent.activity.vehicleInfo.SeriesID;
    }
}
