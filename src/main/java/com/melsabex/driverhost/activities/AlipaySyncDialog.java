/*
 * Confirmation dialog shown after a successful sync. Confirming finishes the ChargeActivity,
 * reached through the sync callback and its ChargeHandler; cancelling runs no code.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

class AlipaySyncDialog extends ConfirmDialog {

    final AlipaySyncCallback parent;

    AlipaySyncDialog(AlipaySyncCallback p, Context context, String title, String msg) {
        super(context, title, msg);
        parent = p;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        parent.parent.activity.finish();
    }
}
