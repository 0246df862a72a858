/*
 * Shows the server's error text when WithdrawCallback gets code 2; its confirm and cancel hooks
 * are empty.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

class WithdrawErrorDialog extends ConfirmDialog {
    final WithdrawCallback parent;
    WithdrawErrorDialog(final WithdrawCallback parent,final Context context,
                          final String title,final String content){
        super(context,title,content);
        this.parent = parent;
    }
    @Override
    public void onConfirm() {

    }
    @Override
    public void onCancel() {

    }
}
