/*
 * Handles the server's reply after a finished payment is reported. Error code 0 on a non-null
 * reply opens a confirm dialog whose confirm button closes the charge screen. Any other reply, or
 * a network error, shows a toast.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.bean.response.AlipaySyncResp;
import com.melsabex.driverhost.api.ResponseHandler;

class AlipaySyncCallback extends ResponseHandler<AlipaySyncResp> {

    final ChargeHandler parent;

    AlipaySyncCallback(ChargeHandler c, Class<AlipaySyncResp> modelClass, String errorMsg) {
        super(modelClass, errorMsg);
        parent = c;
    }

    @Override
    public void onSuccess(AlipaySyncResp response) {
        if (response != null && response.getError() == 0) {
            // The dialog keeps this callback so it can reach ChargeActivity through
            // parent.parent.activity.
            new AlipaySyncDialog(this, parent.activity, "", "").show();
        } else {
            Toast.makeText(parent.activity, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Toast.makeText(parent.activity, "", Toast.LENGTH_SHORT).show();
    }
}
