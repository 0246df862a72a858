/*
 * Handles the profile upload response for PersonalInfoHandler. Success posts message 4004 to the
 * activity's resultHandler, and any failure closes the upload dialog and shows a toast.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.UserInfoResp;

class UserInfoUploadCallback extends ResponseHandler<UserInfoResp> {
    final PersonalInfoHandler parent;

    UserInfoUploadCallback(PersonalInfoHandler parent, Class<UserInfoResp> responseClass, String tag) {
        super(responseClass, tag);
        this.parent = parent;
    }

    @Override
    public void onSuccess(UserInfoResp resp) {
        // Error code 1 is success; the move to the next screen is left to the handler's 4004 case.
        if (resp.getError() == 1) {
            this.parent.activity.resultHandler.sendEmptyMessage(4004);
        } else {
            // Concatenating an empty string shows "null" rather than throwing when the server
            // sends no message.
            Toast.makeText(this.parent.activity, resp.getErrorMsg() + "", Toast.LENGTH_SHORT).show();
            if (this.parent.activity.uploadDialog != null && this.parent.activity.uploadDialog.isShowing()) {
                this.parent.activity.uploadDialog.dismiss();
            }
        }

    }

    @Override
    public void onError(VolleyError error) {
        // The dialog is closed only if it exists and is still showing; the toast then carries the
        // error's text.
        if (this.parent.activity.uploadDialog != null && this.parent.activity.uploadDialog.isShowing()) {
            this.parent.activity.uploadDialog.dismiss();
        }
        Toast.makeText(this.parent.activity, error.toString() + "", Toast.LENGTH_SHORT).show();
    }
}
