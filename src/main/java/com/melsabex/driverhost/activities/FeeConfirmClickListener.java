/*
 * Confirm-fee button handler for OrderBillActivity. Each click builds a new FeeConfirmDialog that
 * holds this listener and reaches the activity through it.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class FeeConfirmClickListener implements View.OnClickListener {
    final OrderBillActivity activity;

    FeeConfirmClickListener(OrderBillActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        new FeeConfirmDialog(this, this.activity, "确认费用无误，并提示乘客付款？");
    }
}
