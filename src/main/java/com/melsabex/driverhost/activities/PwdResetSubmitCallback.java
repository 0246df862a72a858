/*
 * Handles the second request of password reset, sent after the security answer was accepted. The
 * loading indicator is dismissed first on every path. Error code 1 finishes the reset screen with
 * a success toast; any other code, a null body or a network error shows a failure toast and keeps
 * the screen open.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.ErrorResp;

class PwdResetSubmitCallback extends ResponseHandler<ErrorResp> {
    final PwdResetVerifyCallback verifyCallback;

    PwdResetSubmitCallback(PwdResetVerifyCallback verifyCallback, Class<ErrorResp> responseClass, String tag) {
        super(responseClass, tag);
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onSuccess(ErrorResp errorResp) {
        this.verifyCallback.activity.dismissLoading();
        if (errorResp == null || errorResp.getError() != 1) {
            Toast.makeText(this.verifyCallback.activity, "密码重置失败", Toast.LENGTH_SHORT).show();
            return;
        }
        this.verifyCallback.activity.finish();
        Toast.makeText(this.verifyCallback.activity, "密码重置成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VolleyError error) {
        this.verifyCallback.activity.dismissLoading();
        Toast.makeText(this.verifyCallback.activity, "密码重置失败", Toast.LENGTH_SHORT).show();
    }
}
