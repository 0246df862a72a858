/*
 * Handles the reply to a set-password request. The loading indicator is always dismissed. Code 1
 * reports success and closes the screen, and code 3 reports that a password was already set and
 * also closes it. Any other outcome keeps the screen open with a failure toast.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.ErrorResp;

class PwdSetCallback extends ResponseHandler<ErrorResp> {
    final PwdSetActivity activity;

    PwdSetCallback(PwdSetActivity activity, Class<ErrorResp> responseClass, String tag) {
        super(responseClass, tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ErrorResp errorResp) {
        this.activity.dismissLoading();
        if (errorResp == null || errorResp.getError() != 1) {
            // A null body, or any code other than 1 and 3, lands here and leaves the user on the
            // screen to try again.
            if (errorResp == null || errorResp.getError() != 3) {
                Toast.makeText(this.activity, "设置失败", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.activity, "设置失败, 已经设置过了", Toast.LENGTH_SHORT).show();
            this.activity.finish();
            return;
        }
        Toast.makeText(this.activity, "设置成功", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.dismissLoading();
        Toast.makeText(this.activity, "设置失败", Toast.LENGTH_SHORT).show();
    }
}
