/*
 * Confirm dialog that WithdrawCallback shows for error code 3. Both hooks are empty, so confirming
 * or cancelling runs no code of this class.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

class InsufficientBalanceDialog2 extends ConfirmDialog {
    final WithdrawCallback parent;
    InsufficientBalanceDialog2(final WithdrawCallback parent,final Context context,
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
