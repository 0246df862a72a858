/*
 * Shown after a successful grab; confirming routes by the callback's orderType: type 1 moves
 * straight to the trip screen with the order data, and every other type returns to the main screen
 * and broadcasts an order data update.
 */
package com.melsabex.driverhost.activities;

import android.content.Context;
import android.content.Intent;

import com.melsabex.driverhost.custom.ConfirmDialog;
import com.melsabex.driverhost.globle.MiniCup;

class OrderGrabSuccessDialog extends ConfirmDialog {
    final QuickOrderGrabCallback grabCallback;

    OrderGrabSuccessDialog(QuickOrderGrabCallback grabCallback, Context context, String title, String message) {
        super(context, title, message);
        this.grabCallback = grabCallback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // Type 1 passes orderData along as the "data" extra and finishes the detail screen; the
        // return skips the main-screen path below.
        if (this.grabCallback.orderType == 1) {
            Intent intent = new Intent(this.grabCallback.activity, StartOrderCarActivity.class);
            intent.putExtra("data", this.grabCallback.activity.orderData);
            this.grabCallback.activity.startActivity(intent);
            this.grabCallback.activity.finish();
            return;
        }
        MiniCup.startActivity(this.grabCallback.activity, MainActivity.class);
        // The action string and the target "0" extra must match what a registered receiver filters
        // for; unlike type 1, this path does not finish the detail screen.
        Intent intent = new Intent("BROADCAST_UPDATA_ORDER_DATA");
        intent.putExtra("target", "0");
        this.grabCallback.activity.sendBroadcast(intent);
    }
}
