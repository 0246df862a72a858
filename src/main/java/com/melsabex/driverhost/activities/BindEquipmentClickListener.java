package com.melsabex.driverhost.activities;

import android.view.View;

import com.melsabex.driverhost.util.NetworkUtils;

/**
 * 解绑设备按钮点击监听器
 */
class BindEquipmentClickListener implements View.OnClickListener {
    final BindEquipmentActivity activity;

    BindEquipmentClickListener(BindEquipmentActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View p1) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            new BindObdTask(this, activity, "", "");
        }
    }
}
