/*
 * Handles the server's reply to a device-binding request. It toasts the outcome and, on success,
 * stores the bound device ID taken from the activity's input field. The loading dialog opened for
 * the request is dismissed on every path.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.BindOBDResp;

/**
 * 绑定设备回调
 */
class BindObdCallback extends ResponseHandler<BindOBDResp> {
    final BindClickListener parent;

    BindObdCallback(BindClickListener listener, Class responseType, String text) {
        super(responseType, text);
        parent = listener;
    }

    @Override
    public void onSuccess(BindOBDResp response) {
        // An error code of 1 means success; a null response takes the failure branch, whose toast
        // then has no server text.
        if (response != null && response.getError() == 1) {
            Toast.makeText(parent.activity, "", Toast.LENGTH_SHORT).show();
            // The ID is read from the input field when the reply arrives and saved under "obdid"
            // through the application singleton.
            MyApplication.getInstance().saveString("obdid", parent.activity.equipIdInput.getText().toString());
        } else {
            Toast.makeText(parent.activity, "" + (response != null ? response.getErrorMsg() : ""), Toast.LENGTH_SHORT).show();
        }
        parent.activity.dismissLoadingDialog();
    }

    @Override
    public void onError(VolleyError error) {
        parent.activity.dismissLoadingDialog();
        Toast.makeText(parent.activity, "", Toast.LENGTH_SHORT).show();
    }
}
