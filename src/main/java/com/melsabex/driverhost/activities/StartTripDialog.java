/*
 * Confirmation dialog opened at the pickup step. On confirm it sends order state 3 for
 * host.host.orderId, and StartTripCallback handles the reply.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.ChangeOrderStateResp;
import com.melsabex.driverhost.custom.ActionDialog;
import com.melsabex.driverhost.util.NetworkUtils;

class StartTripDialog extends ActionDialog {
    final OrderStateClickListener host;
    StartTripDialog(final OrderStateClickListener host, final Context context){
        super(context);
        this.host = host;
    }
    @Override
    protected void onConfirm() {
        // Without a network the confirm does nothing and no loading view is shown, so the label
        // stays at the pickup step.
        if (NetworkUtils.isNetworkAvailable(host.host)) {
            host.host.showLoading("正在请求");

            ApiService.changeOrderState(host.host, host.host.orderId, 3, "", new StartTripCallback(this, ChangeOrderStateResp.class, "接到乘客"));
        }
    }
}
