/*
 * Retry button handler for MyBillActivity that calls loadBills again, repeating the whole bill
 * request.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class BillRetryClickListener implements View.OnClickListener {
    final MyBillActivity activity;

    BillRetryClickListener(MyBillActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.loadBills();
    }
}
