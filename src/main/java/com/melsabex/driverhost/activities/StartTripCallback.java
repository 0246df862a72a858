/*
 * Handles the reply to the order-state 3 request from StartTripDialog and reaches
 * StartOrderCarActivity through host.host.host. Success hides loading, animates the title, sets
 * the destination label and starts fee calculation; failure only hides loading.
 */
package com.melsabex.driverhost.activities;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.ChangeOrderStateResp;

class StartTripCallback extends ResponseHandler<ChangeOrderStateResp> {
    final StartTripDialog host;

    StartTripCallback(final StartTripDialog host,
                      final Class<ChangeOrderStateResp> classOfT, final String requestTag) {
        super(classOfT, requestTag);
        this.host = host;
    }

    @Override
    public void onSuccess(ChangeOrderStateResp response) {
        host.host.host.dismissLoading();
        host.host.host.animateTitleChange("开始行程");

        host.host.host.bottomButton.setText("到达目的地");
        // Billing starts only after the server accepts state 3, not when the dialog is confirmed.
        host.host.host.startFeeCalculation();
    }

    @Override
    public void onError(VolleyError error) {
        host.host.host.dismissLoading();
    }
}
