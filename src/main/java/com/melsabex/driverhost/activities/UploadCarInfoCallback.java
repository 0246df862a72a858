/*
 * Handles the reply to the vehicle info upload that VehicleInfoHandler sends. An error value of 1
 * opens AuthenticationActivity and closes VehicleInfoActivity. Any other value, a null reply or a
 * network error dismisses the loading dialog and shows an upload-failed toast.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.CarInfoResp;
import com.melsabex.driverhost.globle.MiniCup;

class UploadCarInfoCallback extends ResponseHandler<CarInfoResp> {
    final VehicleInfoHandler handler;

    UploadCarInfoCallback(VehicleInfoHandler handler, Class<CarInfoResp> responseClass, String tag) {
        super(responseClass, tag);
        this.handler = handler;
    }

    @Override
    public void onSuccess(CarInfoResp carInfoResp) {
        // Only error == 1 goes on to AuthenticationActivity, and that path finishes the activity
        // without dismissing the loading dialog. Every other reply adds its error message to the
        // toast.
        if (carInfoResp != null && carInfoResp.getError() == 1) {
            MiniCup.startActivity(handler.activity, AuthenticationActivity.class);
            handler.activity.finish();
        } else {
            handler.activity.dismissLoading();
            Toast.makeText(handler.activity, "上传失败, " + (carInfoResp != null ? carInfoResp.getErrorMsg() : ""), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        handler.activity.dismissLoading();
        Toast.makeText(handler.activity, "上传失败", Toast.LENGTH_SHORT).show();
    }
}
