/*
 * Dialog that ChargeHandler opens for any payment status other than "9000" and "6001"; its confirm
 * and cancel hooks run no extra code.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

class PayErrorDialog extends ConfirmDialog {

    final ChargeHandler parent;

    PayErrorDialog(ChargeHandler handler, Context context, String title, String msg) {
        super(context, title, msg);
        parent = handler;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {

    }
}
