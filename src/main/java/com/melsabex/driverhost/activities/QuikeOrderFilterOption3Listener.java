/*
 * Applies filter type 3 by closing the popup, restarting at page 1 and reloading, so earlier
 * paging does not carry over to this filter.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class QuikeOrderFilterOption3Listener implements View.OnClickListener {
    final QuikeOrderActivity activity;

    QuikeOrderFilterOption3Listener(QuikeOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.filterType = 3;
        this.activity.filterPopup.dismiss();
        this.activity.currentPage = 1;
        this.activity.loadOrders();
    }
}
