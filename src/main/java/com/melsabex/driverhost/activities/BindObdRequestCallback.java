/*
 * Handles the server's reply to a device-unbinding request, reaching the activity through the
 * confirmation dialog's parent. Success clears both the on-screen device ID and the stored "obdid"
 * value, so the screen and storage agree that nothing is bound.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.MyApplication;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.BindOBDResp;

/**
 * 解绑设备网络请求回调
 */
class BindObdRequestCallback extends ResponseHandler<BindOBDResp> {
    final UnbindConfirmDialog parent;

    BindObdRequestCallback(UnbindConfirmDialog dialog, Class responseType, String text) {
        super(responseType, text);
        parent = dialog;
    }

    @Override
    public void onSuccess(BindOBDResp response) {
        // As with binding, error code 1 is success, and a null response is treated as a failure
        // with no server message.
        if (response != null && response.getError() == 1) {
            Toast.makeText(parent.parent.activity, "", Toast.LENGTH_SHORT).show();
            parent.parent.activity.equipIdInput.setText("");
            MyApplication.getInstance().saveString("obdid", "");
        } else {
            Toast.makeText(parent.parent.activity, "" + (response != null ? response.getErrorMsg() : ""), Toast.LENGTH_SHORT).show();
        }
        parent.parent.activity.dismissLoadingDialog();
    }

    @Override
    public void onError(VolleyError error) {
        // A transport failure closes the loading dialog just as a reply does, then toasts.
        parent.parent.activity.dismissLoadingDialog();
        Toast.makeText(parent.parent.activity, "", Toast.LENGTH_SHORT).show();
    }
}
