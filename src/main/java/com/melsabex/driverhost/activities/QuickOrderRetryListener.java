/*
 * Click handler on the order detail screen that calls grabOrder again with the activity's current
 * orderId, repeating the grab request.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class QuickOrderRetryListener implements View.OnClickListener {
    final QuickOrderDetailActivity activity;

    QuickOrderRetryListener(QuickOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.grabOrder(this.activity.orderId);
    }
}
