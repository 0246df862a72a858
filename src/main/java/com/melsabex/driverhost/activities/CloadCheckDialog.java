/*
 * Confirmation dialog for starting a cloud check. Confirming calls submitCheck on the
 * CloadCheckActivity passed in; cancelling runs no code.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

class CloadCheckDialog extends ConfirmDialog {

    final CloadCheckActivity activity;

    CloadCheckDialog(CloadCheckActivity activity, Context context, String title, String msg) {
        super(context, title, msg);
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        activity.submitCheck();
    }
}
