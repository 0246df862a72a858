/*
 * Handles the car model list reply for CarBrand3Activity. The loading indicator is dismissed in
 * both branches. A non-null reply with error code 1 is stored on the activity before its models
 * are displayed.
 */
package com.melsabex.driverhost.activities;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.bean.response.CarTypeResp;
import com.melsabex.driverhost.api.ResponseHandler;

class CarBrand3Callback extends ResponseHandler<CarTypeResp> {

    final CarBrand3Activity activity;

    CarBrand3Callback(CarBrand3Activity act, Class<CarTypeResp> modelClass, String errorMsg) {
        super(modelClass, errorMsg);
        activity = act;
    }

    @Override
    public void onSuccess(CarTypeResp response) {
        if (response != null && response.getError() == 1) {
            activity.dismissLoading();
            // The reply is kept on the activity, and showModels is given the models read back from
            // that stored copy.
            activity.response = response;
            activity.showModels(activity.response.getModels());
        } else {
            activity.dismissLoading();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
