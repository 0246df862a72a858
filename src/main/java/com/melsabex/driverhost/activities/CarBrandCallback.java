/*
 * Handles the brand list reply for CarBrandActivity. A non-null reply with error code 1 is stored
 * on the activity and its brands are shown. Other replies and network errors only dismiss the
 * loading indicator.
 */
package com.melsabex.driverhost.activities;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.bean.response.CarBrandResp;
import com.melsabex.driverhost.api.ResponseHandler;

class CarBrandCallback extends ResponseHandler<CarBrandResp> {

    final CarBrandActivity activity;

    CarBrandCallback(CarBrandActivity act, Class<CarBrandResp> modelClass, String errorMsg) {
        super(modelClass, errorMsg);
        activity = act;
    }

    @Override
    public void onSuccess(CarBrandResp response) {
        if (response != null && response.getError() == 1) {
            // CarBrandItemClickListener later indexes response.getBrands() by row position, so
            // this stored reply has to be the one whose brands are shown.
            activity.response = response;
            activity.showBrands(activity.response.getBrands());
        } else {
            activity.dismissLoading();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
