package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.BindOBDResp;
import com.melsabex.driverhost.custom.ConfirmDialog;
import com.melsabex.driverhost.custom.LoadingDialog;

class BindObdTask extends ConfirmDialog {
    final BindEquipmentClickListener parent;

    BindObdTask(BindEquipmentClickListener listener, Context context, String text, String text1) {
        super(context, text, text1);
        parent = listener;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        if (parent.activity.isValidId()) {
            if (parent.activity.connector == null) {
                parent.activity.connector = new LoadingDialog(parent.activity, "", false);
            } else {
                parent.activity.connector.show();
            }
            ApiService.unbindObd(parent.activity, new BindObdRequestCallback(this, BindOBDResp.class, ""));
        }
    }
}
