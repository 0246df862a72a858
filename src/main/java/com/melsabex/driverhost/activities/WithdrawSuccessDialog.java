/*
 * Shown by WithdrawCallback on code 1. Confirming reports RESULT_OK and closes the withdraw
 * dialog's activity; cancelling runs no code here.
 */
package com.melsabex.driverhost.activities;

import android.app.Activity;
import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

class WithdrawSuccessDialog extends ConfirmDialog {
    final WithdrawCallback parent;
    WithdrawSuccessDialog(final WithdrawCallback parent,final Context context,
                          final String title,final String content){
        super(context,title,content);
        this.parent = parent;
    }
    @Override
    public void onConfirm() {
        // The result is set before finish so the calling screen receives it.
        parent.host.activity.setResult(Activity.RESULT_OK);
        parent.host.activity.finish();
    }
    @Override
    public void onCancel() {

    }
}
