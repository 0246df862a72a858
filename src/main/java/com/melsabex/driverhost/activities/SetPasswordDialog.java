/*
 * Confirm dialog that WithdrawCallback shows for error code 4. Confirming opens PwdSetActivity
 * from the withdraw dialog's activity; cancelling runs no code here.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;
import com.melsabex.driverhost.globle.MiniCup;

class SetPasswordDialog extends ConfirmDialog {

    final WithdrawCallback parent;
    SetPasswordDialog(final WithdrawCallback parent, final Context context,
                      final String title, final String content){
        super(context,title,content);
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        MiniCup.startActivity(parent.host.activity, PwdSetActivity.class);

    }

    @Override
    public void onCancel() {

    }
}
