/*
 * Submit handler for VehicleInfoActivity's two tabs. It validates the current tab's fragment, asks
 * for confirmation through a dialog when no equipment id was entered, and otherwise starts the
 * image upload and builds vehicleInfo directly. Tab 0 uses the VehicleInfoFragment2 at fragments
 * index 0, and tab 1 the VehicleInfoFragment at index 1.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.melsabex.driverhost.fragments.VehicleInfoFragment;
import com.melsabex.driverhost.fragments.VehicleInfoFragment2;

class TabClickListener implements View.OnClickListener {
    final VehicleInfoActivity activity;

    TabClickListener(VehicleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // selectedTab is refreshed from the pager so it matches the page actually shown.
        activity.selectedTab = activity.viewPager.getCurrentItem();
        switch (activity.selectedTab) {
            case 0:
                // If validation fails, the click stops here and nothing is sent.
                if (((VehicleInfoFragment2) activity.fragments.get(0)).validateInput()) {
                    if (((VehicleInfoFragment2) activity.fragments.get(0)).isEquipIdEmpty()) {
                        new BindOBDConfirmDialog(this, activity, "提示", "不绑定OBD设备无法被货主找到，是否继续？");
                    } else {
                        activity.showUploadProgress();
                        // The type 0 upload is started before vehicleInfo is built. The brand,
                        // model and series ids are then copied onto the activity, where
                        // VehicleInfoHandler writes them back into vehicleInfo before sending.
                        activity.uploadImagesForType(0);
                        activity.vehicleInfo = ((VehicleInfoFragment2) activity.fragments.get(0)).buildVehicleInfo();
                        activity.brandId = activity.vehicleInfo.CarBrand;
                        activity.modelId = activity.vehicleInfo.ModelID;
                        activity.seriesId = activity.vehicleInfo.SeriesID;
                    }
                }
                break;
            case 1:
                if (((VehicleInfoFragment) activity.fragments.get(1)).validateInput()) {
                    if (((VehicleInfoFragment) activity.fragments.get(1)).isEquipIdEmpty()) {
                        new SecondTabConfirmDialog(this, activity, "提示", "不绑定OBD设备无法被货主找到，是否继续？");
                    } else {
                        // Tab 1 leaves brandId, modelId and seriesId as they were, unlike tab 0.
                        activity.vehicleInfo = ((VehicleInfoFragment) activity.fragments.get(1)).buildVehicleInfo();
                        activity.uploadImagesForType(1);

                    }
                }
                break;
            // Any other page index is ignored.
            default:
                break;
        }
    }
}
