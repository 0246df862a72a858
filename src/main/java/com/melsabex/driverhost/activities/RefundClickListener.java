/*
 * Opens RefoundActivity from the wallet screen with request code 1024, which comes back to
 * MyWalletActivity's onActivityResult when that screen returns.
 */
package com.melsabex.driverhost.activities;

import android.content.Intent;
import android.view.View;

class RefundClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    RefundClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.activity, RefoundActivity.class);
        this.activity.startActivityForResult(intent, 1024);
    }
}
