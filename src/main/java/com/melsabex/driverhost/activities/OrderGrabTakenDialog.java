package com.melsabex.driverhost.activities;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

/**
 * Shown when the order was already taken. Confirm closes the detail screen; cancel leaves it open.
 */
class OrderGrabTakenDialog extends ConfirmDialog {
    final QuickOrderGrabCallback grabCallback;

    OrderGrabTakenDialog(QuickOrderGrabCallback quickOrderGrabCallback, Context context, String str, String str2) {
        super(context, str, str2);
        this.grabCallback = quickOrderGrabCallback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        this.grabCallback.activity.finish();
    }
}
