/*
 * Handles the reply to the order-state 2 request that OrderStateClickListener sends when the
 * bottom button reads 到达约定地点. Success and failure both hide the loading view, and only success
 * changes the label.
 */
package com.melsabex.driverhost.activities;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.ChangeOrderStateResp;

class ArrivedCallback extends ResponseHandler<ChangeOrderStateResp> {
    final OrderStateClickListener host;
    ArrivedCallback(final OrderStateClickListener host,final Class<ChangeOrderStateResp> classOfT, final String requestTag) {
        super(classOfT, requestTag);
        this.host = host;
    }

    @Override
    public void onSuccess(ChangeOrderStateResp response) {
        host.host.dismissLoading();
        // The new label moves OrderStateClickListener to its next branch, so the next tap opens
        // StartTripDialog; the response body is not read.
        host.host.bottomButton.setText("接到乘客");

    }

    @Override
    public void onError(VolleyError error) {
        host.host.dismissLoading();
    }
}
