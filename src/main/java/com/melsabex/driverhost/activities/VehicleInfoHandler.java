/*
 * Handler on VehicleInfoActivity that sends the vehicle info when a message with what 3000
 * arrives. It first copies the uploaded image paths and the brand, series and model ids into
 * vehicleInfo. Every other message is ignored.
 */
package com.melsabex.driverhost.activities;

import android.os.Handler;
import android.os.Message;

import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.CarInfoResp;

class VehicleInfoHandler extends Handler {
    final VehicleInfoActivity activity;

    VehicleInfoHandler(VehicleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;
            case 3000:
                if (activity.vehicleInfo != null) {
                    // uploadedPaths[0] and [1] become DrivingBook and CarHeadImg, read as they
                    // stand when the message arrives.
                    activity.vehicleInfo.DrivingBook = activity.uploadedPaths[0];
                    activity.vehicleInfo.CarHeadImg = activity.uploadedPaths[1];
                    activity.vehicleInfo.CarBrand = activity.brandId;
                    activity.vehicleInfo.SeriesID = activity.seriesId;
                    activity.vehicleInfo.ModelID = activity.modelId;
                }
                // The upload is sent even when vehicleInfo is null, in which case no paths or ids
                // are copied.
                ApiService.uploadCarInfo(activity, activity.vehicleInfo, new UploadCarInfoCallback(this, CarInfoResp.class, "车辆信息上传"));
                break;
        }

    }
}
