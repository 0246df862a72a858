/*
 * Wallet dialog button handler that hands PwdResetActivity to MiniCup.startActivity, then
 * dismisses the dialog it was built with.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.melsabex.driverhost.globle.MiniCup;

class PwdResetDismissClickListener implements View.OnClickListener {
    final android.support.v7.app.AlertDialog dialog;
    final MyWalletActivity activity;

    PwdResetDismissClickListener(MyWalletActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        MiniCup.startActivity(this.activity, PwdResetActivity.class);
        this.dialog.dismiss();
    }
}
