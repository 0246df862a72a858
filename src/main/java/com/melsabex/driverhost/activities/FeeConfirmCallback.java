/*
 * Handles the server's answer to the fee confirmation sent by FeeConfirmDialog. It reaches
 * OrderBillActivity through the dialog's click listener, as parent.parent.activity.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.ChangeOrderStateResp;
import com.melsabex.driverhost.globle.MiniCup;

class FeeConfirmCallback extends ResponseHandler<ChangeOrderStateResp> {
    final FeeConfirmDialog parent;


    FeeConfirmCallback(FeeConfirmDialog parent, Class<ChangeOrderStateResp> responseClass, String tag) {
        super(responseClass, tag);
        this.parent = parent;
    }

    @Override
    public void onSuccess(ChangeOrderStateResp resp) {
        // Loading is dismissed before the result is inspected, so it ends on success and failure
        // alike.
        this.parent.parent.activity.dismissLoading();
        // Here error is a string, and "1" means success.
        if (resp != null && resp.getError().equals("1")) {
            // The broadcast carries target "0/1" for receivers of this action; MainActivity is
            // started after it is sent.
            Intent intent = new Intent("BROADCAST_UPDATA_ORDER_DATA");
            intent.putExtra("target", "0/1");
            this.parent.parent.activity.sendBroadcast(intent);
            MiniCup.startActivity(this.parent.parent.activity, MainActivity.class);
        } else {
            // A null response still gets a toast, with an empty message suffix.
            Toast.makeText(this.parent.parent.activity, "帐单确认失败，" + (resp != null ? resp.getErrorMsg() : ""), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(VolleyError error) {
        this.parent.parent.activity.dismissLoading();
        Toast.makeText(this.parent.parent.activity, "帐单确认失败", Toast.LENGTH_SHORT).show();
    }
}
