/*
 * Click handler for a MyWalletActivity dialog. It hands MyBillActivity to MiniCup.startActivity,
 * then dismisses the dialog given at construction.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.melsabex.driverhost.globle.MiniCup;

class BillPageDismissClickListener implements View.OnClickListener {
    final android.support.v7.app.AlertDialog dialog;
    final MyWalletActivity activity;

    BillPageDismissClickListener(MyWalletActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        MiniCup.startActivity(this.activity, MyBillActivity.class);
        this.dialog.dismiss();
    }
}
