/*
 * Receives a brand's car-series list and hands it to CarBrand2Activity. Loading is dismissed on a
 * success code, a failure code and a transport error alike.
 */
package com.melsabex.driverhost.activities;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.CarSeriesResp;

class CarSeriesCallback extends ResponseHandler<CarSeriesResp> {
    final CarBrand2Activity activity;

    CarSeriesCallback(CarBrand2Activity act, Class responseType, String tag) {
        super(responseType, tag);
        activity = act;
    }

    @Override
    public void onSuccess(CarSeriesResp response) {
        if (response != null && response.getError() == 1) {
            activity.dismissLoading();
            // The response is saved before the list is drawn because CarBrand2ItemClickListener
            // looks up the tapped series in it by position.
            activity.response = response;
            activity.showSeries(response.getSeries());
        } else {
            activity.dismissLoading();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
