/*
 * Receives the signed order data for a charge and starts the payment away from the main thread.
 * Error code 1 builds the pay string and hands it to an AlipayPayRunnable on a new Thread. Any
 * other code, or a network failure, only shows a toast.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.bean.response.AlipayFetchDataResp;
import com.melsabex.driverhost.api.ResponseHandler;

class AlipayFetchCallback extends ResponseHandler<AlipayFetchDataResp> {

    final ChargeActivity activity;

    AlipayFetchCallback(ChargeActivity act, Class<AlipayFetchDataResp> modelClass, String errorMsg) {
        super(modelClass, errorMsg);
        activity = act;
    }

    @Override
    public void onSuccess(AlipayFetchDataResp response) {
        activity.dismissLoading();
        if (response.getError() == 1) {
            String signStr = response.getSign();
            // The pay info is getSignStr() followed by getSign(), in that order, and is passed
            // unchanged to the payment SDK.
            final String payInfo = response.getSignStr() + "" + signStr;
            Runnable payRunnable = new AlipayPayRunnable(this, payInfo);
            // payV2 returns only after the payment flow ends, so it runs on its own thread instead
            // of inside this callback.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
    }
}
