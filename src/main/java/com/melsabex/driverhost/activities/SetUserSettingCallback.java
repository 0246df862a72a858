/*
 * Handles the reply to a user-setting update sent by SetUserSettingClickListener. It hides the
 * loading indicator first, then shows an update-succeeded toast when the error field equals 0. Any
 * other value, or a network error, gives an update-failed toast.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.api.ResponseHandler;
import com.melsabex.driverhost.bean.response.SetUserSettingResp;

class SetUserSettingCallback extends ResponseHandler<SetUserSettingResp> {
    final SetUserSettingClickListener owner;

    SetUserSettingCallback(SetUserSettingClickListener owner, Class<SetUserSettingResp> tClass, String tag) {
        super(tClass, tag);
        this.owner = owner;
    }

    @Override
    public void onSuccess(SetUserSettingResp result) {
        owner.activity.dismissLoading();
        // An error value of 0 leads to the success toast, and any other value leads to the failure
        // toast.
        if (result.getError() == 0) {
            Toast.makeText(owner.activity, "更新成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(owner.activity, "更新失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(VolleyError error) {
        owner.activity.dismissLoading();
        Toast.makeText(owner.activity, "更新失败", Toast.LENGTH_SHORT).show();
    }
}
