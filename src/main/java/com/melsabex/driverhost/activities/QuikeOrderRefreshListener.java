/*
 * Click handler that resets the quick order list to page 1 and reloads, without touching the
 * filter type or the stored location.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class QuikeOrderRefreshListener implements View.OnClickListener {
    final QuikeOrderActivity activity;

    QuikeOrderRefreshListener(QuikeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.currentPage = 1;
        this.activity.loadOrders();
    }
}
