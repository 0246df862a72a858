/*
 * Handles the goods-type request: when error equals 1 it stores the response on GoodTypeActivity
 * and hands the brands to showBrands; for any other reply or a network error it only hides the
 * loading indicator.
 */
package com.melsabex.driverhost.activities;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.GoodTypeResp;

class GoodTypesCallback extends ResponseHandler<GoodTypeResp> {
    final GoodTypeActivity activity;

    GoodTypesCallback(GoodTypeActivity activity, Class<GoodTypeResp> tClass, String tag) {
        super(tClass, tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(GoodTypeResp result) {
        if (result != null && result.getError() == 1) {
            // Stored before showBrands so that a click on any shown item finds the response the
            // item click listener reads.
            activity.goodTypeResp = result;
            activity.showBrands(result.getBrands());
        } else {
            activity.dismissLoading();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
    }
}
