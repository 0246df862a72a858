/*
 * Confirmation dialog for unbinding the OBD device. On confirm it checks the activity's id, shows
 * a loading dialog and sends the unbind request. Cancel does nothing.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.api.ApiService;
import com.melsabex.driverhost.bean.response.BindOBDResp;
import com.melsabex.driverhost.custom.ConfirmDialog;
import com.melsabex.driverhost.custom.LoadingDialog;

class UnbindConfirmDialog extends ConfirmDialog {
    final UnbindClickListener parent;

    UnbindConfirmDialog(UnbindClickListener listener, Context context, String title, String message) {
        super(context, title, message);
        parent = listener;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        if (parent.activity.isValidId()) {
            // The loading dialog is created on the first confirm and stored on the activity, so
            // later confirms call show on that same instance.
            if (parent.activity.loadingDialog == null) {
                parent.activity.loadingDialog = new LoadingDialog(parent.activity, "", false);
            } else {
                parent.activity.loadingDialog.show();
            }
            // The callback gets this dialog, so it can reach the activity through parent.
            ApiService.unbindObd(parent.activity, new BindObdRequestCallback(this, BindOBDResp.class, ""));
        }
    }
}
