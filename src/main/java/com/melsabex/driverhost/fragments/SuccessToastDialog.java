/*
 * Confirm-only notice shown after a delivery is confirmed. Its cancel and confirm handlers add no
 * action of their own, and the owning callback is only kept as a reference.
 */
package com.melsabex.driverhost.fragments;

import android.content.Context;

import com.melsabex.driverhost.custom.ConfirmDialog;

class SuccessToastDialog extends ConfirmDialog {
    final ConfirmDeliveryCallback parent;

    SuccessToastDialog(ConfirmDeliveryCallback callback, Context context, String title, String message) {
        super(context, title, message);
        parent = callback;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

    }
}
