/*
 * Ends the refresh indicator of RouteRecordActivity's list; RouteRefreshListener posts it 500 ms
 * after a pull-up with no pages left.
 */
package com.melsabex.driverhost.activities;

class RouteStopLoadingRunnable implements Runnable {
    final RouteRefreshListener host;

    RouteStopLoadingRunnable(final RouteRefreshListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.host.refreshList.onRefreshComplete();
    }
}
