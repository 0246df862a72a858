/*
 * Closes the wallet dialog it was built with. Unlike the other wallet dialog handlers, it starts
 * no other screen.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final android.support.v7.app.AlertDialog dialog;
    final MyWalletActivity activity;

    DismissDialogClickListener(MyWalletActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
