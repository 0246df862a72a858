/*
 * Wallet screen click handler that hands ChargeActivity to MiniCup.startActivity, with the wallet
 * activity as the starting context.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

import com.melsabex.driverhost.globle.MiniCup;

class ChargeClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    ChargeClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MiniCup.startActivity(this.activity, ChargeActivity.class);
    }
}
