/*
 * Dialog shown when password reset finds that no password is set yet. Confirming opens the
 * password setup screen and closes the reset screen; cancelling only closes the reset screen, so
 * either choice ends the reset activity.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;
import com.melsabex.driverhost.globle.MiniCup;

class PwdResetDialog extends ConfirmDialog {
    final PwdResetVerifyCallback verifyCallback;

    PwdResetDialog(PwdResetVerifyCallback verifyCallback, Context context, String title, String message) {
        super(context, title, message);
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void onCancel() {
        this.verifyCallback.activity.finish();
    }

    @Override
    public void onConfirm() {
        MiniCup.startActivity(this.verifyCallback.activity, PwdSetActivity.class);
        this.verifyCallback.activity.finish();
    }
}
