/*
 * Confirm dialog built by the grab callback for the insufficient balance case; confirming opens
 * the wallet screen and closes the order detail screen, while cancelling changes nothing.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;
import com.melsabex.driverhost.globle.MiniCup;

class InsufficientBalanceDialog extends ConfirmDialog {
    final QuickOrderGrabCallback grabCallback;

    InsufficientBalanceDialog(QuickOrderGrabCallback grabCallback, Context context, String title, String message) {
        super(context, title, message);
        this.grabCallback = grabCallback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // The wallet screen is started before the detail activity finishes, so the detail screen
        // does not stay on the back stack.
        MiniCup.startActivity(this.grabCallback.activity, MyWalletActivity.class);
        this.grabCallback.activity.finish();
    }
}
