/*
 * Dialog shown when the grabbed order was already taken; confirming closes the order detail
 * screen, and cancelling keeps it open.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

class OrderGrabTakenDialog extends ConfirmDialog {
    final QuickOrderGrabCallback grabCallback;

    OrderGrabTakenDialog(QuickOrderGrabCallback grabCallback, Context context, String title, String message) {
        super(context, title, message);
        this.grabCallback = grabCallback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.grabCallback.activity.finish();
    }
}
