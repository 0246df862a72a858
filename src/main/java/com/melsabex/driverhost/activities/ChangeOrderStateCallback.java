/*
 * Completes the order-state change started by CancelReasonClickListener. On success the activity
 * returns RESULT_OK with a "position" extra and closes, so the caller can update that row;
 * otherwise the activity stays open and toasts the server's message.
 */
package com.melsabex.driverhost.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.ChangeOrderStateResp;

class ChangeOrderStateCallback extends ResponseHandler<ChangeOrderStateResp> {
    final CancelReasonClickListener parent;

    ChangeOrderStateCallback(CancelReasonClickListener listener, Class responseType, String text) {
        super(responseType, text);
        parent = listener;
    }

    @Override
    public void onSuccess(ChangeOrderStateResp response) {
        parent.activity.dismissLoading();
        // Here the error field is a string compared with "1", unlike the binding replies; a null
        // response takes the failure branch.
        if (response != null && response.getError().equals("1")) {
            parent.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("position", parent.activity.position));
            parent.activity.finish();
        } else {
            Toast.makeText(parent.activity, "" + (response != null ? response.getErrorMsg() : ""), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        parent.activity.dismissLoading();
        // Loading is dismissed before the toast, as on success.
        Toast.makeText(parent.activity, "", Toast.LENGTH_SHORT).show();
    }
}
