/*
 * Handles the unbind device button: if the network is available it opens an UnbindConfirmDialog,
 * which reaches the activity through this listener's activity field.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.melsabex.driverhost.util.NetworkUtils;

/**
 * 解绑设备按钮点击监听器
 */
class UnbindClickListener implements View.OnClickListener {
    final BindEquipmentActivity activity;

    UnbindClickListener(BindEquipmentActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new UnbindConfirmDialog(this, activity, "", "");
        }
    }
}
