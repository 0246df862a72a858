/*
 * Handles the server reply to the alert-notice settings request for AlertNoticeActivity. The
 * loading indicator is dismissed on every outcome, and settings are applied only when the reply is
 * non-null and carries a non-empty result list.
 */
package com.melsabex.driverhost.activities;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melsabex.driverhost.bean.response.UserSettingResp;
import com.melsabex.driverhost.api.ResponseHandler;

class AlertNoticeCallback extends ResponseHandler<UserSettingResp> {

    final AlertNoticeActivity activity;

    AlertNoticeCallback(AlertNoticeActivity act, Class<UserSettingResp> modelClass, String errorMsg) {
        super(modelClass, errorMsg);
        activity = act;
    }

    @Override
    public void onSuccess(UserSettingResp response) {
        activity.dismissLoading();
        // A null reply or an empty result list leaves the screen as it was, apart from the
        // dismissed loading indicator.
        if (response != null && response.getResult().size() != 0) {
            activity.applySettings(response);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissLoading();
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
    }
}
