/*
 * Reloads the page that pageIndex names. After a failure this is the failed page, because
 * RouteRecordCallback advances pageIndex only when data arrives.
 */
package com.melsabex.driverhost.activities;

import android.view.View;

class RouteRetryClickListener implements View.OnClickListener {

    final RouteRecordActivity host;

    RouteRetryClickListener(final RouteRecordActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        RouteRecordActivity.loadRecords(host, host.pageIndex);
    }
}
