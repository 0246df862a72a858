/*
 * Dialog that ChargeHandler opens for payment status "6001"; its confirm and cancel hooks run no
 * extra code.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

class PayCancelDialog extends ConfirmDialog {

    final ChargeHandler parent;

    PayCancelDialog(ChargeHandler parent, Context context, String title, String msg) {
        super(context, title, msg);
        this.parent = parent;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }
}
