/*
 * Wallet screen click handler that only calls showActionDialog on MyWalletActivity.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class WalletClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    WalletClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.showActionDialog();
    }
}
