/*
 * Saves the alert settings on click. When the network is available, it shows loading and sends the
 * activity's selectedItems through ApiService.setUserSetting, with SetUserSettingCallback handling
 * the reply. Offline, the click does nothing.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.melsabex.driverhost.bean.response.SetUserSettingResp;
import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.util.NetworkUtils;

class SetUserSettingClickListener implements View.OnClickListener {

    final AlertNoticeActivity activity;

    SetUserSettingClickListener(AlertNoticeActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            activity.showLoading("");
            ApiService.setUserSetting(activity, activity.selectedItems,
                    new SetUserSettingCallback(this, SetUserSettingResp.class, ""));
        }
    }
}
